/*
 * First-run screen whose sign-up button opens VerifyPhoneActivity and finishes this activity, so
 * Back from verification does not return here.
 */
package llc.blablatel.lib.screen.firstRun;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.login.VerifyPhoneActivity;

public class FirstRunActivity extends AppCompatActivity {

    private static final String TAG = "FirstRunActivity";

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_firstrun);
        // Wires the button_signup click to onSignUpButtonClick through
        // FirstRunActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_signup)
    void onSignUpButtonClick() {
        Intent intent = new Intent(this, VerifyPhoneActivity.class);
        startActivity(intent);
        finish();
    }

}
