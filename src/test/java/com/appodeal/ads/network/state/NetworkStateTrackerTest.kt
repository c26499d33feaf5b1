/*
 * Drives the tracker with fake connectivity from Robolectric's ConnectivityManager shadow.
 * network() installs a connected active NetworkInfo of the given type and subtype, plus
 * capabilities holding just the given transports. One test fires the registered callback and
 * checks state and listener calls. The other calls checkConnectivity directly to check the
 * ConnectionType mapping and which transports count as connected.
 */
package com.appodeal.ads.network.state

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.telephony.TelephonyManager
import com.appodeal.ads.api.Device.ConnectionType
import com.appodeal.ads.network.NetworkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkStateTrackerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(ConnectivityManager::class.java)!!
    /**
     * Unconfined starts coroutines right in the calling thread, so tracker updates need no
     * dispatcher of their own here.
     */
    private val tracker = NetworkStateTracker(CoroutineScope(Dispatchers.Unconfined))

    private fun network(type: Int, subtype: Int, vararg transports: Int) {
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED)
        )
        val caps = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(caps).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun followsCallbacksAndTellsListenersWhenBack() {
        tracker.init(app)
        assertEquals(NetworkState.Disabled, tracker.stateFlow.value)
        // init must have registered exactly one network callback; single() fails otherwise.
        val callback = shadowOf(cm).networkCallbacks.single()
        var told = 0
        tracker.subscribe { told++ }

        network(ConnectivityManager.TYPE_WIFI, 0, NetworkCapabilities.TRANSPORT_WIFI)
        callback.onAvailable(cm.activeNetwork!!)
        // Queued main-looper work is run before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tracker.isConnected())
        assertEquals(ConnectionType.WIFI, tracker.networkType)
        assertEquals(1, told)

        // The same network with no transports, then onLost, leaves the tracker disconnected. The
        // listener is told on regaining a connection, not on losing it.
        network(ConnectivityManager.TYPE_WIFI, 0)
        callback.onLost(cm.activeNetwork!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tracker.isConnected())
        assertEquals(1, told)
    }

    @Test
    fun connectionTypeAndTransportMapping() {
        tracker.init(app)
        val cell = NetworkCapabilities.TRANSPORT_CELLULAR
        listOf(
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GSM, ConnectionType.MOBILE_2G),
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_CDMA, ConnectionType.MOBILE_3G),
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, ConnectionType.MOBILE_2G),
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, ConnectionType.MOBILE_3G),
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, ConnectionType.MOBILE_4G),
            Triple(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, ConnectionType.MOBILE_UNKNOWN),
            Triple(ConnectivityManager.TYPE_ETHERNET, 0, ConnectionType.ETHERNET),
            Triple(ConnectivityManager.TYPE_BLUETOOTH, 0, ConnectionType.CONNECTIONTYPE_UNKNOWN),
        ).forEach { (type, subtype, expected) ->
            network(type, subtype, cell)
            // Every row passes the cellular transport, so the expected type comes from
            // NetworkInfo's type and subtype. For example, EDGE gives 2G, UMTS 3G, Ethernet
            // ETHERNET and Bluetooth CONNECTIONTYPE_UNKNOWN.
            assertTrue(tracker.checkConnectivity())
            assertEquals(expected, tracker.networkType)
        }
        network(ConnectivityManager.TYPE_WIFI, 0, NetworkCapabilities.TRANSPORT_VPN)
        // With VPN as the only transport, even a connected Wi-Fi NetworkInfo counts as not
        // connected.
        assertFalse(tracker.checkConnectivity())
    }
}
