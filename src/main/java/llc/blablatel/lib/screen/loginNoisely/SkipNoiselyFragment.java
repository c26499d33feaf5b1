/*
 * Confirmation screen shown after skip: the back button goes back to the welcome fragment through
 * the activity's onBackPressed, and the skip button starts anonymous sign-up through the activity.
 * The generated ViewBinding wires the click methods when onCreateView binds the view and removes
 * them in onDestroyView.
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

public class SkipNoiselyFragment extends Fragment {

    private Unbinder bkUnbinder;
    private FirstRunInterface mActivity;

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host must implement FirstRunInterface; any other host fails as soon as the fragment
        // attaches.
        if (context instanceof FirstRunInterface) {
            mActivity = (FirstRunInterface) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FirstRunInterface");
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onClickBack() {

        // mActivity is cleared in onDetach, so a click arriving after detach does nothing.
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onClickSkip() {

        if (mActivity != null) {
            mActivity.executeSignUpAnonymousRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_skip_noisely, container, false);
        bkUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Removes the click listeners so they stop pointing at this fragment once its view is
        // gone.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {

        super.onDetach();
        mActivity = null;
    }

    public static SkipNoiselyFragment newInstance() {
        return new SkipNoiselyFragment();
    }
}
