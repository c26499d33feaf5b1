/*
 * Shows the dial keypad and call button; the host activity must implement DialerView, or onAttach
 * throws. Each keypad change is stored as the current number and forwarded to the host. The call
 * button starts a call with the last stored number when it is not empty. The ButterKnife binding
 * made in onCreateView is released in onDestroyView.
 */
package llc.blablatel.lib.screen.dialer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.screen.general.KeyboardView;

public class DialerFragment extends Fragment implements KeyboardView.OnKeyboardClickListener {

    private DialerView mActivity;

    @BindView(R.id.keyboard)
    KeyboardView mKeyboard;

    /**
     * Last full text reported by the keyboard. It stays null until the first key event, so the
     * call button does nothing before then.
     */
    private String mDialerText;
    private Unbinder bkUnbinder;

    public static DialerFragment newInstance() {
        return new DialerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DialerView) {
            mActivity = (DialerView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DialerView");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialer, container, false);
        bkUnbinder = ButterKnife.bind(this, view);

        mKeyboard.setOnKeyboardClickListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mKeyboard and the call button's listener; both are bound again on the next
        // onCreateView.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @OnClick(R.id.button_call)
    public void onSubmitClick() {
        if (!TextUtils.isEmpty(mDialerText)) {
            User.startCall(getActivity(), mDialerText, null);
        }
    }

    @Override
    public void onKeyboardClick(String text, @Nullable String digit) {
        this.mDialerText = text;
        mActivity.onKeyboardClick(text);
    }
}
