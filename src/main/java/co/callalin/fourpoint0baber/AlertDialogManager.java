package co.callalin.fourpoint0baber;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a one-button alert. status picks the icon: true for information, false for an error,
 * null for none.
 */
public class AlertDialogManager {
    public static void showAlertDialog(Context context, String title, String message, Boolean status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (status != null) {
            builder.setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        }
        builder.show();
    }
}
