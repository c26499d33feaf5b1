// Stand-in for the Appodeal consent module's form listener (no registry serves it).
package com.appodeal.consent

interface ConsentFormListener {

    fun onConsentFormLoaded(consentForm: ConsentForm)

    fun onConsentFormOpened()

    fun onConsentFormClosed(consent: Consent)

    fun onConsentFormError(error: ConsentManagerError)
}
