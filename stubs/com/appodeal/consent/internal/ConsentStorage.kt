// Stand-in for the Appodeal consent module's storage (no registry serves it): keeps the consent
// in the app's shared preferences. Its consent server can't be had, so sync has nowhere to send.
package com.appodeal.consent.internal

import android.content.Context
import com.appodeal.consent.Consent
import org.json.JSONObject

internal object ConsentStorage {

    private const val PREFS = "appodeal_consent"

    fun save(consent: Consent, context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("consent", consent.toJson().toString()).apply()
    }

    fun sync(consent: Consent, context: Context) {}

    fun load(context: Context): Consent =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("consent", null)
            ?.let { Consent(JSONObject(it)) } ?: Consent(Consent.Status.UNKNOWN)
}
