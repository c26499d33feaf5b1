/*
 * Routes a launch to the right first screen from saved auth state, then finishes so it does not
 * stay on the back stack. With no stored device id, it creates and saves one, then opens a
 * first-run screen. With a device id but no verified flag, it reopens phone verification.
 * Otherwise it opens the main screen. The Google-auth config switch chooses between the two screen
 * variants in both of the first cases.
 */
package llc.blablatel.lib.screen.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.firstRun.FirstRunActivity;
import llc.blablatel.lib.screen.loginNoisely.FirstRunNoiselyActivity;
import llc.blablatel.lib.screen.main.MainActivity;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PreferenceUtils;

public class SplashActivity extends AppCompatActivity {

    /**
     * Used once a device id exists. With Google auth this is the same screen a fresh install
     * opens; otherwise it is phone entry.
     */
    private Intent getActivityIntent() {

        if(Config.isAuthByGoogle()){
            return new Intent(this, FirstRunNoiselyActivity.class);
        } else {
            return new Intent(this, VerifyPhoneActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        final String authDevice = PreferenceUtils.getAuthDevice();
        final Boolean isVerified = PreferenceUtils.getAuthVerified();
        if (TextUtils.isEmpty(authDevice)) {
            PreferenceUtils.saveAuthDevice(Helper.generateAuthDevice());
            Intent intent;
            if(Config.isAuthByGoogle()){
                intent = new Intent(this, FirstRunNoiselyActivity.class);
            } else {
                intent = new Intent(this, FirstRunActivity.class);
            }
            startActivity(intent);
        } else if (!isVerified) {
            startActivity(getActivityIntent());
        } else {
            MainActivity.start(this);
        }
        finish();
    }

}
