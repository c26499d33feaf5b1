/*
 * Connects a Mintegral reward-video handler to the unified rewarded interface. load builds the
 * handler, attaches a listener that passes its events on to the callback, sets the sound mode and
 * starts loading. show plays the ad only if a handler exists and reports that it is ready.
 * onDestroy drops the handler, so any later show reports a failure. The handler is the only shared
 * state, so load must run before show.
 */
package com.appodeal.ads.adapters.mintegral.rewarded

import android.app.Activity
import com.appodeal.ads.adapters.mintegral.MintegralNetwork
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.UnifiedRewarded
import com.appodeal.ads.unified.UnifiedRewardedCallback
import com.appodeal.ads.unified.UnifiedRewardedParams
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener

class MintegralRewardedAd : UnifiedRewarded<MintegralNetwork.RequestParams>() {

    /**
     * Set by load and cleared by onDestroy; while it is null, show reports a show failure.
     */
    private var rewardVideoHandler: MBRewardVideoHandler? = null

    override fun load(
        contextProvider: ContextProvider,
        params: UnifiedRewardedParams,
        networkParams: MintegralNetwork.RequestParams,
        callback: UnifiedRewardedCallback
    ) {
        rewardVideoHandler = MBRewardVideoHandler(
            contextProvider.applicationContext,
            networkParams.placementId,
            networkParams.unitId
        ).also {
            // The listener and mute mode are set before load is called, so that no load event is
            // missed.
            it.setRewardVideoListener(RewardVideoEventListener(callback))
            // 1 plays the video muted, 2 plays it with sound
            it.playVideoMute(if (networkParams.isMuted) 1 else 2)
            it.load()
        }
    }

    override fun onDestroy() {
        rewardVideoHandler = null
    }

    override fun show(activity: Activity, callback: UnifiedRewardedCallback) {
        // The elvis branch runs when no handler exists, for example after onDestroy or when load
        // never ran; a handler that is not ready fails in the same way.
        rewardVideoHandler?.let {
            if (it.isReady) {
                it.show()
            } else {
                callback.onAdShowFailed()
            }
        } ?: callback.onAdShowFailed()
    }

    private class RewardVideoEventListener(
        private val callback: UnifiedRewardedCallback
    ) : RewardVideoListener {
        /**
         * This is left empty, so the loaded callback fires only from onVideoLoadSuccess.
         */
        override fun onLoadSuccess(mBridgeIds: MBridgeIds?) {
        }

        override fun onVideoLoadSuccess(mBridgeIds: MBridgeIds?) {
            callback.onAdLoaded()
        }

        /**
         * Every video load failure is reported as NoFill, whatever its message; the message is
         * only printed.
         */
        override fun onVideoLoadFail(mBridgeIds: MBridgeIds?, msg: String?) {
            callback.printError(msg, null)
            callback.onAdLoadFailed(LoadingError.NoFill)
        }

        override fun onShowFail(mBridgeIds: MBridgeIds?, msg: String?) {
            callback.printError(msg, null)
            callback.onAdShowFailed()
        }

        override fun onAdShow(mBridgeIds: MBridgeIds?) {
            callback.onAdShown()
        }

        /**
         * The RewardInfo is not read, and closing is reported the same way whether or not a reward
         * was earned.
         */
        override fun onAdClose(mBridgeIds: MBridgeIds?, rewardInfo: RewardInfo?) {
            callback.onAdClosed()
        }

        override fun onEndcardShow(mBridgeIds: MBridgeIds?) {
        }

        /**
         * Video completion is reported as onAdFinished, separately from onAdClose.
         */
        override fun onVideoComplete(mBridgeIds: MBridgeIds?) {
            callback.onAdFinished()
        }

        override fun onVideoAdClicked(mBridgeIds: MBridgeIds?) {
            callback.onAdClicked()
        }
    }
}
