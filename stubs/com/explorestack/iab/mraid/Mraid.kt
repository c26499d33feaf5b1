// Stands in for the explorestack IAB SDK's MRAID view and interstitial (com.explorestack.iab.mraid),
// which no registry serves. There is no WebView rendering here: a blank creative fails to load
// with code 3, any other loads at once. Clicking an MraidView opens the creative's first link
// (resolved against the base URL); an interstitial's show() shows it and the user closes it.
package com.explorestack.iab.mraid

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.explorestack.iab.IabError
import com.explorestack.iab.utils.IabClickCallback
import java.net.URI

private const val CREATIVE_ERROR = 3
private const val SHOW_ERROR = 4
private val LINK = Regex("href\\s*=\\s*[\"']([^\"']+)[\"']")

/** A click callback that keeps what the host answered. */
private class ClickResult : IabClickCallback {
    var handled: Boolean? = null
        private set

    override fun clickHandled() {
        handled = true
    }

    override fun clickHandleError() {
        handled = false
    }
}

interface MraidViewListener {
    fun onLoaded(view: MraidView)
    fun onLoadFailed(view: MraidView, iabError: IabError)
    fun onShown(view: MraidView)
    fun onShowFailed(view: MraidView, iabError: IabError)
    fun onOpenBrowser(view: MraidView, url: String, iabClickCallback: IabClickCallback)
    fun onPlayVideo(view: MraidView, url: String)
    fun onExpand(view: MraidView)
    fun onClose(view: MraidView)
}

class MraidView(context: Context, private val listener: MraidViewListener) : FrameLayout(context) {
    private var link: String? = null

    init {
        setOnClickListener { link?.let { listener.onOpenBrowser(this, it, ClickResult()) } }
    }

    fun load(creative: String, baseUrl: String?) {
        if (creative.isBlank()) return listener.onLoadFailed(this, IabError(CREATIVE_ERROR, "Creative is empty"))
        link = LINK.find(creative)?.groupValues?.get(1)?.let { href ->
            baseUrl?.let { URI(it).resolve(href).toString() } ?: href
        }
        listener.onLoaded(this)
    }

    fun destroy() {
        link = null
    }
}

interface MraidInterstitialListener {
    fun onLoaded(interstitial: MraidInterstitial)
    fun onLoadFailed(interstitial: MraidInterstitial, iabError: IabError)
    fun onShown(interstitial: MraidInterstitial)
    fun onShowFailed(interstitial: MraidInterstitial, iabError: IabError)
    fun onClose(interstitial: MraidInterstitial)
    fun onOpenBrowser(interstitial: MraidInterstitial, url: String, iabClickCallback: IabClickCallback)
    fun onPlayVideo(interstitial: MraidInterstitial, url: String)
}

class MraidInterstitial(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val listener: MraidInterstitialListener,
) {
    var isReady = false
        private set

    fun load(creative: String, @Suppress("UNUSED_PARAMETER") baseUrl: String?) {
        if (creative.isBlank()) return listener.onLoadFailed(this, IabError(CREATIVE_ERROR, "Creative is empty"))
        isReady = true
        listener.onLoaded(this)
    }

    fun show(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        if (!isReady) return listener.onShowFailed(this, IabError(SHOW_ERROR, "Not loaded"))
        isReady = false
        listener.onShown(this)
        listener.onClose(this)
    }

    fun destroy() {
        isReady = false
    }
}
