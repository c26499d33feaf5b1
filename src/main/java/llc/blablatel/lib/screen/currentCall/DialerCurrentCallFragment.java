/*
 * Shows the in-call keypad and a hang-up control and passes both to the hosting activity, which
 * must implement CurrentCallView. The activity is captured in onAttach and released in onDetach,
 * while view bindings live from onCreateView to onDestroyView. Each key tap from the KeyboardView
 * goes to the activity's DTMF handler, and the hang-up tap goes to its hangup method.
 */
package llc.blablatel.lib.screen.currentCall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.screen.general.KeyboardView;


public class DialerCurrentCallFragment extends Fragment implements KeyboardView.OnKeyboardClickListener {
    @BindView(R2.id.keyboard)
    KeyboardView mKeyboard;

    private @Nullable Unbinder bkUnbinder;
    private @Nullable CurrentCallView mActivity;


    public DialerCurrentCallFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, so the later calls through mActivity can assume the host
        // implements CurrentCallView.
        if (context instanceof CurrentCallView) {
            mActivity = (CurrentCallView)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement CurrentCallView");
        }
    }


    @Override
    public @NonNull View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                      Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialer_current_call, container, false);
        // The unbinder is kept so onDestroyView can clear the bound views and the hang-up
        // listener.
        bkUnbinder = ButterKnife.bind(this, view);

        // Key taps come back to onKeyboardClick and are forwarded from there.
        mKeyboard.setOnKeyboardClickListener(this);

        return view;
    }


    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Relies on onCreateView having run first, since bkUnbinder is only set there.
        bkUnbinder.unbind();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    public static DialerCurrentCallFragment newInstance() {
        return new DialerCurrentCallFragment();
    }




    @Override
    public void onKeyboardClick(String text, @Nullable String digit) {
        // digit is null when the tap added no character, as for backspace.
        mActivity.onDtmfClick(text, digit);
    }


    /**
     * The generated binding attaches this to the btn_hangup view.
     */
    @OnClick
    public void onSubmitHangup() {
        mActivity.hangup();
    }
}
