/*
 * Dialer screen made of a contacts list above a slide-in keypad, both as fragments placed into a
 * ConstraintLayout. The keypad is shown or hidden by rewriting constraints with a transition, and
 * the dialer button's visibility doubles as the "keypad open" flag. Typed text passes from the
 * keypad through onKeyboardClick into the contacts fragment, which filters on it. Back presses,
 * popup messages and call permissions go through DialerPresenter, which queries the screen state
 * through the DialerView methods here.
 */
package llc.blablatel.lib.screen.dialer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.utils.PermissionsRequest;
import llc.blablatel.lib.widget.popup.Popup;
import llc.blablatel.lib.widget.popup.PopupDto;

public class DialerActivity extends AppCompatActivity implements DialerView {
    @BindView(R2.id.button_dialer)
    FloatingActionButton mButtonDialer;
    @BindView(R2.id.fragment_dialer)
    FrameLayout mLayoutDialer;
    @BindView(R2.id.constraint_layout)
    ConstraintLayout mConstraintLayout;

    private FragmentManager mFragmentManager;
    private DialerContactsFragment mContactsFragment;
    private DialerFragment mDialerFragment;
    private DialerPresenter mPresenter;
    private String mDialerText;
    private PermissionsRequest mPermissionsRequest;

    /**
     * Only permission results with this code are passed to mPermissionsRequest; the contacts
     * fragment uses 10.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;
    
    
    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, DialerActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void finishActivity(Boolean withDelay) {
        // With a delay the keypad is collapsed now and the activity finishes 300 ms later, so the
        // collapse transition has time to play.
        if (withDelay) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 300);
            hideDialer();
        } else {
            finish();
        }
    }


    @Override
    public void hideDialer() {
        // Collapses the keypad: the contacts area is stretched to the parent bottom, and the
        // keypad's top is tied to the bottom of the contacts area, which places it below the
        // screen.
        TransitionManager.beginDelayedTransition(mConstraintLayout);
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        set.clear(R.id.fragment_dialer_contacts, ConstraintSet.BOTTOM);
        set.connect(R.id.fragment_dialer_contacts, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.clear(R.id.fragment_dialer, ConstraintSet.BOTTOM);
        set.connect(R.id.fragment_dialer, ConstraintSet.TOP, R.id.fragment_dialer_contacts, ConstraintSet.BOTTOM);
        // A visible button is what isDialerVisible reads as "keypad closed".
        set.setVisibility(R.id.button_dialer, ConstraintSet.VISIBLE);
        set.applyTo(mConstraintLayout);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer);
        ButterKnife.bind(this);

        // Requests the call permissions with code 2; the result comes back through
        // onRequestPermissionsResult.
        mPermissionsRequest = new PermissionsRequest(this, PermissionsRequest.getCallPermissions(), PERMISSION_REQUEST_CODE);

        mPresenter = new DialerPresenter(this);
        mPresenter.init();

        mFragmentManager = getSupportFragmentManager();
        // A zero delay still defers loading the fragments until after onCreate returns and the
        // current message is handled.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadInitialFragments();
            }
        }, 0);
    }


    private void loadInitialFragments() {
        // The activity may have been destroyed before the posted runnable runs, and a transaction
        // would then fail.
        if (isDestroyed()) {
            return;
        }

        mContactsFragment = DialerContactsFragment.newInstance();
        mDialerFragment = DialerFragment.newInstance();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up);
        transaction.replace(R.id.fragment_dialer_contacts, mContactsFragment);
        transaction.replace(R.id.fragment_dialer, mDialerFragment);
        // Allowing state loss keeps the commit from throwing if the activity state has already
        // been saved by the time this runs.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onKeyboardClick(String text) {
        // The text is kept for getDialerText, which the presenter can query, and is then passed on
        // so the contacts list filters on it.
        mDialerText = text;
        mContactsFragment.onKeyboardClick(text);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // super is still called after this, so fragments also receive their own request codes.
            mPermissionsRequest.onRequestPermissionsResult(permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onResume() {
        mPresenter.showMessageFromOtherActivity();
        super.onResume();
    }


    @OnClick
    public void showDialer() {
        TransitionManager.beginDelayedTransition(mConstraintLayout);
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        set.clear(R.id.fragment_dialer, ConstraintSet.TOP);
        set.connect(R.id.fragment_dialer, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        set.clear(R.id.fragment_dialer_contacts, ConstraintSet.BOTTOM);
        set.connect(R.id.fragment_dialer_contacts, ConstraintSet.BOTTOM, R.id.fragment_dialer, ConstraintSet.TOP);
        set.setVisibility(R.id.button_dialer, ConstraintSet.GONE);
        set.applyTo(mConstraintLayout);
    }


    @Override
    public void showMessage(PopupDto dto) {
        // The popup is attached to the keypad container and reports back to the presenter.
        Popup.make(dto, this).setLayout(R.layout.activity_dialer).setView(mLayoutDialer). setPresenter(mPresenter).show();
    }


    @Override
    public boolean checkPermission() {
        return mPermissionsRequest.checkPermission();
    }


    @Override
    public String getDialerText() {
        return mDialerText;
    }


    @Override
    public int getItemCount() {
        // Returns 0 while the contacts fragment has no adapter yet, that is, before its contacts
        // finish loading.
        return mContactsFragment.getItemCount();
    }


    @Override
    public Boolean isDialerVisible() {
        // True only after showDialer has set the button to GONE; hideDialer sets it back to
        // VISIBLE.
        return mButtonDialer.getVisibility() == View.GONE;
    }


    @Override
    public void onBackPressed() {
        // The default back handling does not run here; any finishing has to come through the
        // presenter.
        mPresenter.onBackPressed();
    }


    @Override
    public void requestPermission() {
        mPermissionsRequest.requestPermission();
    }
}
