/*
 * Shows error messages in an AlertDialog with a single OK button that only dismisses it. One
 * builder is reused, so each show call creates a new dialog with the latest message.
 */
package llc.blablatel.lib.screen.general;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import llc.blablatel.lib.R;

public class ErrorDialog {
    private AlertDialog.Builder builder;

    public ErrorDialog(Context context) {
        builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {}
        });
    }

    public void show(String message) {
        builder.setMessage(message);
        AlertDialog dialog = builder.create();

        dialog.show();
    }
}
