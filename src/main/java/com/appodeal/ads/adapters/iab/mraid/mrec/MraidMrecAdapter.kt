/*
 * Starts loading an MRAID MREC ad. load narrows the generic params and callback to their MREC
 * types and builds an IabAdLoader from the adapter's load config and the default config. It then
 * launches that loader on a shared coroutine scope, and load results reach the SDK through
 * MraidMrecLoadCallback, which holds this adapter, the MREC params and the MREC callback.
 */
package com.appodeal.ads.adapters.iab.mraid.mrec

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapterParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidMrecBaseAdapter
import com.appodeal.ads.adapters.iab.unified.IabAdLoader
import com.appodeal.ads.adapters.iab.unified.IabAdapterParams
import com.appodeal.ads.adapters.iab.utils.IabScopes
import com.appodeal.ads.adapters.iab.utils.RunnableSuspendLambda
import com.appodeal.ads.unified.UnifiedAdCallback
import com.appodeal.ads.unified.UnifiedAdParams
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedMrecParams
import kotlinx.coroutines.launch

class MraidMrecAdapter : MraidMrecBaseAdapter() {

    override fun load(
        context: Context,
        unifiedAdParams: UnifiedAdParams,
        adParams: MraidAdapterParams,
        unifiedAdCallback: UnifiedAdCallback,
        loader: String
    ) {
        // Both casts throw ClassCastException if the caller passes params or a callback of another
        // ad type, so load must only be called for MREC requests.
        val unifiedMrecParams = unifiedAdParams as UnifiedMrecParams
        val unifiedMrecCallback = unifiedAdCallback as UnifiedMrecCallback
        val adLoader = IabAdLoader(
            context,
            loader,
            adParams.loadConfig,
            IabAdLoader.DEFAULT_CONFIG,
            IabAdapterParams(adParams),
            MraidMrecLoadCallback(this, unifiedMrecParams, unifiedMrecCallback)
        )
        // Runs the loader on the shared IAB coroutine scope
        IabScopes.coroutineScope.launch(block = RunnableSuspendLambda(adLoader))
    }
}
