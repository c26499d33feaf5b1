/*
 * Hosts the main screen: a three-tab pager of calls, contacts and sounds, a toolbar showing minute
 * and casino balances, and a menu of help, feedback and ad-consent actions. It implements
 * MainView, so MainPresenter drives it: the presenter is created in onCreate and calls back to
 * start the sign-in and balance loaders, refresh balances, and show popups, errors and loading.
 * Lifecycle pairing matters: the network receiver is registered in onResume and unregistered in
 * onPause, and the SIP service is started and bound in onStart and unbound in onStop. Search text
 * lives in two @State strings kept across recreation by Icepick.
 */
package llc.blablatel.lib.screen.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.appodeal.consent.Consent;
import com.appodeal.consent.ConsentForm;
import com.appodeal.consent.ConsentFormListener;
import com.appodeal.consent.ConsentInfoUpdateListener;
import com.appodeal.consent.ConsentManager;
import com.appodeal.consent.ConsentManagerError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import icepick.Icepick;
import icepick.State;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.components.Advertising;
import llc.blablatel.lib.components.Balance;
import llc.blablatel.lib.components.calls.SipService;
import llc.blablatel.lib.components.calls.SipServiceActions;
import llc.blablatel.lib.data.api.RequestUpdateFcmToken;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.screen.balance.BalanceActivity;
import llc.blablatel.lib.screen.calls.CallsFragment;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.screen.casinoOnboarding.CasinoOnboardingFragment;
import llc.blablatel.lib.screen.contacts.ContactsFragment;
import llc.blablatel.lib.screen.contacts.ContactsPermissionGrantedEvent;
import llc.blablatel.lib.screen.general.CustomSnackbar;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.login.VerifyPhoneActivity;
import llc.blablatel.lib.screen.loginNoisely.FirstRunNoiselyActivity;
import llc.blablatel.lib.screen.sounds.SoundsFragment;
import llc.blablatel.lib.screen.sounds.SoundsView;
import llc.blablatel.lib.screen.text.TextActivity;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.MenuHelper;
import llc.blablatel.lib.utils.NetworkUtils;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.utils.PreferenceUtils;
import llc.blablatel.lib.widget.ViewPagerAdapter;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;

import org.greenrobot.eventbus.EventBus;
import org.rm3l.maoni.Maoni;
import org.rm3l.maoni.email.MaoniEmailListener;

