/*
 * Shows the popup as a snackbar built by CustomSnackbar.make from the view set through setView,
 * the DTO's message and its duration. An optional action is attached whose click is dispatched on
 * the action type, the same way as in the dialog.
 */
package llc.blablatel.lib.widget.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import llc.blablatel.lib.screen.general.CustomSnackbar;

public class PopupSnackBar extends Popup implements PopupInstance {

    public PopupSnackBar(PopupDto dto, Activity activity) {
        super(dto, activity);
    }

    @Override
    public void show() {
        if (TextUtils.isEmpty(getDto().getMessage())) {
            return;
        }
        // setView must be called before show, because the stored view is what make receives.
        Snackbar snackbar = CustomSnackbar.make(getView(), getDto().getMessage(), getDto().getDuration());
        // This is the same null-only check as the dialog, so the default empty action text still
        // attaches an action.
        if (getDto().getActionText() != null) {
            snackbar.setAction(getDto().getActionText(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (getDto().getActionType()) {
                        case ACTION_TYPE_PERMISSION_REQUEST:
                            if (getPresenter() != null) {
                                getPresenter().requestPermission();
                            }
                            break;
                        case ACTION_TYPE_URL:
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse(getDto().getActionUrl()));
                            getActivity().startActivity(browserIntent);
                            break;
                    }
                }
            });
        }
        snackbar.show();
    }
}
