/*
 * Binds DialerActivity's views from its window: the dialer button, which also gets a click handler
 * that opens the keypad, the keypad container and the constraint root. unbind clears the three
 * fields and the click listener, and a second unbind throws.
 */
package llc.blablatel.lib.screen.dialer;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import llc.blablatel.lib.R;

public class DialerActivity_ViewBinding implements Unbinder {
    private DialerActivity target;

    private View buttonDialerView;

    @UiThread
    public DialerActivity_ViewBinding(DialerActivity target) {
        // Without an explicit root, the lookup starts from the window's decor view, so it covers
        // the whole content set in setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialerActivity_ViewBinding(final DialerActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.button_dialer, "field 'mButtonDialer' and method 'showDialer'");
        // castView throws if the view found is not a FloatingActionButton.
        target.mButtonDialer = Utils.castView(view, R.id.button_dialer, "field 'mButtonDialer'", FloatingActionButton.class);
        buttonDialerView = view;
        // The debouncing listener drops repeat taps that arrive before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialer();
            }
        });
        target.mLayoutDialer = Utils.findRequiredViewAsType(source, R.id.fragment_dialer, "field 'mLayoutDialer'", FrameLayout.class);
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialerActivity target = this.target;
        // Guards against a double unbind: target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mButtonDialer = null;
        target.mLayoutDialer = null;
        target.mConstraintLayout = null;

        // The listener is removed so the button no longer calls showDialer on an unbound activity.
        buttonDialerView.setOnClickListener(null);
        buttonDialerView = null;
    }
}
