/*
 * Shows the result screen after casino seconds are added. It picks one of two layouts depending on
 * whether the awarded seconds complete the minute. It then reveals the image, texts and buttons on
 * a fixed schedule of delayed posts and runs a 40-second countdown on the play-again button. The
 * countdown is anchored to the last play time stored by CasinoPlayPresenter, so onPause stops its
 * ticks and onResume recomputes the remaining seconds from the wall clock. Clicks go to the host
 * activity through CasinoActivityInterface, which onAttach requires and onDetach clears.
 */
package llc.blablatel.lib.screen.casino;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PreferenceUtils;


import pl.droidsonroids.gif.GifImageView;

public class CasinoSecondsAddedFragment extends Fragment {
    private Unbinder bkUnbinder;
    private CasinoActivityInterface mActivity;
    @BindView(R2.id.image_gif)
    GifImageView mImageGif;

    @BindView(R2.id.text_seconds_added)
    TextView mTextSecondsAdded;
    @BindView(R2.id.text_seconds_left)
    TextView mTextSecondsLeft;

    @BindView(R2.id.button_play_again)
    Button mButtonPlayAgain;
    @BindView(R2.id.button_go_back)
    Button mButtonBack;

    private int mSeconds = 0;
    private int lastPlayTime = 0;

    /**
     * Counts down by one per tick; once it is zero or below, the next tick enables the play-again
     * button.
     */
    private int mTimerSeconds = 40;

    private Handler mHandler = new Handler();
    /**
     * Each tick shows the current count and reposts itself a second later. For example, starting
     * at 3 it shows 3, 2, 1 and then the short label, about three seconds after the first tick.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            if (mTimerSeconds > 0) {
                mButtonPlayAgain.setText(getString(R.string.msg_play_again, mTimerSeconds));

                mTimerSeconds--;
                mHandler.postDelayed(this, 1000);
            } else {
                mButtonPlayAgain.setText(getString(R.string.msg_play_again_short));
                mButtonPlayAgain.setEnabled(true);
            }
        }
    };

    /**
     * The count travels under the SECONDS key and is read back in onCreate.
     */
    public static CasinoSecondsAddedFragment newInstance(int seconds) {
        CasinoSecondsAddedFragment fragment = new CasinoSecondsAddedFragment();

        Bundle args = new Bundle();
        args.putInt("SECONDS", seconds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CasinoActivityInterface; any other host fails at attach
        // time.
        if (context instanceof CasinoActivityInterface) mActivity = (CasinoActivityInterface) context;
        else throw new RuntimeException(context.toString() + " must implement CasinoView");
    }

    @OnClick
    public void onClickGoBack() {
        // The activity may already have been cleared by onDetach, hence the null check; the same
        // holds for play again.
        if (mActivity!=null) mActivity.onBackPressed();
    }
    @OnClick
    public void onClickPlayAgain() {
        if (mActivity!=null) mActivity.startPlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments both mSeconds and lastPlayTime stay 0, so onResume leaves the
        // countdown at its full 40 seconds.
        Bundle args = getArguments();
        if (args != null) {
            mSeconds = args.getInt("SECONDS");
            lastPlayTime = PreferenceUtils.getLastCasinoPlayTime();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Example: a casino balance of 35 plus 10 awarded seconds leaves 15 and picks the seconds
        // layout. A balance of 55 plus 10 gives -5 and picks the full-minute layout, whose text
        // always reports 60 seconds.
        int secondsLeft = 60 - (PreferenceUtils.getBalanceCasino() + mSeconds);
        View view = inflater.inflate(secondsLeft > 0 ? R.layout.fragment_casino_seconds_added : R.layout.fragment_casino_minute_added, container, false);
        bkUnbinder = ButterKnife.bind(this, view);

        DecelerateInterpolator decelerator = new DecelerateInterpolator();
        // One animation instance is shared by the three views revealed later.
        final Animation slideAnimUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_up);
        slideAnimUp.setInterpolator(decelerator);
        slideAnimUp.setDuration(500);
        if (secondsLeft>0) {
            mTextSecondsAdded.setText(getString(R.string.msg_seconds_added, mSeconds));
            mTextSecondsLeft.setText(Helper.fromHtml(getString(R.string.msg_casino_seconds_left, secondsLeft)));

            // Schedule in milliseconds: image shown at 700 and hidden at 1700, then the
            // seconds-left text at 1900, play again at 2600 and back at 3300. Every post checks
            // for null because unbind clears these fields if the view is destroyed before the post
            // runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mImageGif!=null) mImageGif.setVisibility(View.VISIBLE);
                }
            }, 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mImageGif!=null) mImageGif.setVisibility(View.GONE);
                }
            }, 700 + 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTextSecondsLeft!=null) {
                        mTextSecondsLeft.setVisibility(View.VISIBLE);
                        mTextSecondsLeft.startAnimation(slideAnimUp);
                    }
                }
            }, 1200 + 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mButtonPlayAgain!=null) {
                        mButtonPlayAgain.setVisibility(View.VISIBLE);
                        mButtonPlayAgain.startAnimation(slideAnimUp);
                    }
                }
            }, 1900 + 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mButtonBack!=null) {
                        mButtonBack.setVisibility(View.VISIBLE);
                        mButtonBack.startAnimation(slideAnimUp);
                    }
                }
            }, 2600 + 700);
        }
        else{
            mTextSecondsAdded.setText(getString(R.string.msg_seconds_added, 60));
            mTextSecondsLeft.setText(Helper.fromHtml(getString(R.string.msg_casino_one_minute_added)));

            // Here the image appears at 700 and stays, followed by the text at 1000, play again at
            // 1700 and back at 2400.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mImageGif!=null) mImageGif.setVisibility(View.VISIBLE);
                }
            }, 700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTextSecondsLeft!=null) {
                        mTextSecondsLeft.setVisibility(View.VISIBLE);
                        mTextSecondsLeft.startAnimation(slideAnimUp);
                    }
                }
            }, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mButtonPlayAgain!=null) {
                        mButtonPlayAgain.setVisibility(View.VISIBLE);
                        mButtonPlayAgain.startAnimation(slideAnimUp);
                    }
                }
            }, 1700);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mButtonBack!=null) {
                        mButtonBack.setVisibility(View.VISIBLE);
                        mButtonBack.startAnimation(slideAnimUp);
                    }
                }
            }, 2400);
        }
        // Clearing the saved play stops CasinoPlayPresenter.init from replaying it when the play
        // screen opens again.
        PreferenceUtils.saveLastCasinoPlay(null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; a second call would throw.
        bkUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that click handlers arriving after detach do nothing.
        mActivity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while paused; onResume rebuilds the count from the clock.
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastPlayTime > 0) {
            // The countdown restarts from 40 less the wall time since the last play, so a
            // countdown of 40 with 30 seconds passed shows 10 at every resume.
            int timeDiff = (int) (System.currentTimeMillis() / 1000) - lastPlayTime;
            // With more than 40 seconds elapsed the count goes negative, so the first tick enables
            // the button at once.
            mTimerSeconds = 40 - timeDiff;
        }
        // Removing first keeps a single tick chain if one is still pending; the 1 ms delay makes
        // the first tick almost immediate.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mHandler.postDelayed(mUpdateTimeTask, 1);
    }

}
