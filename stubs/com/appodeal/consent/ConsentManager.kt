// Stand-in for the Appodeal consent module's manager (no registry serves it; its consent server
// can't be had): the consent info update answers with the consent stored on this device, so a
// user who never closed the form has no choice yet and the form should show.
package com.appodeal.consent

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.appodeal.consent.internal.ConsentState
import com.appodeal.consent.internal.ConsentStorage

object ConsentManager {

    @JvmStatic
    fun requestConsentInfoUpdate(context: Context, appKey: String, listener: ConsentInfoUpdateListener) {
        ConsentState.consent = ConsentStorage.load(context.applicationContext)
        Handler(Looper.getMainLooper()).post { listener.onConsentInfoUpdated(ConsentState.consent) }
    }

    @JvmStatic
    fun getShouldShow(): Boolean = ConsentState.consent.status == Consent.Status.UNKNOWN

    @JvmStatic
    fun getConsent(): Consent = ConsentState.consent

    @JvmStatic
    fun getCustomVendors(): List<String> = emptyList()
}
