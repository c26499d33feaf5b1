/*
 * Connects ConsentView callbacks to a ConsentFormListener, relaunching each callback on the main
 * dispatcher so that state changes and listener calls run on the main thread. The view is built
 * lazily from the current consent and custom vendors. When the form closes, the controller resets
 * its state, finishes and drops the hosting activity, and stores the returned consent. If no
 * consent comes back, it keeps the previous consent with status NON_PERSONALIZED. It then saves
 * and syncs that consent before notifying the listener.
 */
package com.appodeal.consent.internal

import android.app.Activity
import android.content.Context
import com.appodeal.consent.Consent
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.view.ConsentActivity
import com.appodeal.consent.view.ConsentView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class ConsentFormController(
    private val context: Context,
    val listener: ConsentFormListener
) : ConsentView.Callback {

    internal var activity: Activity? = null

    /**
     * Holds 1 (idle) or 3 (loaded) here, and ConsentFormLoader also writes 2 (loading); both files
     * use their own constants, so the values must stay equal.
     */
    internal var state = IDLE

    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The view is created on first access, so it captures the consent and vendors present at that
     * moment, not later ones.
     */
    internal val consentView by lazy {
        ConsentView(
            context = context,
            callback = this@ConsentFormController,
            consent = ConsentManager.getConsent(),
            customVendors = ConsentManager.getCustomVendors()
        )
    }

    override fun onLoaded() {
        scope.launch {
            state = LOADED
            listener.onLoaded()
        }
    }

    /**
     * State is left unchanged here; ConsentFormLoader resets it to idle itself before reporting
     * its own errors.
     */
    override fun onError(error: ConsentManagerError) {
        scope.launch {
            listener.onError(error)
        }
    }

    override fun onClosed(rawConsent: JSONObject?) {
        scope.launch {
            state = IDLE
            ConsentActivity.isShowing = false
            activity?.finish()
            activity = null
            ConsentState.isFormShown = false
            // For example, a null rawConsent keeps the earlier consent fields but forces status to
            // NON_PERSONALIZED.
            ConsentState.consent = rawConsent?.let { Consent(it) }
                ?: ConsentState.consent.copy(status = Consent.Status.NON_PERSONALIZED)
            ConsentStorage.save(ConsentState.consent, context.applicationContext)
            ConsentStorage.sync(ConsentState.consent, context.applicationContext)
            // The listener runs only after save and sync have been called with the final consent.
            listener.onClosed()
        }
    }

    internal interface ConsentFormListener {

        fun onLoaded()

        fun onError(error: ConsentManagerError)

        fun onOpened()

        fun onClosed()
    }

    private companion object {

        const val IDLE = 1

        const val LOADED = 3
    }
}
