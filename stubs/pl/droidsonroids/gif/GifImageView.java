// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif): the library decodes
// through a native library only Android has, so this ImageView shows its src art as it is,
// wrapped in a GifDrawable that keeps the play state.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable == null || drawable instanceof GifDrawable
                ? drawable : new GifDrawable(drawable));
    }
}
