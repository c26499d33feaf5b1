/*
 * Connects CasinoOnboardingFragment to its inflated layout. It finds each view by id, stores it in
 * the fragment's fields, and hooks the next, left and right buttons to onNextClick, onLeftClick
 * and onRightClick through debounced click listeners. A required view missing from the layout
 * makes the lookup throw with the given description. unbind undoes all of this, and it may run
 * only once.
 */
package llc.blablatel.lib.screen.casinoOnboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import llc.blablatel.lib.R;

public class CasinoOnboardingFragment_ViewBinding implements Unbinder {
    private CasinoOnboardingFragment target;

    /**
     * Kept, like the two arrow views, so that unbind can detach the click listener after the
     * fragment fields are cleared.
     */
    private View nextView;

    private View arrowLeftView;

    private View arrowRightView;

    public CasinoOnboardingFragment_ViewBinding(final CasinoOnboardingFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType is used for required views of a given type.
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
        // A single lookup serves both the field and the click handler; the description names both
        // so a missing-view error points to each.
        View view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onNextClick'");
        target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
        nextView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap does not call onNextClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_arrow_left, "field 'mButtonArrowLeft' and method 'onLeftClick'");
        target.mButtonArrowLeft = Utils.castView(view, R.id.button_arrow_left, "field 'mButtonArrowLeft'", ImageButton.class);
        arrowLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_arrow_right, "field 'mButtonArrowRight' and method 'onRightClick'");
        target.mButtonArrowRight = Utils.castView(view, R.id.button_arrow_right, "field 'mButtonArrowRight'", ImageButton.class);
        arrowRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        target.bottomSheetContainer = Utils.findRequiredView(source, R.id.layout, "field 'bottomSheetContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CasinoOnboardingFragment target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
        target.mButtonNext = null;
        target.mButtonArrowLeft = null;
        target.mButtonArrowRight = null;
        target.bottomSheetContainer = null;

        // Removing the listeners stops the views from keeping references to the fragment after
        // unbinding.
        nextView.setOnClickListener(null);
        nextView = null;
        arrowLeftView.setOnClickListener(null);
        arrowLeftView = null;
        arrowRightView.setOnClickListener(null);
        arrowRightView = null;
    }
}
