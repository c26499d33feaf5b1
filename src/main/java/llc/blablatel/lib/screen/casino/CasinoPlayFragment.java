/*
 * Runs one round of the game screen. A tap starts a play request through a loader, the result's
 * seconds are revealed as two digits with a gif and staged animations, and the advertising button
 * hands off to the host activity to show the video. The presenter is created with this view and
 * calls back into it; play results come through CasinoPlayCallbacks and balance results through
 * GetBalanceCallbacks, both on this fragment's loader manager. A stored last play blocks a new
 * request until it is cleared elsewhere, as the limit screen does.
 */
package llc.blablatel.lib.screen.casino;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import llc.blablatel.lib.R;
import llc.blablatel.lib.data.api.ResponseCasinoPlay;
import llc.blablatel.lib.screen.main.GetBalanceCallbacks;
import llc.blablatel.lib.utils.PreferenceUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CasinoPlayFragment extends Fragment implements CasinoPlayView {

    private CasinoActivityInterface mActivity;
    private Unbinder bkUnbinder;
    private CasinoPlayPresenter mPresenter;

    @BindView(R.id.text_digit_1)
    TextView mTextDigit1;
    @BindView(R.id.text_digit_2)
    TextView mTextDigit2;
    @BindView(R.id.text_push)
    TextView mTextPush;
    @BindView(R.id.text_seconds)
    TextView mTextSeconds;
    @BindView(R.id.text_current_balance)
    TextView mTextCurrentBalance;

    @BindView(R.id.button_advertising)
    Button mButtonAdvertising;

    @BindView(R.id.image_gif)
    GifImageView mImageGif;

    /**
     * Taken from the gif image in onViewCreated and dropped in onDestroyView.
     */
    GifDrawable gifDrawable;

    /**
     * Guards against a second request from repeated taps; it is never reset, so one fragment
     * instance starts at most one play.
     */
    boolean mGameStarted = false;

    public CasinoPlayFragment() {
    }

    public static CasinoPlayFragment newInstance() {
        CasinoPlayFragment fragment = new CasinoPlayFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @OnClick
    public void executePlayRequest() {
        ResponseCasinoPlay casinoPlay = PreferenceUtils.getLastCasinoPlay();
        // A stored play record blocks a new request.
        if(casinoPlay != null) {
            return;
        }

        if (!mGameStarted) {
            mGameStarted = true;

            CasinoPlayCallbacks callbacks = new CasinoPlayCallbacks(mPresenter);
            // Id 12 is destroyed again in playRequestFinished; initLoader reuses an existing
            // loader with that id rather than starting a new one.
            getLoaderManager().initLoader(12, Bundle.EMPTY, callbacks);
        }
    }

    @Override
    public void executeGetBalanceRequest() {
        GetBalanceCallbacks callbacks = new GetBalanceCallbacks(mPresenter);
        // restartLoader discards any loader with id 2, so each call fetches a fresh balance.
        getLoaderManager().restartLoader(2, Bundle.EMPTY, callbacks);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof CasinoActivityInterface)) {
            throw new RuntimeException(context.toString() + " must implement CasinoView");
        }

        mActivity = (CasinoActivityInterface) context;
    }

    @OnClick
    public void onClickAdvertising() {
        if(mActivity != null) {
            mActivity.showAdvertising();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_casino_play, container, false);

        bkUnbinder = ButterKnife.bind(this, rootView);
        // The presenter is made here, before onViewCreated calls init and before any tap can start
        // a request that needs it.
        mPresenter = new CasinoPlayPresenter(this);

        // Must follow bind, since it writes to the bound balance text.
        updateBalance();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bkUnbinder.unbind();

        gifDrawable = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gifDrawable = (GifDrawable) mImageGif.getDrawable();
        // Stopping holds the gif still until a result starts it or seeks it.
        gifDrawable.stop();
        Log.d("noisemetag", "CasinoPlayFragment onViewCreated()");

        mPresenter.init();
    }

    @Override
    public void playRequestFinished(ResponseCasinoPlay responseCasinoPlay) {
        // Destroying the loader first keeps it from redelivering the same result later; a null
        // result then closes the host.
        getLoaderManager().destroyLoader(12);

        if (responseCasinoPlay == null) {
            finish();
            return;
        }

        // A visible advertising button means a result was already shown, so a repeat delivery does
        // not replay the animations.
        if (mButtonAdvertising.getVisibility() == View.VISIBLE) {
            return;
        }

        Animation bounceAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        bounceAnim.setInterpolator(decelerateInterpolator);
        bounceAnim.setDuration(150);

        Animation bounceOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce_out);
        bounceOutAnim.setInterpolator(decelerateInterpolator);
        bounceOutAnim.setDuration(150);

        // For example, 37 seconds gives 3 and 7; values over 99 put every tens digit in the first
        // field, so 123 gives 12 and 3.
        int digit1 = responseCasinoPlay.getSecs() / 10;
        int digit2 = (responseCasinoPlay.getSecs() - 10 * digit1);
        mTextDigit1.setText(Integer.toString(digit1));
        mTextDigit2.setText(Integer.toString(digit2));

        // A result already marked finished is shown at once: the gif jumps to its end, and the
        // digits and button appear without animation.
        if (responseCasinoPlay.isRequestFinished()) {
            int duration = gifDrawable.getDuration();
            gifDrawable.seekTo(duration);

            mTextDigit1.setVisibility(View.VISIBLE);
            mTextDigit2.setVisibility(View.VISIBLE);

            mButtonAdvertising.setVisibility(View.VISIBLE);
            mTextPush.setVisibility(View.INVISIBLE);


        } else {
            // Otherwise the gif plays and the reveal is staged by delay: the push text bounces out
            // at 1500 ms, the button appears at 2000, the ones digit at 2700, then the tens digit
            // with the seconds label at 3200.
            gifDrawable.start();

            // A null bound view means the view was destroyed before the delay ran out
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if(mButtonAdvertising == null) {
                                return;
                            }

                            mTextDigit2.setVisibility(View.VISIBLE);
                            mTextDigit2.startAnimation(bounceAnim);
                        }
                    },
                    2700);

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if(mButtonAdvertising == null) {
                                return;
                            }

                            mTextDigit1.setVisibility(View.VISIBLE);
                            mTextDigit1.startAnimation(bounceAnim);

                            mTextSeconds.setVisibility(View.VISIBLE);
                            mTextSeconds.startAnimation(bounceAnim);
                        }
                    },
                    3200);

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if(mButtonAdvertising == null) {
                                return;
                            }

                            mButtonAdvertising.setVisibility(View.VISIBLE);
                            mButtonAdvertising.startAnimation(bounceAnim);
                        }
                    },
                    2000);

            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            if(mButtonAdvertising == null) {
                                return;
                            }

                            mTextPush.setVisibility(View.INVISIBLE);
                            mTextPush.startAnimation(bounceOutAnim);
                        }
                    },
                    1500);
        }
    }

    private void finish() {
        // A result arriving after detach has no host to close.
        if(mActivity == null) {
            return;
        }

        mActivity.finish();
    }

    @Override
    public void startPlay() {
        // These forwards use the host without a null check, so they must only be called while
        // attached.
        mActivity.startPlay();
    }

    @Override
    public void showLoading(@Nullable String message) {
        mActivity.showLoading(message);
    }

    @Override
    public void hideLoading() {
        mActivity.hideLoading();
    }

    @Override
    public void showError(String error) {
        mActivity.showError(error);
    }

    @Override
    public void updateBalance() {
        // Reads the casino balance already stored in preferences into the formatted message; it
        // does not request a new one.
        mTextCurrentBalance.setText(getString(R.string.msg_casino_current_balance, PreferenceUtils.getBalanceCasino()));
    }
}
