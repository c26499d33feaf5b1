package com.appodeal.ads.adapters.iab.mraid.unified

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appodeal.ads.unified.UnifiedAdCallback
import com.explorestack.iab.utils.IabClickCallback

/** What MRAID view and interstitial callbacks share: the core's callback, the params, the clicks. */
abstract class MraidBaseCallback<UnifiedCallbackType : UnifiedAdCallback>(
    val unifiedCallback: UnifiedCallbackType,
    val params: MraidAdapterParams
) {
    val clickHandler = MraidClickHandler
}

/** Opens a clicked URL in a browser, when its scheme is one the click config allows. */
object MraidClickHandler {

    interface Callback {
        fun onHandled()
        fun onHandleError()
    }

    fun openUrl(context: Context, url: String, browserConfig: String?, clickConfig: Set<String>, callback: Callback) {
        val uri = Uri.parse(url)
        if (uri.scheme !in clickConfig) return callback.onHandleError()
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(browserConfig).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            callback.onHandled()
        } catch (e: ActivityNotFoundException) {
            callback.onHandleError()
        }
    }
}

/** Tells the IAB side how the click went; an opened URL is the ad's click for the core. */
class MraidOpenBrowserCallback(
    private val mraidCallback: MraidBaseCallback<*>,
    private val iabClickCallback: IabClickCallback
) : MraidClickHandler.Callback {

    override fun onHandled() {
        iabClickCallback.clickHandled()
        mraidCallback.unifiedCallback.onAdClicked()
    }

    override fun onHandleError() = iabClickCallback.clickHandleError()
}
