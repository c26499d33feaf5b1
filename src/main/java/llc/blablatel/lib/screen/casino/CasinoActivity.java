/*
 * Hosts a rewarded-video game. onCreate opens the play fragment, a rewarded video credits the
 * result, and a follow-up fragment shows either the seconds won or the limit-reached screen.
 * Progress lives in PreferenceUtils as the last play record and its advertising-shown flag, so
 * startPlay, onResume and the bus handlers all read the same stored state rather than fields.
 * Errors and a missing ad are stored as a popup message and the activity finishes, leaving the
 * message for the next screen that reads it. Expired or failed videos just close the screen.
 */
package llc.blablatel.lib.screen.casino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appodeal.ads.Appodeal;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.screen.casino.events.RewardedVideoExpiredEvent;
import llc.blablatel.lib.screen.casino.events.RewardedVideoFinishedEvent;
import llc.blablatel.lib.screen.casino.events.RewardedVideoShowFailedEvent;
import llc.blablatel.lib.screen.casinoOnboarding.CasinoOnboardingFragment;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CasinoActivity extends AppCompatActivity implements CasinoActivityInterface {

    private FragmentManager mFragmentManager;

    private LoadingView mLoadingView;

    @BindView(R.id.casino_layout)
    LinearLayout mLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Saves the notice rather than showing it, because the activity finishes at once and the popup
     * is read back by whichever screen resumes next.
     */
    private void showAdvertisingNotLoadedMessage() {
        PopupDto popupDto = new PopupDto()
                .setMessage(getString(R.string.msg_no_ads_for_showing));
        PreferenceUtils.saveMessageFromOtherActivity(popupDto);
        finish();
    }

    private void showMessageFromOtherActivity() {
        // Clearing before showing means a stored message is shown once only, even if onResume runs
        // again.
        PopupDto messageFromOtherActivity = PreferenceUtils.getMessageFromOtherActivity();
        if (messageFromOtherActivity != null) {
            PreferenceUtils.saveMessageFromOtherActivity(null);
            Popup.make(messageFromOtherActivity, CasinoActivity.this)
                    .setLayout(R.layout.activity_dialer)
                    .setView(mLayout)
                    .show();
        }
    }

    public static void start(@NonNull Activity activity) {
        Intent starter = new Intent(activity, CasinoActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }

    @Override
    public void showError(String error) {
        PopupDto popupDto = new PopupDto()
                .setMessage(error);
        PreferenceUtils.saveMessageFromOtherActivity(popupDto);
        finish();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }

    @Override
    public void startPlay() {
        Log.d("noisemetag", "startPlay()");
        ResponseCasinoPlay lastCasinoPlay = PreferenceUtils.getLastCasinoPlay();
        // A play whose video already played is not restarted; onResume moves it on through
        // advertisingFinished instead.
        if (lastCasinoPlay != null && lastCasinoPlay.isAdvertisingShown()) {
            return;
        }

        // Dividing epoch milliseconds by 1000 keeps whole seconds, e.g. 5,999 ms becomes 5.
        int currentTimeInSec = (int) (System.currentTimeMillis() / 1000);
        PreferenceUtils.saveLastCasinoPlayTime(currentTimeInSec);

        Log.d("noisemetag", "CasinoPlayFragment newInstance");
        Fragment fragment = CasinoPlayFragment.newInstance();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap commit even after the activity has saved its
        // state, accepting that it may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showAdvertising() {
        // Only a video that is already loaded is shown; otherwise the player gets a no-ads notice
        // and the screen closes.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(this, Appodeal.REWARDED_VIDEO);
        } else {
            showAdvertisingNotLoadedMessage();
        }
    }

    @Override
    public void advertisingFinished() {
        Log.d("noisemetag", "advertisingFinished()");

        ResponseCasinoPlay lastCasinoPlay = PreferenceUtils.getLastCasinoPlay();
        // The balance-refresh flag is set before the null check, so even the finish path asks for
        // a refresh.
        PreferenceUtils.saveIsNeedUpdateBalance(true);
        if (lastCasinoPlay == null) {
            finish();
            return;
        }

        // The limit flag on the stored play picks the follow-up: the seconds won when not
        // exceeded, the limit screen otherwise.
        if (!lastCasinoPlay.isLimitExceeded()) {
            Log.d("noisemetag", "CasinoSecondsAddedFragment newInstance, secs = " + lastCasinoPlay.getSecs());
            Fragment fragment = CasinoSecondsAddedFragment.newInstance(lastCasinoPlay.getSecs());

            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            Log.d("noisemetag", "CasinoLimitExceededFragment newInstance");
            Fragment fragment = CasinoLimitExceededFragment.newInstance();

            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always finishes the activity instead of popping fragments, since fragments here are
        // swapped with replace and never added to a back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casino);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        mFragmentManager = getSupportFragmentManager();

        mLoadingView = LoadingDialog.view(getSupportFragmentManager());

        // Registration here pairs with the unregister in onDestroy; without that, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);

        // The rewarded video callbacks are set before startPlay, so they are in place before any
        // video can be shown from the play fragment.
        Appodeal.setRewardedVideoCallbacks(new CasinoRewardedVideoCallbacks());

        startPlay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_casino_help, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        Log.d("noisemetag", "CasinoActivity onDestroy()");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Any exception while opening help or navigating is swallowed, and the item is reported as
        // handled.
        try {
            if (itemId == R.id.action_help) {
                // Opens the onboarding sheet with the "casino" argument, styled as a bottom sheet.
                DialogFragment bottomSheetDialogFragment = CasinoOnboardingFragment.newInstance("casino");
                bottomSheetDialogFragment.setStyle(R.style.AppBottomSheetDialogTheme, R.style.AppBottomSheetDialogTheme);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "casino_onboarding_fragment");

                return true;
            }

            if (itemId == android.R.id.home) {
                onBackPressed();

                return true;
            }

            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with activityResumed in onResume; App.isActivityVisible is checked in
        // onRewardedVideoFinished before the screen advances.
        App.activityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.activityResumed();

        Log.d("noisemetag", "CasinoActivity onResume()");

        // Covers a video that finished while the activity was not visible: the stored flag
        // survives, so the follow-up fragment is shown on return.
        ResponseCasinoPlay lastCasinoPlay = PreferenceUtils.getLastCasinoPlay();
        if (lastCasinoPlay != null && lastCasinoPlay.isAdvertisingShown()) {
            advertisingFinished();
        }

        showMessageFromOtherActivity();
    }

    @Subscribe
    public void onRewardedVideoFinished(RewardedVideoFinishedEvent event) {
        // The stored play is updated and saved before any screen change, so the advertising-shown
        // state holds even in the background, where advancing waits for onResume.
        ResponseCasinoPlay lastCasinoPlay = PreferenceUtils.getLastCasinoPlay();
        Log.d("noisemetag", "onRewardedVideoFinished");
        if (lastCasinoPlay != null) {
            Log.d("noisemetag", "setAdvertisingShown = true");
            lastCasinoPlay.setAdvertisingShown(true);
            PreferenceUtils.saveLastCasinoPlay(lastCasinoPlay);

            if(App.isActivityVisible()) {
                Log.d("noisemetag", "App.isActivityVisible()");
                advertisingFinished();
            }
        } else {
            // Without a stored play there is nothing to credit, so the screen closes.
            finish();
        }
    }

    @Subscribe
    public void onRewardedVideoExpired(RewardedVideoExpiredEvent event) {
        finish();
    }

    @Subscribe
    public void onRewardedVideoShowFailed(RewardedVideoShowFailedEvent event) {
        finish();
    }
}
