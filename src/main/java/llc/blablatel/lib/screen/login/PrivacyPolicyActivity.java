package llc.blablatel.lib.screen.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import llc.blablatel.lib.R;
import llc.blablatel.lib.utils.Helper;

/**
 * Shows the privacy policy text.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @BindView(R.id.text)
    TextView mText;

    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        mText.setText(Helper.fromHtml(getString(R.string.text_privacy_policy)));
        mText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
