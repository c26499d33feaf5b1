/*
 * Requests one Meta native ad per load call and sends every result through a MetaNativeAdListener
 * bound to the caller's callback. The class keeps no reference to the NativeAd, so onDestroy has
 * nothing to release.
 */
package com.appodeal.ads.adapters.meta.native_ad

import com.appodeal.ads.adapters.meta.MetaNetwork
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.unified.UnifiedNative
import com.appodeal.ads.unified.UnifiedNativeCallback
import com.appodeal.ads.unified.UnifiedNativeParams
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase

class MetaNativeAd : UnifiedNative<MetaNetwork.RequestParams>() {

    override fun load(
        contextProvider: ContextProvider,
        adParams: UnifiedNativeParams,
        adRequestParams: MetaNetwork.RequestParams,
        callback: UnifiedNativeCallback
    ) {
        val nativeAd = NativeAd(contextProvider.applicationContext, adRequestParams.metaKey)
        // Asks the SDK to cache all media, so the listener can use a preloaded icon drawable
        // instead of a remote URL.
        val nativeAdLoadConfigBuilder = nativeAd.buildLoadAdConfig()
            .withAdListener(MetaNativeAdListener(callback))
            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
        nativeAd.loadAd(nativeAdLoadConfigBuilder.build())
    }

    override fun onDestroy() = Unit
}
