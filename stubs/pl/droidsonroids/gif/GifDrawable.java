// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): no native decoder, so it
// draws the placeholder art it wraps, a single frame of no duration, and keeps the play state.
package pl.droidsonroids.gif;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GifDrawable extends DrawableWrapper implements Animatable {
    private boolean mRunning = true;

    GifDrawable(Drawable frame) {
        super(frame);
    }

    @Override
    public void start() {
        mRunning = true;
    }

    @Override
    public void stop() {
        mRunning = false;
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    public int getDuration() {
        return 0;
    }

    /** One frame: every position shows it. */
    public void seekTo(int position) {
    }
}
