// Stand-in for the Appodeal consent module's form view (no registry serves it): a WebView that
// reports the consent page loaded, and closed when the page calls consent.close(json).
package com.appodeal.consent.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.appodeal.consent.Consent
import com.appodeal.consent.ConsentManagerError
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class ConsentView(
    context: Context,
    private val callback: Callback,
    val consent: Consent,
    val customVendors: List<String>
) : WebView(context) {

    val pageLoaded = AtomicBoolean(false)

    val pageFailed = AtomicBoolean(false)

    init {
        settings.javaScriptEnabled = true
        addJavascriptInterface(object {
            @JavascriptInterface
            fun close(json: String?) {
                callback.onClosed(json?.let { runCatching { JSONObject(it) }.getOrNull() })
            }
        }, "consent")
    }

    /** The page came over HTTP already: once its HTML is handed over, the form counts as loaded. */
    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        if (!pageFailed.get() && pageLoaded.compareAndSet(false, true)) callback.onLoaded()
    }

    interface Callback {

        fun onLoaded()

        fun onError(error: ConsentManagerError)

        fun onClosed(rawConsent: JSONObject?)
    }
}
