/*
 * Drives network adapters through load, click and show on a Robolectric activity. It checks the
 * order of the callbacks they send to one shared Recorder, written as short strings. take()
 * returns and clears what was recorded, so each assertion covers only the events since the
 * previous take. Other checks feed listeners or error mappers a list of network error codes and
 * compare the LoadingError names reported.
 */
package com.appodeal.ads.adapters

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.appodeal.ads.ImageData
import com.appodeal.ads.ImpressionLevelData
import com.appodeal.ads.adapters.bidon.banner.BidonBannerAdapter
import com.appodeal.ads.adapters.bidon.banner.BidonBannerListener
import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork
import com.appodeal.ads.adapters.bigo_ads.banner.BigoBannerAd
import com.appodeal.ads.adapters.bigo_ads.interstitial.BigoInterstitialAd
import com.appodeal.ads.adapters.bigo_ads.native_ad.BigoNativeUnified
import com.appodeal.ads.adapters.bigo_ads.rewarded.BigoRewardedUnified
import com.appodeal.ads.adapters.dtexchange.DTExchangeNetwork
import com.appodeal.ads.adapters.dtexchange.banner.DTExchangeBanner
import com.appodeal.ads.adapters.dtexchange.interstitial.DTExchangeInterstitial
import com.appodeal.ads.adapters.iab.mraid.mrec.MraidMrecAdapter
import com.appodeal.ads.adapters.iab.mraid.rewarded_video.MraidRewardedVideoAdapter
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapterParams
import com.appodeal.ads.adapters.iab.mraid.unified.MraidInterstitialCallback
import com.appodeal.ads.adapters.iab.unified.IabLoadConfig
import com.appodeal.ads.adapters.meta.MetaNetwork
import com.appodeal.ads.adapters.meta.native_ad.MetaNativeAd
import com.appodeal.ads.adapters.meta.native_ad.MetaNativeAdListener
import com.appodeal.ads.adapters.mintegral.MintegralNetwork
import com.appodeal.ads.adapters.mintegral.banner.MintegralBanner
import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAd
import com.appodeal.ads.adapters.yandex.native_ad.NativeAdLoadHandler
import com.appodeal.ads.modules.common.internal.context.ContextProvider
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.unified.*
import com.explorestack.iab.IabError
import com.explorestack.iab.mraid.MraidInterstitial
import com.facebook.ads.AdError
import com.fyber.inneractive.sdk.external.InneractiveErrorCode
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdAssets
import org.bidon.sdk.config.BidonError
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sg.bigo.ads.api.BigoAdSdk
import java.time.Duration

