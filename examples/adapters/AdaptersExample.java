/*
 * Drives several ad network adapters inside a Robolectric environment the way the host SDK would,
 * and prints what each one reports. A single JUnit test method builds one resumed activity and one
 * ContextProvider, then for each network calls load, sometimes show or a click on the returned
 * view, and finally onDestroy. Each load and show gets a Printer, which implements all five
 * unified callback interfaces, prints every event under its label and keeps the last loaded view
 * so the test can click it afterwards. Some networks also get calls with empty ids, with no
 * activity, or with show before load or twice, each under its own label.
 */
package adapters;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.appodeal.ads.ImageData;
import com.appodeal.ads.ImpressionLevelData;
import com.appodeal.ads.adapters.bidon.banner.BidonBannerAdapter;
import com.appodeal.ads.adapters.bigo_ads.BigoAdsNetwork;
import com.appodeal.ads.adapters.bigo_ads.banner.BigoBannerAd;
import com.appodeal.ads.adapters.bigo_ads.interstitial.BigoInterstitialAd;
import com.appodeal.ads.adapters.bigo_ads.native_ad.BigoNativeUnified;
import com.appodeal.ads.adapters.bigo_ads.rewarded.BigoRewardedUnified;
import com.appodeal.ads.adapters.dtexchange.DTExchangeNetwork;
import com.appodeal.ads.adapters.dtexchange.banner.DTExchangeBanner;
import com.appodeal.ads.adapters.dtexchange.interstitial.DTExchangeInterstitial;
import com.appodeal.ads.adapters.iab.mraid.mrec.MraidMrecAdapter;
import com.appodeal.ads.adapters.iab.mraid.rewarded_video.MraidRewardedVideoAdapter;
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapterParams;
import com.appodeal.ads.adapters.iab.unified.IabLoadConfig;
import com.appodeal.ads.adapters.meta.MetaNetwork;
import com.appodeal.ads.adapters.meta.native_ad.MetaNativeAd;
import com.appodeal.ads.adapters.mintegral.MintegralNetwork;
import com.appodeal.ads.adapters.mintegral.banner.MintegralBanner;
import com.appodeal.ads.adapters.mintegral.rewarded.MintegralRewardedAd;
import com.appodeal.ads.adapters.yandex.native_ad.NativeAdLoadHandler;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.*;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import sg.bigo.ads.api.BigoAdSdk;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Appodeal core's part for the ad network adapters, under Robolectric: for each network
 * it loads one adapter of each kind, shows the full-screen ones, clicks the views, destroys them,
 * and prints every event the adapters report. The networks are stand-ins (see README). Run by
 * README's command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersExample {

    public static void main(String[] args) {
        // JUnitCore runs the class through RobolectricTestRunner, which sets up the Android
        // environment and shadows that run() needs. Calling run() directly would skip that setup.
        Result result = new JUnitCore().run(AdaptersExample.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when the test finished without failures, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, so adapters that show or
        // attach views get a live, resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same provider, with both the activity and the application, is used for every load
        // except the DT Exchange call that passes a null activity.
        ContextProvider context = new ContextProvider(activity, app);
        // This one params object is shared by the Bidon, Bigo and Mintegral banner loads and by
        // Bigo's onPrepareToShow.
        UnifiedBannerParams bannerParams = new UnifiedBannerParams(false);

        System.out.println("== Bidon");
        BidonBannerAdapter bidon = new BidonBannerAdapter();
        bidon.load(context, bannerParams, new BidonBannerAdapter.RequestParams(0.5), new Printer("banner"));
        // The view comes from the adapter itself, not the callback. click() does nothing when it
        // is null.
        click(bidon.getBannerView());
        bidon.onDestroy();

        System.out.println("== Bigo Ads");
        BigoNativeUnified bigoNative = new BigoNativeUnified();
        BigoAdsNetwork.RequestParams slot = new BigoAdsNetwork.RequestParams("slot-1");
        // This first load runs before BigoAdSdk.initialize, so its label records that the SDK was
        // not started. The next load repeats it after initialization, and a third uses an empty
        // slot id.
        bigoNative.load(context, new UnifiedNativeParams(), slot, new Printer("native (SDK not started)"));
        BigoAdSdk.initialize(app);
        bigoNative.load(context, new UnifiedNativeParams(), slot, new Printer("native"));
        bigoNative.load(context, new UnifiedNativeParams(), new BigoAdsNetwork.RequestParams(""), new Printer("native (no slot)"));
        BigoBannerAd bigoBanner = new BigoBannerAd();
        Printer bigoBannerPrinter = new Printer("banner");
        bigoBanner.load(context, bannerParams, slot, bigoBannerPrinter);
        bigoBanner.onPrepareToShow(activity, bannerParams);
        // The click goes to whatever view the banner's onAdLoaded handed to the printer. If the
        // load reported none, the field stays null and nothing is clicked.
        click(bigoBannerPrinter.view);
        BigoInterstitialAd bigoInterstitial = new BigoInterstitialAd();
        Printer bigoInterstitialPrinter = new Printer("interstitial");
        // show is called on an interstitial that was never loaded, then again after load. Both
        // share one printer, so their events print under the same label in call order.
        bigoInterstitial.show(activity, bigoInterstitialPrinter);
        bigoInterstitial.load(context, new UnifiedInterstitialParams(), slot, bigoInterstitialPrinter);
        bigoInterstitial.show(activity, bigoInterstitialPrinter);
        BigoRewardedUnified bigoRewarded = new BigoRewardedUnified();
        Printer bigoRewardedPrinter = new Printer("rewarded");
        bigoRewarded.load(context, new UnifiedRewardedParams(), slot, bigoRewardedPrinter);
        bigoRewarded.show(activity, bigoRewardedPrinter);
        bigoBanner.onDestroy();
        bigoInterstitial.onDestroy();
        bigoRewarded.onDestroy();
        bigoNative.onDestroy();

        System.out.println("== DT Exchange");
        DTExchangeBanner dtBanner = new DTExchangeBanner();
        Printer dtBannerPrinter = new Printer("banner");
        dtBanner.load(context, bannerParams, new DTExchangeNetwork.RequestParams("spot-1"), dtBannerPrinter);
        // The click goes to the first child of the reported container rather than to the container
        // itself.
        click(((ViewGroup) dtBannerPrinter.view).getChildAt(0));
        // Same spot id as the first banner load, but the provider has no activity, so this output
        // shows how the banner handles a missing activity.
        dtBanner.load(new ContextProvider(null, app), bannerParams, new DTExchangeNetwork.RequestParams("spot-1"),
                new Printer("banner (no activity)"));
        DTExchangeInterstitial dtInterstitial = new DTExchangeInterstitial();
        Printer dtInterstitialPrinter = new Printer("interstitial");
        dtInterstitial.load(context, new UnifiedInterstitialParams(), new DTExchangeNetwork.RequestParams("spot-2"),
                dtInterstitialPrinter);
        dtInterstitial.show(activity, dtInterstitialPrinter);
        // A second show on the same interstitial, after the first one already ran.
        dtInterstitial.show(activity, dtInterstitialPrinter);
        dtBanner.onDestroy();
        dtInterstitial.onDestroy();

        System.out.println("== MRAID (IAB)");
        // The anchor's href is relative ("/landing"), so where the click leads depends on the base
        // URL given in IabLoadConfig on the next line.
        String creative = "<a href=\"/landing\">Open</a><script src=\"mraid.js\"></script>";
        MraidAdapterParams mraidParams = new MraidAdapterParams(creative,
                new IabLoadConfig("https://ads.example/creative/"), null, Set.of("https"));
        MraidMrecAdapter mrec = new MraidMrecAdapter();
        Printer mrecPrinter = new Printer("mrec");
        mrec.load(context, new UnifiedMrecParams(), mraidParams, mrecPrinter);
        // Runs the work the MRAID load queued on the main looper, so the view can be reported to
        // the printer before it is clicked.
        idle();
        click(mrecPrinter.view);
        // Reads the intent of the activity the click started from Robolectric's record of started
        // activities, and prints its data URI.
        System.out.println("  mrec: opened " + shadowOf(app).getNextStartedActivity().getData());
        // An empty creative with no load config and an empty scheme set, printed under its own
        // label. The main looper is idled again for its events.
        mrec.load(context, new UnifiedMrecParams(), new MraidAdapterParams("", null, null, Set.of()), new Printer("mrec (empty creative)"));
        idle();
        MraidRewardedVideoAdapter mraidRewarded = new MraidRewardedVideoAdapter();
        Printer mraidRewardedPrinter = new Printer("rewarded");
        mraidRewarded.load(context, new UnifiedRewardedParams(), mraidParams, mraidRewardedPrinter);
        idle();
        mraidRewarded.show(activity, mraidRewardedPrinter);
        // A second show on the same MRAID rewarded ad.
        mraidRewarded.show(activity, mraidRewardedPrinter);
        mrec.onDestroy();
        mraidRewarded.onDestroy();

        System.out.println("== Meta");
        MetaNativeAd meta = new MetaNativeAd();
        meta.load(context, new UnifiedNativeParams(), new MetaNetwork.RequestParams("placement-1"), new Printer("native"));
        // Same as the previous load but with an empty placement id.
        meta.load(context, new UnifiedNativeParams(), new MetaNetwork.RequestParams(""), new Printer("native (no placement)"));
        meta.onDestroy();

        System.out.println("== Mintegral");
        MintegralBanner mintegralBanner = new MintegralBanner();
        Printer mintegralBannerPrinter = new Printer("banner");
        mintegralBanner.load(context, bannerParams, new MintegralNetwork.RequestParams("placement-1", "unit-1", true),
                mintegralBannerPrinter);
        click(mintegralBannerPrinter.view);
        MintegralRewardedAd mintegralRewarded = new MintegralRewardedAd();
        Printer mintegralRewardedPrinter = new Printer("rewarded");
        // show on a rewarded ad that has not been loaded yet; the load and a second show follow on
        // the same printer.
        mintegralRewarded.show(activity, mintegralRewardedPrinter);
        mintegralRewarded.load(context, new UnifiedRewardedParams(),
                new MintegralNetwork.RequestParams("placement-2", "unit-2", true), mintegralRewardedPrinter);
        mintegralRewarded.show(activity, mintegralRewardedPrinter);
        mintegralBanner.onDestroy();
        mintegralRewarded.onDestroy();

        System.out.println("== Yandex (the example plays Yandex's native loader)");
        // The handler is given a Printer as its callback. The test then calls its listener methods
        // directly, once with a loaded native ad and once with a no-fill error.
        NativeAdLoadHandler yandex = new NativeAdLoadHandler(new Printer("native"));
        yandex.onAdLoaded(new NativeAd(new NativeAdAssets("Yandex native ad", "Body", null, 4.5f)));
        yandex.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "no ads"));
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now. No clock advance is needed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // Null-safe because a failed or view-less load leaves nothing to click.
        if (view != null) view.performClick();
    }

    /** The core's callback for one ad: prints each event the adapter reports. */
    static class Printer implements UnifiedBannerCallback, UnifiedMrecCallback, UnifiedInterstitialCallback,
            UnifiedRewardedCallback, UnifiedNativeCallback {
        /**
         * Label printed before each event, so output from several ads of one network can be told
         * apart.
         */
        private final String ad;
        /**
         * Set by the view-reporting onAdLoaded and read by run() for click(). It stays null until
         * such a load succeeds.
         */
        View view;

        Printer(String ad) {
            this.ad = ad;
        }

        private void print(String event) {
            System.out.println("  " + ad + ": " + event);
        }

        private static String revenue(ImpressionLevelData data) {
            // A null argument gives an empty suffix, so events without impression data print only
            // their name. Otherwise it appends, for example, " (net, revenue 0.5)".
            return data == null ? "" : " (" + data.getNetworkName() + ", revenue " + data.getRevenue() + ")";
        }

        private static String image(ImageData image) {
            // A Remote image prints its URL, null prints "none", and any other ImageData subtype
            // prints its simple class name, for example "LocalUri".
            if (image instanceof ImageData.Remote) return ((ImageData.Remote) image).getRemoteUrl();
            return image == null ? "none" : image.getClass().getSimpleName();
        }

        /**
         * Banner and MREC callbacks both land here. The view is stored first so the test can click
         * it once loading has reported.
         */
        @Override public void onAdLoaded(View view, int width, int height, ImpressionLevelData data) {
            this.view = view;
            print("loaded " + view.getClass().getSimpleName() + " " + width + "x" + height + revenue(data));
        }

        @Override public void onAdLoaded(ImpressionLevelData data) { print("loaded" + revenue(data)); }

        @Override public void onAdLoaded(UnifiedNativeAd nativeAd, ImpressionLevelData data) {
            print("loaded \"" + nativeAd.getTitle() + "\" / \"" + nativeAd.getDescription() + "\" / ["
                    + nativeAd.getCallToAction() + "] rating " + nativeAd.getRating() + ", icon "
                    + image(nativeAd.getMediaAssets().getIcon()) + ", media " + image(nativeAd.getMediaAssets().getMedia())
                    + revenue(data));
            // The assets are read and printed before the native ad is destroyed, so nothing is
            // read after destruction.
            nativeAd.onDestroy();
        }

        @Override public void printError(String message, Object code) { print("network error " + code + ": " + message); }
        @Override public void onAdLoadFailed(LoadingError error) { print("load failed: " + error); }
        @Override public void onAdClicked() { print("clicked"); }
        @Override public void onAdExpired() { print("expired"); }
        @Override public void onAdShowFailed() { print("show failed"); }
        @Override public void onAdRevenueReceived(ImpressionLevelData data) { print("revenue" + revenue(data)); }
        @Override public void onAdShown() { print("shown"); }
        @Override public void onAdClosed() { print("closed"); }
        @Override public void onAdFinished() { print("finished"); }
    }
}
