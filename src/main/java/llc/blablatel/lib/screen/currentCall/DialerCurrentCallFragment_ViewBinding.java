/*
 * Wires DialerCurrentCallFragment to its inflated layout: it looks up the keypad view, fills the
 * fragment's field, and routes clicks on the hang-up button to onSubmitHangup. unbind reverses
 * this and can run only once per binding.
 */
package llc.blablatel.lib.screen.currentCall;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.general.KeyboardView;

public class DialerCurrentCallFragment_ViewBinding
        implements Unbinder {

    private DialerCurrentCallFragment target;
    private View btnHangupView;

    public DialerCurrentCallFragment_ViewBinding(
            final DialerCurrentCallFragment target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the layout has no view with this id or it is not
        // a KeyboardView.
        target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", KeyboardView.class);

        View view = Utils.findRequiredView(source, R.id.btn_hangup, "method 'onSubmitHangup'");
        btnHangupView = view;
        // The debouncing listener drops extra clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View c) { target.onSubmitHangup(); }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        DialerCurrentCallFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mKeyboard = null;

        // Clearing the listener stops the button from calling back into the fragment after its
        // view is gone.
        btnHangupView.setOnClickListener(null);
        btnHangupView = null;
    }
}
