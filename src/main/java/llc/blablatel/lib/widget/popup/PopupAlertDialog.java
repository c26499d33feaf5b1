/*
 * Shows the popup as an AppCompat alert dialog themed with AlertDialogTheme. The layout set
 * through setLayout is inflated as the dialog's custom view, alongside the DTO's message, optional
 * title and optional positive button. The button's click is routed by the DTO's action type:
 * permissionRequest calls the presenter, url opens the action URL through an ACTION_VIEW intent,
 * and message only closes the dialog.
 */
package llc.blablatel.lib.widget.popup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import llc.blablatel.lib.R;

public class PopupAlertDialog extends Popup implements PopupInstance {

    public PopupAlertDialog(PopupDto dto, Activity activity) {
        super(dto, activity);
    }

    @Override
    public void show() {
        // No dialog is built at all when the message is null or empty.
        if (TextUtils.isEmpty(getDto().getMessage())) {
            return;
        }
        // setLayout must have been called with a valid layout resource before show. Inflating with
        // a null root means the layout's root layout params are not applied.
        View view = LayoutInflater.from(getActivity()).inflate(getLayout(), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);

        builder.setView(view).setMessage(getDto().getMessage());

        if (!TextUtils.isEmpty(getDto().getTitle())) {
            builder.setTitle(getDto().getTitle());
        }
        // Only null skips the button. PopupDto defaults actionText to an empty string, so an
        // untouched DTO still gets a button with a blank label.
        if (getDto().getActionText() != null) {
            builder.setPositiveButton(getDto().getActionText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The action type is read at click time, so it reflects the DTO as it is then.
                    // Message has no case and leaves the switch without effect.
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

        builder.create().show();
    }
}
