/*
 * Builds a Material Snackbar with a pink background, white message text and a bold action label.
 * It returns the snackbar unshown, so the caller can add an action and call show.
 */
package llc.blablatel.lib.screen.general;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

import llc.blablatel.lib.App;
import llc.blablatel.lib.R;

public class CustomSnackbar {
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        final Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar
                .setBackgroundTint(App.getContext().getResources().getColor(R.color.pink));

        // Finds the message and action TextViews inside the Snackbar's own layout by the Material
        // library ids.
        TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
        snackbarText.setTextColor(
                App.getContext().getResources().getColor(R.color.white));

        TextView actionText = snackbar.getView().findViewById(R.id.snackbar_action);
        actionText.setTypeface(
                actionText.getTypeface(),
                Typeface.BOLD
        );

        return snackbar;
    }


}
