// Stands in for the Bigo Ads SDK (sg.bigo.ads.api), which no registry serves. There is no ad
// server here: a load before BigoAdSdk.initialize fails with ERROR_CODE_INTERNAL_ERROR, one with
// a blank slot id with ERROR_CODE_INVALID_REQUEST; any other slot is filled at once with an ad of the requested kind (no bid). Banner views report clicks;
// full-screen ads play through on show() (opened, impression, rewarded, closed).
package sg.bigo.ads.api

import android.content.Context
import android.os.SystemClock
import android.view.View

class AdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 1
        const val ERROR_CODE_INVALID_REQUEST = 2
        const val ERROR_CODE_NETWORK_ERROR = 3
        const val ERROR_CODE_NO_FILL = 4
        const val ERROR_CODE_TIMEOUT = 5
    }
}

/** A winning bid; price is the eCPM in USD. */
class Bid(val price: Double)

class AdSize(val width: Int, val height: Int)

interface AdLoadListener<in T : Ad> {
    fun onAdLoaded(ad: T)
    fun onError(adError: AdError)
}

interface AdInteractionListener {
    fun onAdError(showError: AdError)
    fun onAdImpression()
    fun onAdClicked()
    fun onAdOpened()
    fun onAdClosed()
}

interface RewardAdInteractionListener : AdInteractionListener {
    fun onAdRewarded()
}

abstract class Ad(val slotId: String) {
    /** How long a loaded ad may wait before it is shown. */
    private val expiresAt = SystemClock.elapsedRealtime() + 3_600_000L
    protected var interactionListener: AdInteractionListener? = null
    val bid: Bid? = null
    val isExpired: Boolean get() = SystemClock.elapsedRealtime() >= expiresAt

    fun setAdInteractionListener(listener: AdInteractionListener?) {
        interactionListener = listener
    }

    open fun destroy() {
        interactionListener = null
    }
}

class BannerAd(slotId: String, context: Context, val adSize: AdSize) : Ad(slotId) {
    private val view = View(context).apply { setOnClickListener { interactionListener?.onAdClicked() } }

    fun adView(): View = view
}

abstract class FullscreenAd(slotId: String) : Ad(slotId) {
    /**
     * show() returns at once when no interaction listener is set, so nothing is displayed; the
     * real Bigo SDK shows the ad on screen whether or not a listener is attached.
     */
    fun show() {
        val listener = interactionListener ?: return
        listener.onAdOpened()
        listener.onAdImpression()
        if (this is RewardVideoAd) (listener as? RewardAdInteractionListener)?.onAdRewarded()
        listener.onAdClosed()
    }
}

class InterstitialAd(slotId: String) : FullscreenAd(slotId)

class RewardVideoAd(slotId: String) : FullscreenAd(slotId)

class NativeAd(slotId: String) : Ad(slotId) {
    /**
     * The title, description and call to action are fixed text here, built only from the slot id,
     * whereas the real Bigo SDK takes a native ad's text from the ad it was served.
     */
    val title: String? = "Bigo native ad"
    val description: String? = "Slot $slotId"
    val callToAction: String? = "Open"
}

open class AdRequest(val slotId: String, val adSizes: List<AdSize>) {
    open class Builder<B : Builder<B>> {
        protected var slotId = ""
        protected var adSizes = listOf<AdSize>()

        @Suppress("UNCHECKED_CAST")
        fun withSlotId(slotId: String): B = apply { this.slotId = slotId } as B
    }
}

class BannerAdRequest(slotId: String, adSizes: List<AdSize>) : AdRequest(slotId, adSizes) {
    class Builder : AdRequest.Builder<Builder>() {
        fun withAdSizes(vararg sizes: AdSize) = apply { adSizes = sizes.toList() }
        fun build() = BannerAdRequest(slotId, adSizes)
    }
}

class InterstitialAdRequest(slotId: String) : AdRequest(slotId, emptyList()) {
    class Builder : AdRequest.Builder<Builder>() {
        fun build() = InterstitialAdRequest(slotId)
    }
}

class RewardVideoAdRequest(slotId: String) : AdRequest(slotId, emptyList()) {
    class Builder : AdRequest.Builder<Builder>() {
        fun build() = RewardVideoAdRequest(slotId)
    }
}

class NativeAdRequest(slotId: String) : AdRequest(slotId, emptyList()) {
    class Builder : AdRequest.Builder<Builder>() {
        fun build() = NativeAdRequest(slotId)
    }
}

/** Started by the host app (in this project, by whoever plays the Appodeal core). */
object BigoAdSdk {
    internal var context: Context? = null

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}

open class AdLoader<R : AdRequest, T : Ad>(
    private val listener: AdLoadListener<T>?,
    private val create: (R, Context) -> T,
) {
    fun loadAd(request: R) {
        val context = BigoAdSdk.context
        if (context == null) {
            listener?.onError(AdError(AdError.ERROR_CODE_INTERNAL_ERROR, "Bigo Ads SDK is not initialized"))
        } else if (request.slotId.isBlank()) {
            listener?.onError(AdError(AdError.ERROR_CODE_INVALID_REQUEST, "Slot id is empty"))
        } else {
            listener?.onAdLoaded(create(request, context))
        }
    }

    open class Builder<T : Ad, B : Builder<T, B>> {
        protected var listener: AdLoadListener<T>? = null

        @Suppress("UNCHECKED_CAST")
        fun withAdLoadListener(listener: AdLoadListener<T>?): B = apply { this.listener = listener } as B
    }
}

class BannerAdLoader(listener: AdLoadListener<BannerAd>?) : AdLoader<BannerAdRequest, BannerAd>(
    listener, { request, context -> BannerAd(request.slotId, context, request.adSizes.first()) }) {
    class Builder : AdLoader.Builder<BannerAd, Builder>() {
        fun build() = BannerAdLoader(listener)
    }
}

class InterstitialAdLoader(listener: AdLoadListener<InterstitialAd>?) :
    AdLoader<InterstitialAdRequest, InterstitialAd>(listener, { request, _ -> InterstitialAd(request.slotId) }) {
    class Builder : AdLoader.Builder<InterstitialAd, Builder>() {
        fun build() = InterstitialAdLoader(listener)
    }
}

class RewardVideoAdLoader(listener: AdLoadListener<RewardVideoAd>?) :
    AdLoader<RewardVideoAdRequest, RewardVideoAd>(listener, { request, _ -> RewardVideoAd(request.slotId) }) {
    class Builder : AdLoader.Builder<RewardVideoAd, Builder>() {
        fun build() = RewardVideoAdLoader(listener)
    }
}

class NativeAdLoader(listener: AdLoadListener<NativeAd>?) :
    AdLoader<NativeAdRequest, NativeAd>(listener, { request, _ -> NativeAd(request.slotId) }) {
    class Builder : AdLoader.Builder<NativeAd, Builder>() {
        fun build() = NativeAdLoader(listener)
    }
}
