/*
 * Binds one sound row: title text, play or stop icon, an optional call button and a round image.
 * The dialer flag is fixed per holder at construction, so one holder keeps one mode as it is
 * recycled. Title styling is built by getSpan, and clicks go to the shared SoundsOnClickListener
 * with the bound sound.
 */
package llc.blablatel.lib.screen.sounds;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.components.calls.CallService;
import llc.blablatel.lib.data.model.Sound;
import llc.blablatel.lib.data.model.User;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PicassoCircleTransform;

public class SoundHolder extends RecyclerView.ViewHolder {

    private Boolean               mIsDialer;
    @BindView(R2.id.title)            TextView mTitle;
    @BindView(R2.id.image)            ImageView mImage;
    @BindView(R2.id.image_play_state)            ImageView mImageState;
    @BindView(R2.id.btn_call)            ImageButton mBtnCall;

    private SoundsOnClickListener mOnClickListener;
    private Integer         textSizeSmall;
    private Integer         textColorSmall;

    private SpannableString mSpan;

    public SoundHolder(View itemView, SoundsOnClickListener listener, Boolean isDialer) {
        super(itemView);
        // While CallService is running, dialer mode is forced off, so new sounds are never shown
        // bold and the call button stays hidden.
        mIsDialer = Helper.isServiceRunning(App.getContext(), CallService.class) ? false : isDialer;
        mOnClickListener = listener;
        ButterKnife.bind(this, itemView);
        // Size and color are read once per holder and reused for every note sign styled by
        // getSpan.
        textSizeSmall = App.getContext().getResources().getDimensionPixelSize(R.dimen.text_22);
        textColorSmall = App.getContext().getResources().getColor(R.color.colorPrimary);
    }

    @Nullable
    private SpannableString getSpan(Sound item) {
        final String title = item.getTitle();
        if (title == null) {
            return null;
        }
        SpannableString span = null;
        // Bold for new sounds only outside dialer mode, and it covers the whole title.
        if (!mIsDialer && item.getNew()) {
            span = new SpannableString(title);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), 0);
        }
        // Style only the first note sign in the title
        int noteStart = title.contains("♪") ? title.indexOf("♪") : -1;
        // One character wide; for the title "♪ Rain" noteStart is 0 and noteEnd is 1, and when no
        // sign is found noteStart is -1 and the block below is skipped.
        int noteEnd = noteStart + 1;
        if (noteStart >= 0) {
            // A new sound already has a span, so the note styling is layered on top of the bold.
            if (span == null) {
                span = new SpannableString(title);
            }
            span.setSpan(new AbsoluteSizeSpan(textSizeSmall), noteStart, noteEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(textColorSmall), noteStart, noteEnd, 0);
        }

        return span;
    }

    public void bind(@NonNull final Sound item) {
        mBtnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onCallClick(item);
            }
        });

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it follows later moves
                // of the row.
                mOnClickListener.onPlayClick(getAdapterPosition(), item);
            }
        });

        // Kept in a field, but only the current bind uses it.
        mSpan = getSpan(item);
        if (mSpan != null)
            mTitle.setText(mSpan);
        else
            mTitle.setText(item.getTitle());
        if (!item.getPlaying()) {
            mImageState.setImageResource(R.drawable.ic_play_arrow_white_24dp);
        } else {
            mImageState.setImageResource(R.drawable.ic_stop_white_24dp);
        }
        // The call button changes only in dialer mode; an alpha of 60 out of 255 draws it faded
        // when calls are not allowed.
        if (mIsDialer) {
            mBtnCall.setVisibility(View.VISIBLE);
            if (!User.isCanCall()) {
                mBtnCall.setEnabled(false);
                mBtnCall.setImageAlpha(60);
            }
        }

        String urlImage = item.getUrlImage();
        if (!TextUtils.isEmpty(urlImage)) {
            Picasso.get().load(urlImage).transform(new PicassoCircleTransform()).into(mImage);
        } else {
            // a recycled row drops the image, or the pending load, of the sound it showed before
            Picasso.get().cancelRequest(mImage);
            mImage.setImageResource(R.drawable.ic_ava_default);
        }
    }
}
