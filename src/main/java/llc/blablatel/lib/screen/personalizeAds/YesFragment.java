/*
 * Inflates the fragment_personalize_ads_yes layout and, when its one button is pressed, passes a
 * back press to the host activity. ButterKnife binds that click in onCreateView and releases it in
 * onDestroyView.
 */
package llc.blablatel.lib.screen.personalizeAds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;

public class YesFragment extends Fragment {
    private Unbinder bkUnbinder;

    public static YesFragment newInstance() {
        YesFragment fragment = new YesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public YesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personalize_ads_yes, container, false);
        bkUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed drops the listener that points back at this
        // fragment.
        bkUnbinder.unbind();
    }

    @OnClick
    public void onButtonClick() {
        // A null activity means the fragment is detached, so the click is ignored.
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
