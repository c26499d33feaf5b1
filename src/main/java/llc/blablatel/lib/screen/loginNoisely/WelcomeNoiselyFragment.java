/*
 * First screen of the first-run flow: the Google button asks the activity to launch Google sign-in
 * and the skip button asks it to show the skip screen; neither starts a request itself. Clicks
 * reach these methods through the generated ViewBinding set up in onCreateView.
 */
package llc.blablatel.lib.screen.loginNoisely;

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

public class WelcomeNoiselyFragment extends Fragment {

    private Unbinder bkUnbinder;
    private FirstRunInterface mActivity;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // Lets the click handlers call the host without knowing its class; a host that doesn't
        // implement FirstRunInterface fails at attach.
        if (context instanceof FirstRunInterface) {
            mActivity = (FirstRunInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FirstRunInterface");
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onClickGoogleSignIn() {

        // Null after onDetach, so late clicks are ignored.
        if (mActivity != null) {
            mActivity.onClickGoogleSignIn();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onClickSkip() {

        if (mActivity != null) {
            mActivity.onClickSkip();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_welcome_noisely, container, false);
        bkUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Removes the listeners bound in onCreateView, releasing this fragment from the destroyed
        // views.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        mActivity = null;
    }

    public static WelcomeNoiselyFragment newInstance() {
        return new WelcomeNoiselyFragment();
    }
}
