/*
 * Shown when the player has hit the play limit: creating its view deletes the stored last play,
 * and its button closes the host through onBackPressed. The host must implement
 * CasinoActivityInterface, and the reference to it is held only between onAttach and onDetach.
 */
package llc.blablatel.lib.screen.casino;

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
import llc.blablatel.lib.utils.PreferenceUtils;

public class CasinoLimitExceededFragment extends Fragment {

    private CasinoActivityInterface mActivity;

    private Unbinder bkUnbinder;

    public CasinoLimitExceededFragment() {
    }

    public static CasinoLimitExceededFragment newInstance() {
        CasinoLimitExceededFragment fragment = new CasinoLimitExceededFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof CasinoActivityInterface)) {
            // Fails at attach time rather than on the first click.
            throw new RuntimeException(context.toString() + " must implement CasinoView");
        }

        mActivity = (CasinoActivityInterface) context;
    }

    @OnClick
    public void onClickTryTomorrow() {
        // A click after detach finds no host and is ignored.
        if(mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_casino_limit_exceeded, container, false);

        bkUnbinder = ButterKnife.bind(this, rootView);

        // Clearing the stored play stops startPlay and executePlayRequest from treating a play as
        // pending, so a later visit can start a new game.
        PreferenceUtils.saveLastCasinoPlay(null);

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
}
