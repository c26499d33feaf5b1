/*
 * Starts loading an MRAID rewarded video ad. It uses the same steps as the MREC adapter: cast the
 * generic params and callback, build an IabAdLoader, and launch it on the shared IAB scope.
 * Results reach the SDK through MraidRewardedLoadCallback, which holds this adapter and the
 * rewarded params and callback.
 */
package com.appodeal.ads.adapters.iab.mraid.rewarded_video

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapterParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidRewardedBaseAdapter
import com.appodeal.ads.adapters.iab.unified.IabAdLoader
import com.appodeal.ads.adapters.iab.unified.IabAdapterParams
import com.appodeal.ads.adapters.iab.utils.IabScopes
import com.appodeal.ads.adapters.iab.utils.RunnableSuspendLambda
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import kotlinx.coroutines.launch

class MraidRewardedVideoAdapter : MraidRewardedBaseAdapter() {

    override fun load(
        context: Context,
        unifiedAdParams: UnifiedAdParams,
        adParams: MraidAdapterParams,
        unifiedAdCallback: UnifiedAdCallback,
        loader: String
    ) {
        // A ClassCastException is thrown here if the request was not made with rewarded params and
        // a rewarded callback.
        val unifiedRewardedParams = unifiedAdParams as UnifiedRewardedParams
        val unifiedRewardedCallback = unifiedAdCallback as UnifiedRewardedCallback
        // The loader is passed to RunnableSuspendLambda as a Runnable, so its run() is called from
        // inside the coroutine launched below.
        val adLoader = IabAdLoader(
            context,
            loader,
            adParams.loadConfig,
            IabAdLoader.DEFAULT_CONFIG,
            IabAdapterParams(adParams),
            MraidRewardedLoadCallback(this, unifiedRewardedParams, unifiedRewardedCallback)
        )
        // Runs the loader on the shared IAB coroutine scope
        IabScopes.coroutineScope.launch(block = RunnableSuspendLambda(adLoader))
    }
}
