package llc.blablatel.lib.screen.general;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws a GIF with Movie and plays it once, then holds the last frame.
 */
public class GifImageView extends View {
    private InputStream mInputStream;
    private Movie mMovie;
    private int mWidth, mHeight;
    private Context mContext;
    private long mStart;
    private int mDuration;
    private int mRelTimePrev = 0;

    public GifImageView(Context context) {
        super(context);
        mContext = context;
    }

    private void init() {
        setFocusable(true);
        mMovie = Movie.decodeStream(mInputStream);
        try {
            mInputStream.close();
        } catch (IOException e) {
            // the movie is decoded already
        }
        mWidth = mMovie.width();
        mHeight = mMovie.height();

        mDuration = mMovie.duration();
        // A zero duration would make the modulo in onDraw divide by zero.
        if (mDuration == 0) {
            mDuration = 1000; // 1 sec default
        }

        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();

        // The first draw sets the playback clock.
        if (mStart == 0) { // first time
            mStart = now;
        }

        if (mMovie != null) {
            // Elapsed time folded into one cycle; with a 1000 ms movie, 2500 ms elapsed gives 500.
            int relTime = (int) ((now - mStart) % mDuration); // calc position where the gif should be at the moment

            // once the animation has wrapped around, hold the last frame
            if (mRelTimePrev > relTime) {
                // Once wrapped, relTime stays below mRelTimePrev, so every later frame is pinned
                // to the end.
                relTime = mDuration;
            }

            mMovie.setTime(relTime); // goto and display moment

            int w = getWidth();
            int h = getHeight();
            // A 300 px view showing a 200 px GIF gives scale 1.5.
            canvas.scale((float) w / mWidth, (float) h / mHeight);

            mMovie.draw(canvas, 0, 0);
            mRelTimePrev = relTime;
            // Asks for another draw at once, so frames keep coming while a movie is set.
            this.invalidate();
        }
    }

    public void setGifImageResource(int resId) {
        mInputStream = mContext.getResources().openRawResource(resId);
        // decode
        init();
    }

    public void setGifImageUri(Uri uri) {
        try {
            mInputStream = mContext.getContentResolver().openInputStream(uri);
            // decode
            init();
        } catch (FileNotFoundException e) {
            Log.e("GIfImageView", "File not found");
        }
    }

    /**
     * constructor
     * called when instance is created form .xml file
     *
     * @param context
     * @param attrs
     */
    public GifImageView(Context context, AttributeSet attrs) {
        // Hands off to the three-argument constructor, which reads the XML attributes.
        this(context, attrs, 0);// goes to the 3 arg constructor
    }

    /**
     * constructor
     * called when instance is created form .xml file
     *
     * @param context
     * @param attrs
     */
    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // A GIF is loaded only when the tag has a background attribute naming a resource.
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
        if (id != 0) {
            setGifImageResource(id);
        }

    }

    @Override
    protected void onMeasure(int minWidth, int maxWidth) {
        // Size is always the GIF's own size and ignores the parent's constraints; it is 0 x 0
        // until a GIF is set.
        setMeasuredDimension(mWidth, mHeight);
    }
}
