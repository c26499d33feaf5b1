/*
 * Hosts the first-run flow. onCreate builds the loading view, the presenter and a Google sign-in
 * client that asks for an ID token, then shows the welcome fragment. Fragment clicks come back
 * through FirstRunInterface, and the Google result arrives in onActivityResult and goes to
 * SignUpPresenter, which calls back here to start a loader. Each sign-up loader reports to the
 * presenter, which hides loading, destroys the loaders and then shows an error or opens
 * MainActivity.
 */
package llc.blablatel.lib.screen.loginNoisely;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.general.ErrorDialog;
import llc.blablatel.lib.screen.general.LoadingDialog;
import llc.blablatel.lib.screen.general.LoadingView;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.utils.Config;

public class FirstRunNoiselyActivity extends AppCompatActivity implements FirstRunInterface {

    /**
     * Request code that onActivityResult matches to pick out the result of the intent started in
     * onClickGoogleSignIn.
     */
    private static final int GOOGLE_SIGN_IN = 13;

    private FragmentManager mFragmentManager;
    private GoogleSignInClient mGoogleSignInClient;
    private LoadingView mLoadingView;
    private SignUpPresenter mPresenter;

    /**
     * Not added to the back stack, so the welcome fragment is the bottom screen that the skip
     * screen returns to; commitAllowingStateLoss lets the commit run even after state has been
     * saved.
     */
    private void showWelcomeFragment() {

        WelcomeNoiselyFragment fragment = WelcomeNoiselyFragment.newInstance();
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, FirstRunNoiselyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void destroyLoader() {
        // Uses the same ids as initLoader (7 anonymous, 14 Google), so the next attempt builds a
        // new loader and sends a new request instead of getting the old result again.
        getSupportLoaderManager().destroyLoader(7);
        getSupportLoaderManager().destroyLoader(14);
    }

    @Override
    public void executeSignUpAnonymousRequest() {

        // The anonymous path shows loading here; on the Google path SignUpPresenter shows it
        // before calling executeSignUpGoogleRequest.
        showLoading(null);
        SignUpAnonymousCallbacks callbacks = new SignUpAnonymousCallbacks(mPresenter);
        getSupportLoaderManager().initLoader(7, Bundle.EMPTY, callbacks);
    }

    @Override
    public void executeSignUpGoogleRequest(String idToken) {

        // The token reaches the loader only through onCreateLoader, which runs only if no loader
        // with id 14 exists, so destroyLoader must have run after any earlier attempt.
        SignUpGoogleCallbacks callbacks = new SignUpGoogleCallbacks(mPresenter, idToken);
        getSupportLoaderManager().initLoader(14, Bundle.EMPTY, callbacks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try {
                // Throws ApiException when sign-in failed or was cancelled; the failure is logged
                // and the presenter shows the no-account error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The account is non-null here; the presenter still checks that it carries an ID
                // token.
                mPresenter.executeSignUpGoogleRequest(account);
            } catch (ApiException e) {
                Log.d("noisemetag", "signInResult:failed code=" + e.getStatusCode());
                mPresenter.executeSignUpGoogleRequest(null);
            }
        }
    }

    @Override
    public void onClickGoogleSignIn() {

        // The client built in onCreate requests an ID token for Config.GOOGLE_SERVER_CLIENT_ID;
        // the result comes back to onActivityResult under GOOGLE_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN);
    }

    @Override
    public void onClickSkip() {

        SkipNoiselyFragment fragment = SkipNoiselyFragment.newInstance();
        // This replace is put on the back stack, so Back, or the skip screen's back button calling
        // onBackPressed, pops it and shows the welcome fragment again.
        mFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_run_noisely);

        // The loading view and the fragment container both use the support fragment manager and
        // must exist before showWelcomeFragment or any presenter call.
        mLoadingView = LoadingDialog.view(getSupportFragmentManager());
        mFragmentManager = getSupportFragmentManager();
        mPresenter = new SignUpPresenter(this);
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(Config.GOOGLE_SERVER_CLIENT_ID)
                        .build());

        // выводим фрагмент-приветствие - WelcomeNoiselyFragment.
        showWelcomeFragment();
    }

    @Override
    public void startMainActivity() {

        MainActivity.start(this);
        // Finishing removes the first-run screen, so Back from MainActivity does not return to it.
        finish();
    }

    @Override
    public void hideLoading() {

        mLoadingView.hideLoading();
    }

    @Override
    public void showError(String message) {

        // A new dialog is created for every message.
        new ErrorDialog(this).show(message);
    }

    @Override
    public void showLoading(@Nullable String message) {

        mLoadingView.showLoading(message);
    }
}