/** The core's part: loads, shows and destroys each adapter and records what it reports. */
@RunWith(RobolectricTestRunner::class)
class AdaptersTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: Activity
    private lateinit var context: ContextProvider
    /**
     * JUnit builds a new test instance per test method, so each test starts with an empty
     * recorder.
     */
    private val events = Recorder()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Most loads pass this provider; one banner load passes null in place of the activity and
        // expects InternalError.
        context = ContextProvider(activity, app)
    }

    @Test
    fun bidonBannerReportsRevenueThenLoadedAndMapsErrors() {
        val adapter = BidonBannerAdapter()
        // The price 2.0 comes back as revenue 0.002, i.e. divided by 1000. It arrives as its own
        // revenue event before loaded carries the same figure.
        adapter.load(context, UnifiedBannerParams(), BidonBannerAdapter.RequestParams(2.0), events)
        adapter.bannerView!!.performClick()
        assertEquals(listOf("revenue 0.002", "loaded BannerView 320x50 0.002", "clicked"), events.take())
        val listener = BidonBannerListener(adapter, events)
        // Fed straight to the listener, the errors yield only failed lines with no printError.
        // Network maps to ConnectionError, timeout to TimeoutError, invalid key to
        // IncorrectAdunit, and an unspecified error to InternalError.
        listOf(BidonError.NoFill, BidonError.NetworkError, BidonError.Timeout, BidonError.AppKeyIsInvalid,
            BidonError.Unspecified("x")).forEach { listener.onAdLoadFailed(it) }
        assertEquals(listOf("failed NoFill", "failed ConnectionError", "failed TimeoutError",
            "failed IncorrectAdunit", "failed InternalError"), events.take())
    }

    @Test
    fun bigoLoadsShowsAndMapsErrors() {
        val slot = BigoAdsNetwork.RequestParams("slot")
        // Loading before BigoAdSdk.initialize reports code 1 and InternalError.
        BigoNativeUnified().load(context, UnifiedNativeParams(), slot, events)
        BigoAdSdk.initialize(app)
        // After initialization the native load reports revenue null first. The ad's description
        // carries the slot id as "Slot slot", with no rating and no icon.
        BigoNativeUnified().load(context, UnifiedNativeParams(), slot, events)
        // The third load differs only in its slot id and fails with code 2 and IncorrectAdunit.
        BigoNativeUnified().load(context, UnifiedNativeParams(), BigoAdsNetwork.RequestParams(""), events)
        BigoBannerAd().apply { load(context, UnifiedBannerParams(), slot, events); onPrepareToShow(activity, UnifiedBannerParams()) }
        events.view!!.performClick()
        assertEquals(listOf("error 1", "failed InternalError", "revenue null",
            "native Bigo native ad|Slot slot|Open|null|null null", "error 2", "failed IncorrectAdunit",
            "revenue null", "loaded View 320x50 null", "clicked"), events.take())

        val rewarded = BigoRewardedUnified()
        // Showing before any load reports only "show failed".
        rewarded.show(activity, events)
        rewarded.load(context, UnifiedRewardedParams(), slot, events)
        rewarded.show(activity, events)
        val interstitial = BigoInterstitialAd()
        interstitial.load(context, UnifiedInterstitialParams(), slot, events)
        // After the main looper is advanced by an hour, the loaded interstitial's show reports
        // "show failed"; no "expired" line is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        interstitial.show(activity, events)
        assertEquals(listOf("show failed", "revenue null", "loaded null", "shown", "finished", "closed",
            "revenue null", "loaded null", "show failed"), events.take())
    }

    @Test
    fun dtExchangeBindsBannerAndShowsInterstitialOnceReady() {
        val banner = DTExchangeBanner()
        // With no activity in the provider the banner fails with InternalError and no printError
        // line.
        banner.load(ContextProvider(null, app), UnifiedBannerParams(), DTExchangeNetwork.RequestParams("spot"), events)
        // The reported view is a FrameLayout wrapping the banner, so the click is sent to its
        // first child.
        banner.load(context, UnifiedBannerParams(), DTExchangeNetwork.RequestParams("spot"), events)
        (events.view as ViewGroup).getChildAt(0).performClick()
        // This spot id prints a null code and fails with IncorrectAdunit.
        banner.load(context, UnifiedBannerParams(), DTExchangeNetwork.RequestParams(""), events)
        val interstitial = DTExchangeInterstitial()
        interstitial.show(activity, events)
        // This interstitial reports "loaded" with no revenue event before it.
        interstitial.load(context, UnifiedInterstitialParams(), DTExchangeNetwork.RequestParams("spot"), events)
        interstitial.show(activity, events)
        // A second show of the same load reports "show failed"; the first sent shown and closed
        // but no finished.
        interstitial.show(activity, events)
        assertEquals(listOf("failed InternalError", "loaded FrameLayout 320x50 null", "clicked",
            "error null", "failed IncorrectAdunit", "show failed", "loaded null", "shown", "closed", "show failed"),
            events.take())
        // The mapper is run over the whole error-code enum in declaration order; the last two
        // codes both come out as InternalError.
        assertEquals(listOf(LoadingError.NoFill, LoadingError.ConnectionError, LoadingError.TimeoutError,
            LoadingError.IncorrectAdunit, LoadingError.InternalError, LoadingError.InternalError),
            InneractiveErrorCode.values().map { DTExchangeNetwork.mapError(it) })
    }

    @Test
    fun mraidLoadsOnTheIabScopeForwardsClicksAndMapsIabErrors() {
        // The href is relative, so the click opens the config's base URL with "go" appended.
        val params = MraidAdapterParams("<a href='go'>x</a>", IabLoadConfig("https://ads.test/c/"), null, setOf("https"))
        val mrec = MraidMrecAdapter()
        mrec.load(context, UnifiedMrecParams(), params, events)
        // Nothing is reported until the main looper runs its queued work, which is where the load
        // completes.
        assertEquals(emptyList<String>(), events.take())
        shadowOf(Looper.getMainLooper()).idle()
        events.view!!.performClick()
        assertEquals("https://ads.test/c/go", shadowOf(app).nextStartedActivity.dataString)
        val rewarded = MraidRewardedVideoAdapter()
        rewarded.show(activity, events)
        rewarded.load(context, UnifiedRewardedParams(), params, events)
        shadowOf(Looper.getMainLooper()).idle()
        rewarded.show(activity, events)
        assertEquals(listOf("loaded MraidView 300x250 null", "clicked", "show failed", "loaded null", "shown",
            "finished", "closed"), events.take())

        val callback = MraidInterstitialCallback(app, events, params)
        val interstitial = MraidInterstitial(app, callback)
        (0..7).forEach { callback.onLoadFailed(interstitial, IabError(it, "e")) }
        callback.onShowFailed(interstitial, IabError(4, "e"))
        // Entry i is the name expected for code i: only 3 gives IncorrectCreative, and 4 and 7
        // both give NoFill.
        val mapped = listOf("InternalError", "ConnectionError", "IncorrectAdunit", "IncorrectCreative", "NoFill",
            "TimeoutError", "InternalError", "NoFill")
        // For example, index 1 expands to "error 1" then "failed ConnectionError". The show
        // failure prints its code 4 but reports "show failed", not a LoadingError.
        assertEquals(mapped.flatMapIndexed { code, error -> listOf("error $code", "failed $error") } +
            listOf("error 4", "show failed"), events.take())
    }

    @Test
    fun metaLoadsNativeTextsAndIconAndMapsErrors() {
        // This native load sends no revenue event, and its icon arrives as an
        // ImageData.LocalDrawable.
        MetaNativeAd().load(context, UnifiedNativeParams(), MetaNetwork.RequestParams("placement"), events)
        assertEquals(listOf("native Meta native ad|Placement placement|Open|null|LocalDrawable null"), events.take())
        val listener = MetaNativeAdListener(events)
        // Codes 1000, 1001 and 2000 map to ConnectionError, NoFill and InternalError, each after
        // an error line with its code.
        listOf(AdError.NETWORK_ERROR_CODE, AdError.NO_FILL_ERROR_CODE, AdError.SERVER_ERROR_CODE)
            .forEach { listener.onError(null, AdError(it, "e")) }
        // A null error prints no code line but still fails with InternalError.
        listener.onError(null, null)
        assertEquals(listOf("error 1000", "failed ConnectionError", "error 1001", "failed NoFill", "error 2000",
            "failed InternalError", "failed InternalError"), events.take())
    }

    @Test
    @Config(qualifiers = "w800dp")
    fun mintegralBannerTakesLeaderboardAndRewardedShowsOnlyWhenReady() {
        val banner = MintegralBanner()
        // On this 800dp-wide screen, the banner whose params pass true reports a 728x90 view.
        banner.load(context, UnifiedBannerParams(true), MintegralNetwork.RequestParams("p", "u", false), events)
        // The second request differs only in its second id. It fails with a null code and NoFill,
        // where other adapters here give IncorrectAdunit.
        banner.load(context, UnifiedBannerParams(), MintegralNetwork.RequestParams("p", "", false), events)
        val rewarded = MintegralRewardedAd()
        rewarded.show(activity, events)
        rewarded.load(context, UnifiedRewardedParams(), MintegralNetwork.RequestParams("p", "u", true), events)
        rewarded.show(activity, events)
        rewarded.show(activity, events)
        assertEquals(listOf("loaded MBBannerView 728x90 null", "error null", "failed NoFill", "show failed",
            "loaded null", "shown", "finished", "closed", "show failed"), events.take())
    }

    @Test
    fun yandexHandlerReportsTextsAndMapsErrors() {
        val handler = NativeAdLoadHandler(events)
        // With the first two assets null, the title comes out blank and the description null; "Go"
        // becomes the call to action and 4f the rating 4.0.
        handler.onAdLoaded(NativeAd(NativeAdAssets(null, null, "Go", 4f)))
        // INVALID_REQUEST, NETWORK_ERROR and NO_FILL print codes 2, 3 and 4 and map to
        // IncorrectAdunit, ConnectionError and NoFill. The unknown 99 falls back to InternalError.
        listOf(AdRequestError.INVALID_REQUEST, AdRequestError.NETWORK_ERROR, AdRequestError.NO_FILL, 99)
            .forEach { handler.onAdFailedToLoad(AdRequestError(it, "e")) }
        assertEquals(listOf("native |null|Go|4.0|null null", "error 2", "failed IncorrectAdunit", "error 3",
            "failed ConnectionError", "error 4", "failed NoFill", "error 99", "failed InternalError"), events.take())
    }

    /** Records the adapter's reports as short strings. */
    class Recorder : UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback, UnifiedRewardedCallback,
        UnifiedNativeCallback {
        private val list = mutableListOf<String>()
        /**
         * Holds the view from the last view-bearing onAdLoaded, which tests click to drive the
         * click callback.
         */
        var view: View? = null

        fun take() = list.toList().also { list.clear() }

        override fun onAdLoaded(view: View, width: Int, height: Int, impressionLevelData: ImpressionLevelData?) {
            this.view = view
            list += "loaded ${view.javaClass.simpleName} ${width}x$height ${impressionLevelData?.revenue}"
        }

        override fun onAdLoaded(impressionLevelData: ImpressionLevelData?) {
            list += "loaded ${impressionLevelData?.revenue}"
        }

        override fun onAdLoaded(nativeAd: UnifiedNativeAd, impressionLevelData: ImpressionLevelData?) {
            val icon = nativeAd.mediaAssets.icon
            // Fields, separated by |, are title, description, call to action, rating and icon
            // class name; an icon of another ImageData type shows as null. Revenue follows after a
            // space.
            list += "native ${nativeAd.title}|${nativeAd.description}|${nativeAd.callToAction}|${nativeAd.rating}|" +
                "${icon?.let { (it as? ImageData.LocalDrawable)?.javaClass?.simpleName }} ${impressionLevelData?.revenue}"
        }

        override fun printError(message: String?, code: Any?) { list += "error $code" }
        override fun onAdLoadFailed(loadingError: LoadingError) { list += "failed $loadingError" }
        override fun onAdClicked() { list += "clicked" }
        override fun onAdExpired() { list += "expired" }
        override fun onAdShowFailed() { list += "show failed" }
        override fun onAdRevenueReceived(impressionLevelData: ImpressionLevelData) { list += "revenue ${impressionLevelData.revenue}" }
        override fun onAdShown() { list += "shown" }
        override fun onAdClosed() { list += "closed" }
        override fun onAdFinished() { list += "finished" }
    }
}
