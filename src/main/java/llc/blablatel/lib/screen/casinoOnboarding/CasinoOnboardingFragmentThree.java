package llc.blablatel.lib.screen.casinoOnboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import llc.blablatel.lib.R;

/**
 * Page three of the casino onboarding pager.
 */
public class CasinoOnboardingFragmentThree extends Fragment {

    public static CasinoOnboardingFragmentThree newInstance() {
        return new CasinoOnboardingFragmentThree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_casino_onboarding_three, container, false);
    }
}
