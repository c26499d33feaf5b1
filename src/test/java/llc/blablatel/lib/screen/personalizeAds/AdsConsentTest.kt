/*
 * Runs the ad consent flow that MainActivity starts, and the personalised-ads screen, under
 * Robolectric. The consent test points ConsentState.url at a local ApiServer and the API host at
 * port 1 on the same machine. awaitConsentForm polls what MainActivity started until one intent is
 * for ConsentActivity, and that intent is used to build the form itself. The second test resolves
 * PersonalizeAdsActivity through its intent action, then taps through its yes page.
 */
package llc.blablatel.lib.screen.personalizeAds

import android.content.Intent
import android.os.Looper
import android.view.View
import com.appodeal.ads.Appodeal
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.internal.ConsentState
import com.appodeal.consent.view.ConsentActivity
import llc.blablatel.lib.R
import llc.blablatel.lib.data.api.ApiFactory
import llc.blablatel.lib.screen.main.MainActivity
import llc.blablatel.lib.utils.Config
import llc.blablatel.lib.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class AdsConsentTest {

    /**
     * Drains the main looper and the started-activity queue for up to ten seconds, discarding
     * other intents and sleeping only while the queue is empty. Throws AssertionError if no
     * consent form starts in time.
     */
    private fun awaitConsentForm(main: MainActivity): Intent {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(main).nextStartedActivity
            if (started?.component?.className == ConsentActivity::class.java.name) return started
            if (started == null) Thread.sleep(20)
        }
        throw AssertionError("no consent form")
    }

    /** The main screen shows the consent form; closing it saves the consent, then ads start. */
    @Test
    fun consentFormThenAdsThenTheInterstitialOnce() {
        val server = ApiServer.start(0)
        // Set before the main screen is built, which is when the consent check runs.
        ConsentState.url = "http://127.0.0.1:${server.port}/consent"
        Config.API_HOST = "http://127.0.0.1:1/"
        ApiFactory.recreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        val form = Robolectric.buildActivity(ConsentActivity::class.java, awaitConsentForm(main.get())).setup()
        // Back closes the form. The checks then require that it finished, that ConsentManager no
        // longer asks to show it, and that both interstitial and rewarded ads are loaded.
        form.get().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.get().isFinishing)
        assertFalse(ConsentManager.getShouldShow())
        assertTrue(Appodeal.isLoaded(Appodeal.INTERSTITIAL) && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO))

        // a call ended for a user who never paid: the interstitial is due once, at the next resume
        PreferenceUtils.saveIsNeedShowAdvertising(true)
        // As in MainActivityTest, the resume after pause consumes the flag.
        main.pause().resume()
        assertFalse(PreferenceUtils.getIsNeedShowAdvertising())

        // The ads-settings menu item opens the consent form again, even though consent has already
        // been saved.
        shadowOf(main.get()).clickMenuItem(R.id.action_ads_settings)
        assertNotNull(awaitConsentForm(main.get()))
        server.stop()
    }

    @Test
    fun personalisedAdsPagesOpenByTheirActionAndKeepTheChoice() {
        val app = RuntimeEnvironment.getApplication()
        // The action string and the app's package together must resolve to PersonalizeAdsActivity
        // in the manifest.
        val intent = Intent("llc.blablatel.lib.PERSONALIZE_ADS").setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(PersonalizeAdsActivity::class.java.name, name)
        val activity = Robolectric.buildActivity(PersonalizeAdsActivity::class.java, intent).setup().get()

        // Yes saves the personalised choice and swaps in YesFragment; that page's OK button then
        // finishes the screen.
        activity.findViewById<View>(R.id.button_yes)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(PreferenceUtils.getIsPersonalizedAds())
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is YesFragment)
        activity.findViewById<View>(R.id.button_ok)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
