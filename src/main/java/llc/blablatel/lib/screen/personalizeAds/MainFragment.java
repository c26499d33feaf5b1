/*
 * Shows the fragment_personalize_ads_main layout with yes and no buttons and forwards the choice
 * to the host activity. onAttach requires the host to implement PersonalizeAdsActivityInterface
 * and keeps it until onDetach. ButterKnife binds the clicks when the view is created and unbinds
 * them when it is destroyed.
 */
package llc.blablatel.lib.screen.personalizeAds;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;

public class MainFragment extends Fragment {
    private PersonalizeAdsActivityInterface mActivity;
    private Unbinder bkUnbinder;

    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        // The arguments bundle is empty, so the fragment carries no state of its own.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MainFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface throws at once rather than failing later on
        // a click.
        if (context instanceof PersonalizeAdsActivityInterface) {
            mActivity = (PersonalizeAdsActivityInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PersonalizeAdsActivityInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personalize_ads_main, container, false);
        bkUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @OnClick
    void onYesClick() {
        // The null check drops a click that arrives after onDetach has cleared the host.
        if (null != mActivity) {
            mActivity.onYesClick();
        }
    }

    @OnClick
    void onNoClick() {
        if (null != mActivity) {
            mActivity.onNoClick();
        }
    }
}
