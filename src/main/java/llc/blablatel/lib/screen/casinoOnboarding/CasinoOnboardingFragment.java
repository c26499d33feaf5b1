/*
 * Shows a bottom sheet dialog that pages through four fixed onboarding fragments in a ViewPager.
 * Views are bound in onCreateView and unbound in onDestroyView. Each arrow button moves one page,
 * and the next button does the same until the last page. On the last page the next button opens
 * CasinoActivity, but only for the "main" source, and then dismisses the sheet. onPageSelected
 * keeps the arrow visibility and the next label in step with the page, and records that the last
 * page was seen. onStart sizes the sheet to 90% of the screen height once the view is attached.
 */
package llc.blablatel.lib.screen.casinoOnboarding;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import llc.blablatel.lib.R;
import llc.blablatel.lib.screen.casino.CasinoActivity;
import llc.blablatel.lib.utils.PreferenceUtils;


/**
 * Registers itself as the pager's page-change listener, so each page selection runs onPageSelected
 * below.
 */
public class CasinoOnboardingFragment extends BottomSheetDialogFragment implements ViewPager.OnPageChangeListener {

    /**
     * Rebuilt on every onCreateView, using the child fragment manager so the page fragments belong
     * to this dialog.
     */
    PagerAdapter adapter;
    @BindView(R.id.viewpager)
    ViewPager pager;
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.button_arrow_left)
    ImageButton mButtonArrowLeft;
    @BindView(R.id.button_arrow_right)
    ImageButton mButtonArrowRight;
    @BindView(R.id.layout)
    View bottomSheetContainer;

    private Unbinder bkUnbinder;
    /**
     * Stays "main" when the fragment is built without arguments; newInstance replaces it from the
     * "SOURCE" argument.
     */
    private String mSource = "main";

    public CasinoOnboardingFragment() {
    }

    /**
     * Puts the source in the fragment arguments under "SOURCE", which onCreate reads back;
     * arguments are restored with the fragment when it is recreated.
     */
    public static CasinoOnboardingFragment newInstance(String source) {
        CasinoOnboardingFragment casinoOnboardingFragment = new CasinoOnboardingFragment();
        Bundle args = new Bundle();
        args.putString("SOURCE", source);
        casinoOnboardingFragment.setArguments(args);
        return casinoOnboardingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSource = bundle.getString("SOURCE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_casino_onboarding, container, false);
        // Must run before the pager is touched below, because the binding fills the view fields;
        // the unbinder is kept for onDestroyView.
        bkUnbinder = ButterKnife.bind(this, view);

        adapter = new PagerAdapter(getChildFragmentManager());
        // With a limit of 4 and only 4 pages, every page fragment stays alive while the user
        // swipes.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the click listeners, so the views must not be
        // used after this.
        bkUnbinder.unbind();
    }

    @OnClick
    public void onLeftClick() {
        // On page 0 the click does nothing.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    @OnClick
    public void onNextClick() {
        // On pages 0 to 2 this advances one page; on page 3 (count 4 minus 1) it finishes the
        // onboarding instead.
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            // Any source other than "main" just closes the sheet without starting the activity.
            if (mSource.equals("main")) {
                CasinoActivity.start(getActivity());
            }
            dismiss();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Change indicator button icons.
        int pagesLastPosition = pager.getAdapter().getCount() - 1;
        // With 4 pages: position 0 hides the left arrow, position 3 hides the right arrow, and
        // positions 1 and 2 show both.
        if (position == 0) {
            mButtonArrowRight.setVisibility(View.VISIBLE);
            mButtonArrowLeft.setVisibility(View.GONE);
        } else if (position == pagesLastPosition) {
            mButtonArrowLeft.setVisibility(View.VISIBLE);
            mButtonArrowRight.setVisibility(View.GONE);
        } else {
            mButtonArrowLeft.setVisibility(View.VISIBLE);
            mButtonArrowRight.setVisibility(View.VISIBLE);
        }
        if (position == pagesLastPosition) {
            // Change next button label text.
            mButtonNext.setText(R.string.action_play);
            // Saved each time the last page is selected, not only the first time.
            PreferenceUtils.saveIsCasinoOnboardingViewed(true);
        } else {
            // Change next button label text.
            mButtonNext.setText(R.string.action_next);
        }
    }

    @OnClick
    public void onRightClick() {
        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /**
     * Overrides onPageScrolled; abstract method from ViewPager.OnPageChangeListener.
     *
     * @param position             current position in the ViewPager.
     * @param positionOffset       current offset.
     * @param positionOffsetPixels current offset in pixels.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Overrides onPageScrollStateChanged; abstract method defined in ViewPager.OnPageChangeListener.
     *
     * @param state current state.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Serves exactly four pages: positions 0 to 3 map to fragments One to Four, and getCount keeps
     * the pager inside that range.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return CasinoOnboardingFragmentOne.newInstance();
                case 1:
                    return CasinoOnboardingFragmentTwo.newInstance();
                case 2:
                    return CasinoOnboardingFragmentThree.newInstance();
                case 3:
                    return CasinoOnboardingFragmentFour.newInstance();
            }
            // Reached only for a position outside 0 to 3, which the count of 4 stops the pager
            // from requesting.
            return null;
        }

        @Override
        public int getCount() {
            // Total number of pages.
            return 4;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set height.
        if (getDialog() != null) {
            // Set dialog height to 90% of screen height.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            final Point point = new Point();
            display.getSize(point);
            // Integer math: for a 2000 px tall screen, 90 * 2000 / 100 gives 1800 px.
            final int height = 90 * point.y / 100;

            final View view = getView();
            // Deferred until the view is attached, so getParent returns the bottom sheet's
            // container; the cast below assumes that container sits in a CoordinatorLayout that
            // has a BottomSheetBehavior.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
                // bottomSheetContainer is checked because the view may be unbound before this
                // posted runnable runs.
                if (behavior != null && bottomSheetContainer != null) {
                    behavior.setPeekHeight(height);
                    bottomSheetContainer.getLayoutParams().height = height;
                }
            });
        }
    }

}
