/*
 * Fills one call-history row: the number or contact name, the sound label, the start time, the
 * minute count rounded up, and the photo. The adapter calls bind for each position with the
 * current search text, and that text is highlighted in the name through Helper.getSearchSpan. The
 * context stored at construction supplies the string resources.
 */
package llc.blablatel.lib.screen.calls;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import llc.blablatel.lib.R;
import llc.blablatel.lib.R2;
import llc.blablatel.lib.data.model.Call;
import llc.blablatel.lib.utils.Config;
import llc.blablatel.lib.utils.Helper;
import llc.blablatel.lib.utils.PicassoCircleTransform;

public class CallHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.sound)
    TextView mSound;
    @BindView(R2.id.date)
    TextView mDate;
    @BindView(R2.id.call_time)
    TextView mCallTime;
    @BindView(R2.id.photo)
    ImageView mPhoto;

    /**
     * This is the context the adapter passes in, taken from the RecyclerView parent.
     */
    private Context mContext;

    public CallHolder(View v, Context context) {
        super(v);
        mContext = context;
        ButterKnife.bind(this, v);
    }

    private void bindSpanName(String name, String mNameSearch) {
        SpannableString spanStr = Helper.getSearchSpan(name, mNameSearch);
        // When getSearchSpan returns null, the plain name already set stays in place.
        if (spanStr != null) {
            mTitle.setText(spanStr);
        }
    }

    /**
     * time is in milliseconds. Calls made since midnight today show only "HH:mm"; older calls show
     * "dd MMM yyyy, HH:mm". Both use Config.LOCALE.
     */
    private String getFormattedDate(long time) {
        long seconds = time / 1000;
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Config.LOCALE);

        Calendar calendar = Calendar.getInstance();
        // Zeroing the hour, minute and second of the current moment gives today's midnight in the
        // default time zone. Both sides of the comparison are then in whole seconds.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startOfToday = calendar.getTimeInMillis() / 1000;
        if (seconds >= startOfToday) {
            format = new SimpleDateFormat("HH:mm", Config.LOCALE);
        }

        return format.format(new Date(time));
    }

    public void bind(@NonNull Call call, String searchQuery) {
        // A null sound clears the text, so a recycled row does not keep a previous label.
        if (call.getSound() != null) {
            mSound.setText(mContext.getString(R.string.title_sound) + ": " + call.getSound());
        } else {
            mSound.setText("");
        }
        mDate.setText(getFormattedDate(call.getDateStart()));

        // The phone number is the title unless a contact is attached.
        String name = call.getPhone();

        // Cancels a pending photo load and resets to the default avatar first, so a recycled row
        // does not keep the previous contact's photo.
        Picasso.get().cancelRequest(mPhoto);
        mPhoto.setImageResource(R.drawable.ic_ava_default);

        if (call.getContact() != null) {
            name = call.getContact().getName();
            if (call.getContact().getPhotoUri() != null) {
                Picasso.get().load(call.getContact().getPhotoUri()).transform(new PicassoCircleTransform()).into(mPhoto);
            }
        }

        mTitle.setText(name);

        int callTimeSec = call.getCallTime();
        if (callTimeSec > 0) {
            // Seconds are rounded up to whole minutes: 61 s gives 61/60f = 1.017, which ceil turns
            // into 2, while 60 s gives exactly 1.
            int minutes = (int) Math.ceil(callTimeSec / 60f);
            mCallTime.setText(mContext.getString(R.string.msg_minutes_count, minutes));
        } else {
            // A duration of zero or less shows a dash instead of a count.
            mCallTime.setText("—");
        }

        // The highlight is applied last, so it replaces the plain title set above.
        if (!TextUtils.isEmpty(searchQuery)) {
            bindSpanName(name, searchQuery);
        }
    }

}
