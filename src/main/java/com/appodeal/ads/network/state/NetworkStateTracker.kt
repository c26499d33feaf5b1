package com.appodeal.ads.network.state

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.telephony.TelephonyManager
import com.appodeal.ads.api.Device
import com.appodeal.ads.network.NetworkState
import com.appodeal.ads.network.NetworkStateObserver
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [NetworkStateObserver] implementation that monitors network state changes
 * This class:
 * - Registers a [ConnectivityManager.NetworkCallback] with the system's [ConnectivityManager] to listen for changes
 * - Maintains the current connection type (Wi-Fi, Cellular 2g, Cellular 3g, etc.)
 * - Exposes current connectivity status via both `isConnected()` and a `Flow`
 * - Notifies registered listeners when connectivity becomes available
 *
 * It supports fine-grained connection types including:
 * - [Device.ConnectionType.WIFI]
 * - [Device.ConnectionType.ETHERNET]
 * - [Device.ConnectionType.MOBILE_2G]
 * - [Device.ConnectionType.MOBILE_3G]
 * - [Device.ConnectionType.MOBILE_4G]
 * - [Device.ConnectionType.MOBILE_UNKNOWN]
 *
 * @param scope The coroutine scope used for internal background tasks
 *
 * @see NetworkStateObserver
 */
internal class NetworkStateTracker(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : NetworkStateObserver {

    private var connectivityManager: ConnectivityManager? = null
    private var updateJob: Job? = null

    /**
     * A copy-on-write set lets the main-thread notifier iterate while other threads subscribe or
     * unsubscribe, and a listener added twice is kept only once.
     */
    internal val listeners = CopyOnWriteArraySet<NetworkStateObserver.ConnectionListener>()

    private var connectionType: Device.ConnectionType = Device.ConnectionType.CONNECTIONTYPE_UNKNOWN
    internal val stateFlow = MutableStateFlow<NetworkState>(NetworkState.NotInitialized)

    // Updates the connection type and checks if the device has an active connection
    internal fun checkConnectivity(): Boolean {
        // The type comes from the older activeNetworkInfo API, while the connected flag below
        // comes from capabilities, so the two can disagree.
        val networkInfo = this.connectivityManager?.activeNetworkInfo
        this.connectionType = when (networkInfo?.type) {
            ConnectivityManager.TYPE_WIFI -> Device.ConnectionType.WIFI
            // 2G and 3G subtypes map to their generation; every other known subtype is reported
            // as 4G.
            ConnectivityManager.TYPE_MOBILE -> when (networkInfo.subtype) {
                TelephonyManager.NETWORK_TYPE_UNKNOWN -> Device.ConnectionType.MOBILE_UNKNOWN
                TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> Device.ConnectionType.MOBILE_2G

                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> Device.ConnectionType.MOBILE_3G
                else -> Device.ConnectionType.MOBILE_4G
            }

            ConnectivityManager.TYPE_ETHERNET -> Device.ConnectionType.ETHERNET
            else -> Device.ConnectionType.CONNECTIONTYPE_UNKNOWN
        }
        // No active network or no capabilities gives false, as does a transport outside the four
        // listed, such as VPN only.
        return this.connectivityManager?.activeNetwork?.let {
            this.connectivityManager?.getNetworkCapabilities(it)
        }?.let {
            // Check if the network has the capability of WiFi, Cellular, Ethernet, or Bluetooth
            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        } ?: false
    }

    private fun refreshState() {
        // Cancelling the previous job keeps a stale check from overwriting the result of a newer
        // callback when events arrive in quick succession.
        updateJob?.cancel()
        updateJob = scope.launch {
            NetworkStateUpdater(this@NetworkStateTracker).update()
        }
    }

    override fun init(applicationContext: Context) {
        // Only the first call does any work; later calls return at once because the state has
        // already left NotInitialized, so the callback is never registered twice.
        if (this.stateFlow.value != NetworkState.NotInitialized) return

        this.connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
            // If the system service is missing or of another type, the state stays NotInitialized,
            // so a later init call can try again.
            as? ConnectivityManager ?: return

        // Disabled is set before any callback fires, so observers see a definite state even if no
        // network ever becomes available.
        this.stateFlow.value = NetworkState.Disabled

        // Register callback for network connectivity changes
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                refreshState()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                refreshState()
            }

            override fun onUnavailable() {
                super.onUnavailable()
                refreshState()
            }
        }
        try {
            // Register the callback with the connectivity manager
            this.connectivityManager?.registerNetworkCallback(
                NetworkRequest.Builder().build(),
                callback
            )
        } catch (e: Throwable) {
            // A failed registration leaves the state as ConnectivityManagerError, and because that
            // is not NotInitialized, init will never retry.
            this.stateFlow.value = NetworkState.ConnectivityManagerError
        }
    }

    /**
     * This reads the cached state, so it lags behind a live check until the launched update
     * finishes.
     */
    override fun isConnected() = this.stateFlow.value == NetworkState.Enabled
    override val networkStateFlow: Flow<NetworkState> = this.stateFlow

    override val networkType get() = this.connectionType

    override fun subscribe(listener: NetworkStateObserver.ConnectionListener) {
        this.listeners.add(listener)
    }

    override fun unsubscribe(listener: NetworkStateObserver.ConnectionListener) {
        this.listeners.remove(listener)
    }
}
