// Stands in for the DT Exchange (Fyber Inneractive) SDK (com.fyber.inneractive.sdk.external), which
// no registry serves. There is no ad server here: a request with a blank spot id fails with
// INVALID_INPUT, one on a spot with no unit controller with UNSPECIFIED; otherwise the spot's first
// unit controller is selected and the spot is ready. A bound banner reports its impression and
// clicks; a full-screen ad plays through on show (impression, reward, dismissed).
package com.fyber.inneractive.sdk.external

import android.app.Activity
import android.view.View
import android.view.ViewGroup

enum class InneractiveErrorCode {
    NO_FILL,
    CONNECTION_ERROR,
    CONNECTION_TIMEOUT,
    INVALID_INPUT,
    SERVER_INTERNAL_ERROR,
    UNSPECIFIED,
}

class InneractiveAdRequest(val spotId: String)

class InneractiveAdSpotManager private constructor() {
    fun createSpot() = InneractiveAdSpot()

    companion object {
        private val instance = InneractiveAdSpotManager()

        @JvmStatic
        fun get() = instance
    }
}

class InneractiveAdSpot internal constructor() {
    interface RequestListener {
        fun onInneractiveSuccessfulAdRequest(spot: InneractiveAdSpot?)
        fun onInneractiveFailedAdRequest(spot: InneractiveAdSpot?, errorCode: InneractiveErrorCode?)
    }

    private var requestListener: RequestListener? = null
    private val unitControllers = mutableListOf<InneractiveUnitController>()

    var selectedUnitController: InneractiveUnitController? = null
        private set

    var isReady = false
        internal set

    fun setRequestListener(listener: RequestListener?) {
        requestListener = listener
    }

    fun addUnitController(controller: InneractiveUnitController?) {
        controller ?: return
        controller.spot = this
        unitControllers += controller
    }

    fun requestAd(request: InneractiveAdRequest) {
        when {
            request.spotId.isBlank() -> requestListener?.onInneractiveFailedAdRequest(this, InneractiveErrorCode.INVALID_INPUT)
            unitControllers.isEmpty() -> requestListener?.onInneractiveFailedAdRequest(this, InneractiveErrorCode.UNSPECIFIED)
            else -> {
                selectedUnitController = unitControllers.first()
                isReady = true
                requestListener?.onInneractiveSuccessfulAdRequest(this)
            }
        }
    }

    fun destroy() {
        isReady = false
        selectedUnitController = null
        unitControllers.clear()
        requestListener = null
    }
}

abstract class InneractiveUnitController {
    internal var spot: InneractiveAdSpot? = null

    open fun destroy() {
        spot = null
    }
}

interface InneractiveAdViewEventsListener {
    fun onAdImpression(spot: InneractiveAdSpot?)
    fun onAdClicked(spot: InneractiveAdSpot?)
}

class InneractiveAdViewUnitController : InneractiveUnitController() {
    private var eventsListener: InneractiveAdViewEventsListener? = null

    fun setEventsListener(listener: InneractiveAdViewEventsListener?) {
        eventsListener = listener
    }

    /** Puts the ad in the given view, which shows it. */
    fun bindView(parent: ViewGroup) {
        val adView = View(parent.context).apply { setOnClickListener { eventsListener?.onAdClicked(spot) } }
        parent.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        eventsListener?.onAdImpression(spot)
    }
}

class InneractiveFullscreenVideoContentController

interface InneractiveFullscreenAdEventsListener {
    fun onAdImpression(spot: InneractiveAdSpot?)
    fun onAdClicked(spot: InneractiveAdSpot?)
    fun onAdDismissed(spot: InneractiveAdSpot?)
}

interface InneractiveFullScreenAdRewardedListener {
    fun onAdRewarded(spot: InneractiveAdSpot?)
}

class InneractiveFullscreenUnitController : InneractiveUnitController() {
    private val contentControllers = mutableListOf<InneractiveFullscreenVideoContentController>()
    private var eventsListener: InneractiveFullscreenAdEventsListener? = null
    private var rewardedListener: InneractiveFullScreenAdRewardedListener? = null

    fun addContentController(controller: InneractiveFullscreenVideoContentController) {
        contentControllers += controller
    }

    fun setEventsListener(listener: InneractiveFullscreenAdEventsListener?) {
        eventsListener = listener
    }

    fun setRewardedListener(listener: InneractiveFullScreenAdRewardedListener?) {
        rewardedListener = listener
    }

    /** Plays the ad once: the spot is no longer ready afterwards. */
    fun show(activity: Activity) {
        val spot = spot?.takeIf { it.isReady } ?: return
        spot.isReady = false
        eventsListener?.onAdImpression(spot)
        if (contentControllers.isNotEmpty()) rewardedListener?.onAdRewarded(spot)
        eventsListener?.onAdDismissed(spot)
    }
}
