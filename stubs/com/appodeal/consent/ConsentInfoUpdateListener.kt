// Stand-in for the Appodeal consent module's consent info listener (no registry serves it); a
// class, as the app's listeners call super.
package com.appodeal.consent

open class ConsentInfoUpdateListener {

    open fun onConsentInfoUpdated(consent: Consent) {}

    open fun onFailedToUpdateConsentInfo(error: ConsentManagerError) {}
}
