// Stand-in for the Appodeal SDK core's extension helpers (not served by any registry):
// Result wrappers and the JSON builders the first commit's code calls.
package com.appodeal.ads.ext

import org.json.JSONArray
import org.json.JSONObject

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)

class JsonObjectBuilder(val json: JSONObject = JSONObject()) {
    fun hasValue(key: String, value: Any?) { json.put(key, value) }
    fun hasObject(key: String, value: JSONObject?) { json.put(key, value) }
    fun hasArray(key: String, value: JSONArray?) { json.put(key, value) }
}

class JsonArrayBuilder(val json: JSONArray = JSONArray()) {
    fun putValues(values: List<Any?>) { values.forEach { json.put(it) } }
}

fun jsonObject(block: JsonObjectBuilder.() -> Unit): JSONObject = JsonObjectBuilder().apply(block).json

fun jsonArray(block: JsonArrayBuilder.() -> Unit): JSONArray = JsonArrayBuilder().apply(block).json
