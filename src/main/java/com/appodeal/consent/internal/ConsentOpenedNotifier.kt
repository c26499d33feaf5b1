/*
 * Forwards the form-opened event to the controller's listener.
 */
package com.appodeal.consent.internal

internal class ConsentOpenedNotifier(private val controller: ConsentFormController) {

    suspend fun notifyOpened() {
        controller.listener.onOpened()
    }
}
