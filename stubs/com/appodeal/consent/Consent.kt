// Stand-in for the Appodeal consent module's consent (no registry serves it): the user's choice,
// read from and written to the JSON the consent page and the storage hold.
package com.appodeal.consent

import org.json.JSONObject

data class Consent(val status: Status) {

    constructor(json: JSONObject) : this(
        Status.entries.firstOrNull { it.name == json.optString("status") } ?: Status.UNKNOWN
    )

    fun toJson(): JSONObject = JSONObject().put("status", status.name)

    enum class Status { UNKNOWN, PERSONALIZED, NON_PERSONALIZED }
}
