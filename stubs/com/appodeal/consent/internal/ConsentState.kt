// Stand-in for the Appodeal consent module's shared state (no registry serves it). The consent
// page's address is a setting (system property consent.url), by default the API server's
// stand-in on this machine.
package com.appodeal.consent.internal

import com.appodeal.consent.Consent

internal object ConsentState {

    var url: String = System.getProperty("consent.url") ?: "http://127.0.0.1:8765/consent"

    var isFormShown = false

    var consent = Consent(Consent.Status.UNKNOWN)
}
