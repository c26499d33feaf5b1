package llc.blablatel.lib.screen.casinoOnboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import llc.blablatel.lib.R;

/**
 * Page two of the casino onboarding pager.
 */
public class CasinoOnboardingFragmentTwo extends Fragment {

    public static CasinoOnboardingFragmentTwo newInstance() {
        return new CasinoOnboardingFragmentTwo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_casino_onboarding_two, container, false);
    }
}
