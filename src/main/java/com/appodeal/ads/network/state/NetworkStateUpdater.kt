/*
 * Turns a connectivity check into a NetworkState: checkConnectivity also refreshes the tracker's
 * connection type, the result replaces the shared state flow value, and only Enabled calls
 * onAvailable on each listener on the main dispatcher.
 */
package com.appodeal.ads.network.state

import com.appodeal.ads.network.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class NetworkStateUpdater(private val monitor: NetworkStateTracker) {
    suspend fun update() {
        // Determine the current network state based on connectivity
        val state =
            if (this.monitor.checkConnectivity()) NetworkState.Enabled else NetworkState.Disabled
        // Set before notifying, so a listener calling isConnected already sees true.
        this.monitor.stateFlow.update {
            state
        }
        if (state == NetworkState.Enabled) {
            // Ensure listeners are notified on the main thread
            withContext(Dispatchers.Main) {
                ListenersNotifier(this@NetworkStateUpdater.monitor).notifyListeners()
            }
        }
    }

    private class ListenersNotifier(private val monitor: NetworkStateTracker) {
        /**
         * The copy-on-write set iterates a snapshot, so a listener may unsubscribe inside
         * onAvailable.
         */
        fun notifyListeners() = this.monitor.listeners.forEach { listener -> listener.onAvailable() }
    }
}