public class MainActivity extends AppCompatActivity
        implements
        MainView,
        SoundsFragment.SoundsActivityInterface,
        ViewPager.OnPageChangeListener {
    /**
     * Request code for the combined contacts and call permission request;
     * onRequestPermissionsResult ignores results carrying any other code.
     */
    private static final int PERMISSION_REQUEST_CODE = 12;

    ViewPagerAdapter adapter;
    @BindView(R2.id.casino_secs)
    TextView mCasinoSecs;
    @BindView(R2.id.layout_hide_num)
    ConstraintLayout mLayoutHideMyNum;
    private PermissionsRequest mPermissionsRequest;
    @BindView(R2.id.viewpager)
    ViewPager pager;
    /**
     * Current search text, set by setTextQuery and kept across recreation through Icepick.
     */
    @State
    String mSearchQuery;
    /**
     * Search text carried over to the sounds tab; getSearchQuery reads it once and clears it.
     */
    @State
    String mSoundSearchQuery;
    @BindView(R2.id.switch_hide_num)
    SwitchCompat mSwitchHideMyNum;
    /**
     * Contacts plus call permissions, filled in the constructor so they are ready before onCreate
     * builds the PermissionsRequest.
     */
    String[] wantPermission;
    @BindView(R2.id.text_add_funds)
    TextView mTextAddFunds;
    @BindView(R2.id.text_minutes_0)
    TextView mTextMinutes_0;
    @BindView(R2.id.text_minutes)
    TextView mTextMinutes;
    @BindView(R2.id.tablayout)
    TabLayout tabLayout;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    private LoadingView mLoadingView;
    private Maoni.Builder mMaoniBuilder;
    private Menu mMenu;
    private MenuItem mSearchItem;
    private MainPresenter mPresenter;
    /**
     * Forwards connectivity changes to the presenter. The sticky broadcast delivered at
     * registration is skipped, so networkStateChange hears only changes that happen after each
     * onResume.
     */
    private final BroadcastReceiver mNetworkBroadcastReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int statusCode = NetworkUtils.getConnectivityStatus(context);
                    if (isInitialStickyBroadcast()) {
                        return;
                    }
                    MainActivity.this.mPresenter.networkStateChange(statusCode);
                }
            };


    /**
     * Once bound, asks the SIP service to register; the binder must implement SipServiceActions or
     * the cast throws ClassCastException.
     */
    private final ServiceConnection mSipConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((SipServiceActions) binder).register();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    public MainActivity() {
        wantPermission = PermissionsRequest.concatenateArrays(
                PermissionsRequest.CONTACTS,
                PermissionsRequest.getCallPermissions());
    }


    /**
     * Shows the balance in one of two text views. At zero, the add-funds prompt and mTextMinutes_0
     * reading 0 min are shown. Otherwise only mTextMinutes is shown, so a balance of 12 gives 12
     * min and hides the other two views. The toolbar title is cleared so that only these views
     * show.
     */
    private void setActivityTitle() {
        toolbar.setTitle("");
        if (Balance.getBalance() == 0) {
            mTextMinutes_0.setText(Balance.getBalance() + " min");
            mTextAddFunds.setVisibility(View.VISIBLE);
            mTextMinutes_0.setVisibility(View.VISIBLE);
            mTextMinutes.setVisibility(View.GONE);
        } else {
            mTextMinutes.setText(Balance.getBalance() + " min");
            mTextAddFunds.setVisibility(View.GONE);
            mTextMinutes_0.setVisibility(View.GONE);
            mTextMinutes.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }


    @Override
    public void executeGetBalanceRequest() {
        GetBalanceCallbacks callbacks = new GetBalanceCallbacks(this.mPresenter);
        // restartLoader starts a new request even while a loader with id 2 exists; ids 1 and 2
        // must stay distinct.
        getSupportLoaderManager().restartLoader(2, Bundle.EMPTY, callbacks);
    }


    @Override
    public void executeSignInRequest() {
        // Sign-in uses loader id 1. restartLoader discards any earlier sign-in loader, so a
        // repeated call always runs a fresh request.
        SignInCallbacks callbacks = new SignInCallbacks(this.mPresenter);
        getSupportLoaderManager().restartLoader(1, Bundle.EMPTY, callbacks);
    }


    @Override
    public void getFCMToken() {
        // Fetches the messaging token asynchronously. A failure is only logged; on success the
        // token is wrapped in a RequestUpdateFcmToken and handed to UpdateFcmTokenAsyncTask.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.e("apptag",
                                    "Fetching FCM registration token failed",
                                    task.getException());
                            return;
                        }
                        String token = task.getResult();
                        Log.d("apptag", token);
                        UpdateFcmTokenAsyncTask updateFcmTokenAsyncTask = new UpdateFcmTokenAsyncTask(new RequestUpdateFcmToken(
                                token));
                        updateFcmTokenAsyncTask.execute("");
                        Log.d("apptag", "New FCM token saved");
                    }
                });
    }


    @Override
    public String getSearchQuery() {
        // Falls back to the sounds-tab query when no main query is set, then clears the sounds
        // query so it is used only once. Example: if mSearchQuery is null and mSoundSearchQuery is
        // rain, the method returns rain and leaves mSearchQuery as rain and mSoundSearchQuery
        // empty.
        if (TextUtils.isEmpty(mSearchQuery)) {
            mSearchQuery = mSoundSearchQuery;
        }
        mSoundSearchQuery = "";
        return mSearchQuery;
    }


    @OnClick
    public void onClickBalance() {
        // Returns early when Helper.isDoubleClick reports a repeated tap, so the balance screen is
        // not opened twice.
        if (Helper.isDoubleClick()) {
            return;
        }
        BalanceActivity.start(this);
    }


    @OnClick
    public void onClickCasino() {
        if (Helper.isDoubleClick()) {
            return;
        }

        // The onboarding bottom sheet is shown until its viewed flag is set; after that the casino
        // screen opens directly.
        if (PreferenceUtils.getIsCasinoOnboardingViewed()) {
            CasinoActivity.start(this);
        } else {
            DialogFragment dialogFrag =
                    CasinoOnboardingFragment.newInstance("main");
            dialogFrag.setStyle(
                    R.style.AppBottomSheetDialogTheme,
                    R.style.AppBottomSheetDialogTheme);
            dialogFrag.show(
                    getSupportFragmentManager(),
                    "casino_onboarding_fragment");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before Icepick restores state and before any view below is touched;
        // the restore brings back both search strings after recreation.
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Starts the ad-consent check early; its callbacks end by calling Advertising.init.
        requestPersonalizeAds();

        setSupportActionBar(toolbar);
        mPermissionsRequest =
                new PermissionsRequest(this, wantPermission, PERMISSION_REQUEST_CODE);

        // mLoadingView is set before the presenter is created and initialised, so any showLoading
        // or hideLoading call the presenter makes from init has a view to use.
        mLoadingView = LoadingDialog.view(getSupportFragmentManager());
        mPresenter = new MainPresenter(this);
        mPresenter.init();

        adapter = new FragmentPagerAdapter();
        adapter.addTitle(0, getString(R.string.tab_calls));
        adapter.addTitle(1, getString(R.string.tab_contacts));
        adapter.addTitle(2, getString(R.string.tab_sounds));
        // A limit of 3 covers both neighbours of any page, so all three tab fragments stay alive
        // and switching tabs does not recreate them.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(adapter);
        // Opens on the contacts tab, position 1.
        pager.setCurrentItem(1);
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(this);

        // The checked-change listener is already bound at this point. If the saved value differs
        // from the switch's initial state, this call fires onSwitchChange, which writes the same
        // value back.
        mSwitchHideMyNum.setChecked(PreferenceUtils.getHideMyNum());

        String providerName = "com.noise.me.fileprovider";
        mMaoniBuilder = new Maoni.Builder(providerName);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Both menu resources go into the same Menu. mSearchItem comes from the search menu and
        // may be absent, hence the null check.
        inflater.inflate(R.menu.menu_main, menu);
        inflater.inflate(R.menu.menu_search, menu);
        mMenu = menu;
        mSearchItem = menu.findItem(R.id.action_search);
        final MenuHelper menuHelper = new MenuHelper(this, menu);
        if (mSearchItem != null) {
            mSearchItem.setOnActionExpandListener(
                    new MenuItem.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            // Acts only while the search view still reports itself expanded, then
                            // re-enables the other items and reverses the toolbar animation.
                            if (mSearchItem.isActionViewExpanded()) {
                                menuHelper.setMenuItemsState(true);
                                menuHelper.animateSearchToolbar(1, false, false);
                            }
                            return true;
                        }


                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            // Hides the other menu items while searching and animates the toolbar
                            // into search mode; returning true lets the expansion go ahead.
                            menuHelper.setMenuItemsState(false);
                            menuHelper.animateSearchToolbar(1, true, true);

                            return true;
                        }
                    });
        }
        // Refreshes the minute and casino texts each time the menu is built.
        updateBalance();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each known item is handled and returns true; any other item goes to the superclass. Any
        // exception is logged and the item still counts as handled. For example, an
        // ActivityNotFoundException when no app can open a web page does not crash the screen.
        try {
            if (id == R.id.action_send_feedback) {
                // Builds and opens a feedback screen that sends its report by email.
                mMaoniBuilder.withListener(new MaoniEmailListener(
                        MainActivity.this,
                        "support@vendor.example"))
                        .build()
                        .start(MainActivity.this);
                return true;
            }

            if (id == R.id.action_ads_settings) {
                showPersonalizeAdsRequest();
                return true;
            }

            if (id == R.id.action_balance) {
                BalanceActivity.start(this);
                return true;
            }

            if (id == R.id.action_coverage) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.vendor.example/#coverage"));
                startActivity(intent);
                return true;
            }

            if (id == R.id.action_how_it_works) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.vendor.example/#how-to"));
                startActivity(intent);
                return true;
            }

            if (id == R.id.action_faq) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.vendor.example/#faq"));
                startActivity(intent);
                return true;
            }

            if (id == R.id.action_about) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.vendor.example/"));
                startActivity(intent);
                return true;
            }

            // The privacy policy and terms open bundled string resources in TextActivity, not a
            // web page.
            if (id == R.id.action_privacy_policy) {
                TextActivity.start(
                        MainActivity.this,
                        R.string.action_privacy_policy,
                        R.string.text_privacy_policy);
                return true;
            }

            if (id == R.id.action_terms_conditions) {
                TextActivity.start(
                        MainActivity.this,
                        R.string.action_terms_conditions,
                        R.string.text_terms_and_conditions);
                return true;
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            Log.e("apptag", "Menu action failed", e);
            return true;
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(
            int position,
            float positionOffset,
            int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // When the tab changes while search is expanded, the toolbar and status bar are reset to
        // the theme colours. Moving to the sounds tab, position 2, carries the search text over:
        // getSearchQuery clears mSoundSearchQuery and returns the query, which is then stored back
        // into it. For example, mSearchQuery dog leaves both strings set to dog.
        if (mSearchItem != null && mSearchItem.isActionViewExpanded()) {
            toolbar.setBackgroundColor(
                    MenuHelper.getThemeColor(
                            MainActivity.this,
                            R.attr.colorPrimary));
            getWindow().setStatusBarColor(MenuHelper.getThemeColor(
                    MainActivity.this,
                    R.attr.colorPrimaryDark));
            if (position == 2) {
                mSoundSearchQuery = getSearchQuery();
            }
        }
        // onResume is called directly so the selected tab refreshes, because with all pages kept
        // alive none is recreated on selection. The fragment may be null if it has not been
        // created yet.
        final Fragment fragment = adapter.getFragment(position);
        if (fragment != null) {
            fragment.onResume();
        }
    }


    @Override
    protected void onPause() {
        // Pairs with the registration in onResume. The receiver is registered on the application
        // context, so without this call it would keep firing into this activity after the activity
        // leaves the foreground.
        unRegisterNetworkStateListener();
        super.onPause();
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Handles only this screen's request code. When contacts permission is granted, a
        // ContactsPermissionGrantedEvent is posted on the default EventBus for its subscribers.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            mPermissionsRequest.onRequestPermissionsResult(permissions, grantResults);
            if (mPermissionsRequest.isRequestPermissionGranted(android.Manifest.permission.READ_CONTACTS)) {
                EventBus.getDefault().post(new ContactsPermissionGrantedEvent());
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        // Each resume registers the receiver once, matching the single unregister in onPause.
        registerNetworkStateListener();
        super.onResume();
        // Each return to the screen lets the presenter show an ad and any pending message.
        mPresenter.showAdvertising();
        mPresenter.showMessageFromOtherActivity();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes both search strings into the Bundle after super has filled it.
        Icepick.saveInstanceState(this, outState);
    }


    public void registerNetworkStateListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplicationContext().registerReceiver(
                mNetworkBroadcastReceiver,
                intentFilter);
    }


    @Override
    public void showCasinoMinuteAddedMessage(String message) {
        // Blinks the minutes text. Each 500 ms run fades fully out or back in, and repeatCount 7
        // with REVERSE gives 8 runs, 4 seconds in all, ending visible. The snackbar stays for 6000
        // ms, longer than the blinking.
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(7);
        animation.setRepeatMode(Animation.REVERSE);
        if (mTextMinutes != null) mTextMinutes.startAnimation(animation);

        CustomSnackbar.make(
                getLayoutForSnackbar(),
                message,
                6000)
                .setAction(
                        getResources().getText(R.string.action_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .show();
    }


    @Override
    public void showMessage(PopupDto popupDto) {
        // The popup is anchored to the content view, inflated from the dialer layout, and given
        // the presenter.
        View viewForSnackbar = getLayoutForSnackbar();
        Popup.make(
                popupDto,
                this
        )
                .setLayout(R.layout.activity_dialer)
                .setView(viewForSnackbar)
                .setPresenter(mPresenter)
                .show();
    }


    void showPersonalizeAdsRequest() {
        final Activity activity = this;
        // Loads the consent form and shows it as soon as it is ready. Advertising.init runs
        // whether the user closes the form or the form fails; on close, the chosen consent is
        // first passed to Appodeal.
        new ConsentForm(
                this,
                new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded(@NonNull ConsentForm consentForm) {
                        consentForm.show();
                    }


                    @Override
                    public void onConsentFormOpened() {
                    }


                    @Override
                    public void onConsentFormClosed(Consent consent) {
                        Appodeal.updateConsent(consent);
                        Advertising.init(activity);
                    }


                    @Override
                    public void onConsentFormError(ConsentManagerError error) {
                        Advertising.init(activity);
                    }
                })
                .load();
    }


    @Override
    public void startVerifyPhoneActivity() {
        // Picks the sign-in screen by Config.isAuthByGoogle, then finishes this activity so it is
        // not left on the back stack behind that screen.
        if (Config.isAuthByGoogle()) {
            FirstRunNoiselyActivity.start(this);
        } else {
            VerifyPhoneActivity.start(this, null, VerifyPhoneActivity.VERIFY_TYPE_SIP_CALL);
        }
        finish();
    }


    @Override
    public void updateBalance() {
        setActivityTitle();
        mCasinoSecs.setText(getString(
                R.string.msg_casino_current_secs,
                Balance.getBalanceCasino()));
    }


    @Override
    public void updateNewSoundsTabTitle(Integer newSoundsCount) {
        // A count of 3 gives the sounds title followed by (3), while zero or less leaves the plain
        // title. The Integer is unboxed for the comparison, so null throws NullPointerException.
        // The title is stored in the adapter and also set directly on the existing tab.
        String title = getString(R.string.tab_sounds);
        if (newSoundsCount > 0) {
            title += " (" + newSoundsCount + ")";
        }
        adapter.addTitle(2, title);
        TabLayout.Tab tabSounds = tabLayout.getTabAt(2);
        if (tabSounds != null) {
            tabSounds.setText(title);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void updateSoundsFragment() {
        // Sounds sits at position 2, and the cast requires that fragment to implement SoundsView.
        // Nothing happens if the fragment has not been created yet.
        SoundsView fragment = (SoundsView) adapter.getFragment(2);
        if (fragment != null) {
            fragment.loadData();
        }
    }


    private View getLayoutForSnackbar() {
        return findViewById(android.R.id.content);
    }


    @Override
    public boolean checkPermission() {
        // Checks the full set of contacts and call permissions; checkPermissionAbto checks only
        // the call permissions.
        return mPermissionsRequest.checkPermission();
    }


    @Override
    public boolean checkPermissionAbto() {
        return mPermissionsRequest.checkPermission(
                PermissionsRequest.getCallPermissions());
    }


    @Override
    public void hideLoading() {
        mLoadingView.hideLoading();
    }


    @OnClick
    public void onClickLayoutHideNum() {
        // Tapping the row toggles the switch, which fires onSwitchChange and saves the new value.
        mSwitchHideMyNum.setChecked(!mSwitchHideMyNum.isChecked());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // keeps the SIP account registered in the background while the app is in use
        Intent sipService = new Intent(this, SipService.class);
        // The service is started as well as bound, so it keeps running after onStop unbinds.
        startService(sipService);
        bindService(sipService, mSipConnection, BIND_AUTO_CREATE);
    }


    @Override
    protected void onStop() {
        super.onStop();
        unbindService(mSipConnection);
    }


    @OnCheckedChanged
    public void onSwitchChange(CompoundButton switchView, boolean isChecked) {
        // Persists every change, including one caused by restoring the saved value in onCreate.
        PreferenceUtils.saveHideMyNum(isChecked);
    }


    @Override
    public void requestPermission() {
        mPermissionsRequest.requestPermission();
    }


    void requestPersonalizeAds() {
        final Activity activity = this;
        // Updates consent info for the ad app key. The form is shown only when ConsentManager says
        // it should be; otherwise, or if the update fails, ads are initialised directly.
        ConsentManager.requestConsentInfoUpdate(
                this,
                Advertising.getAppKey(),
                new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(@NonNull Consent consent) {
                        super.onConsentInfoUpdated(consent);
                        if (ConsentManager.getShouldShow()) {
                            showPersonalizeAdsRequest();
                        } else {
                            Advertising.init(activity);
                        }
                    }


                    @Override
                    public void onFailedToUpdateConsentInfo(@NonNull ConsentManagerError error) {
                        super.onFailedToUpdateConsentInfo(error);
                        Advertising.init(activity);
                    }
                });
    }


    @Override
    public void setTextQuery(String searchQuery) {
        // Stores the search text; getSearchQuery returns it until it is replaced.
        mSearchQuery = searchQuery;
    }


    @Override
    public void showAdvertising() {
        // Shows an interstitial ad with this activity as host.
        Appodeal.show(
                this,
                Appodeal.INTERSTITIAL);
    }


    @Override
    public void showError(String error) {
        ErrorDialog errorDialog = new ErrorDialog(this);
        errorDialog.show(error);
    }


    @Override
    public void showLoading(@Nullable String message) {
        mLoadingView.showLoading(message);
    }


    @Override
    public void startCall(Sound sound) {
    }


    public void unRegisterNetworkStateListener() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. onResume always runs before onPause, which keeps the register and unregister
        // calls balanced.
        getApplicationContext().unregisterReceiver(mNetworkBroadcastReceiver);
    }


    /**
     * Supplies the tab fragments by position: 0 is calls, 1 is contacts and 2 is sounds. Any other
     * position gets null.
     */
    private class FragmentPagerAdapter extends ViewPagerAdapter {
        public FragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }


        @Override
        protected Fragment instantiateFragment(int position) {
            switch (position) {
                case 0:
                    return CallsFragment.newInstance();
                case 1:
                    return ContactsFragment.newInstance();
                case 2:
                    return SoundsFragment.newInstance(false);
            }
            return null;
        }
    }
}
