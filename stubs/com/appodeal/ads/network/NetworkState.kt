// Stand-in for the Appodeal SDK core's network state API (not served by any registry):
// the states and the observer interface the network state tracker implements.
package com.appodeal.ads.network

import android.content.Context
import com.appodeal.ads.api.Device
import kotlinx.coroutines.flow.Flow

enum class NetworkState { NotInitialized, Disabled, Enabled, ConnectivityManagerError }

interface NetworkStateObserver {
    fun init(applicationContext: Context)
    fun isConnected(): Boolean
    val networkStateFlow: Flow<NetworkState>
    val networkType: Device.ConnectionType
    fun subscribe(listener: ConnectionListener)
    fun unsubscribe(listener: ConnectionListener)

    fun interface ConnectionListener {
        fun onAvailable()
    }
}
