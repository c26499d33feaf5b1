package llc.blablatel.lib.screen.personalizeAds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import llc.blablatel.lib.R;
import llc.blablatel.lib.utils.PreferenceUtils;

/**
 * Asks whether ads may be personalised (MainFragment), stores the answer and shows its page
 * (YesFragment or NoFragment), whose button closes the screen.
 */
public class PersonalizeAdsActivity extends AppCompatActivity implements PersonalizeAdsActivityInterface {

    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, PersonalizeAdsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalize_ads);
        if (savedInstanceState == null) {
            showFragment(MainFragment.newInstance());
        }
    }

    @Override
    public void onYesClick() {
        PreferenceUtils.saveIsPersonalizedAds(true);
        showFragment(YesFragment.newInstance());
    }

    @Override
    public void onNoClick() {
        PreferenceUtils.saveIsPersonalizedAds(false);
        showFragment(NoFragment.newInstance());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
