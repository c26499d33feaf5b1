package com.appodeal.ads.adapters.iab.mraid.mrec

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecBaseAdapter
import com.appodeal.ads.adapters.iab.mraid.unified.MraidViewCallback
import com.appodeal.ads.adapters.iab.unified.IabAdapterParams
import com.appodeal.ads.adapters.iab.unified.IabLoadCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import com.explorestack.iab.mraid.MraidView

/** Renders the loaded creative in an MraidView kept by the adapter; a loaded view is a 300x250 MREC. */
class MraidMrecLoadCallback(
    private val adapter: MraidMrecBaseAdapter,
    @Suppress("unused") private val mrecParams: UnifiedMrecParams,
    private val callback: UnifiedMrecCallback
) : IabLoadCallback {

    override fun onCreativeLoaded(context: Context, creative: String, baseUrl: String?, params: IabAdapterParams) {
        val view = MraidView(context, object : MraidViewCallback<UnifiedMrecCallback>(callback, params.adParams) {
            override fun onLoaded(view: MraidView) = unifiedCallback.onAdLoaded(view, 300, 250)
        })
        adapter.mraidView = view
        view.load(creative, baseUrl)
    }
}
