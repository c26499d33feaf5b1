// Stands in for the Mintegral SDK (com.mbridge.msdk.out), which no registry serves. There is no ad
// server here: a load with a blank unit id fails with a message, any other unit loads at once.
// Clicking a banner view reports a click; a rewarded video plays through on show (shown,
// completed, closed with the reward) and is then no longer ready.
package com.mbridge.msdk.out

import android.content.Context
import android.widget.FrameLayout

class MBridgeIds(val placementId: String, val unitId: String)

class RewardInfo(val isCompleteView: Boolean)

class BannerSize(val type: Int, val width: Int, val height: Int)

interface BannerAdListener {
    fun onLoadSuccessed(mBridgeIds: MBridgeIds?)
    fun onLoadFailed(mBridgeIds: MBridgeIds?, errorMessage: String?)
    fun onLogImpression(mBridgeIds: MBridgeIds?)
    fun onClick(mBridgeIds: MBridgeIds?)
    fun closeFullScreen(mBridgeIds: MBridgeIds?)
    fun onCloseBanner(mBridgeIds: MBridgeIds?)
    fun showFullScreen(mBridgeIds: MBridgeIds?)
    fun onLeaveApp(mBridgeIds: MBridgeIds?)
}

class MBBannerView(context: Context) : FrameLayout(context) {
    private var ids = MBridgeIds("", "")
    private var listener: BannerAdListener? = null
    private var loaded = false
    var bannerSize: BannerSize? = null
        private set
    var allowShowCloseBtn = true
        private set
    var refreshTime = 0
        private set
    var isPaused = false
        private set

    init {
        setOnClickListener { if (loaded) listener?.onClick(ids) }
    }

    fun init(size: BannerSize, placementId: String, unitId: String) {
        bannerSize = size
        ids = MBridgeIds(placementId, unitId)
    }

    /**
     * Only records the flag: no close button is drawn on this stub's view, unlike the Mintegral
     * banner, which shows one when allowed.
     */
    fun setAllowShowCloseBtn(allow: Boolean) {
        allowShowCloseBtn = allow
    }

    /**
     * Only stores the value: the Mintegral banner reloads itself every this many seconds, while
     * this stub never reloads after load().
     */
    fun setRefreshTime(seconds: Int) {
        refreshTime = seconds
    }

    fun setBannerAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    fun load() {
        if (ids.unitId.isBlank()) {
            listener?.onLoadFailed(ids, "unit id is empty")
        } else {
            loaded = true
            listener?.onLoadSuccessed(ids)
        }
    }

    /**
     * Only sets isPaused: with no refresh running in this stub, pausing and resuming change
     * nothing else.
     */
    fun onPause() {
        isPaused = true
    }

    fun onResume() {
        isPaused = false
    }

    fun release() {
        loaded = false
        listener = null
    }
}

interface RewardVideoListener {
    fun onLoadSuccess(mBridgeIds: MBridgeIds?)
    fun onVideoLoadSuccess(mBridgeIds: MBridgeIds?)
    fun onVideoLoadFail(mBridgeIds: MBridgeIds?, msg: String?)
    fun onShowFail(mBridgeIds: MBridgeIds?, msg: String?)
    fun onAdShow(mBridgeIds: MBridgeIds?)
    fun onAdClose(mBridgeIds: MBridgeIds?, rewardInfo: RewardInfo?)
    fun onEndcardShow(mBridgeIds: MBridgeIds?)
    fun onVideoComplete(mBridgeIds: MBridgeIds?)
    fun onVideoAdClicked(mBridgeIds: MBridgeIds?)
}

class MBRewardVideoHandler(
    @Suppress("UNUSED_PARAMETER") context: Context,
    placementId: String,
    unitId: String,
) {
    private val ids = MBridgeIds(placementId, unitId)
    private var listener: RewardVideoListener? = null

    /** 1 plays muted, 2 with sound. */
    var muteMode = 2
        private set
    var isReady = false
        private set

    fun setRewardVideoListener(listener: RewardVideoListener?) {
        this.listener = listener
    }

    fun playVideoMute(mode: Int) {
        muteMode = mode
    }

    fun load() {
        if (ids.unitId.isBlank()) {
            listener?.onVideoLoadFail(ids, "unit id is empty")
            return
        }
        listener?.onLoadSuccess(ids)
        isReady = true
        listener?.onVideoLoadSuccess(ids)
    }

    fun show() {
        if (!isReady) {
            listener?.onShowFail(ids, "video is not ready")
            return
        }
        isReady = false
        listener?.onAdShow(ids)
        listener?.onVideoComplete(ids)
        listener?.onEndcardShow(ids)
        listener?.onAdClose(ids, RewardInfo(isCompleteView = true))
    }
}
