package com.viterbi.common.widget.dialog;

import android.content.Context;

public class DialogUtil {

    /** Shows a confirm dialog; the listener hears which button was pressed. */
    public static ConfirmDialog showConfirmDialog(Context context, String title, String msg, ConfirmDialog.OnDialogClickListener listener) {
        // Returned after show so callers can still adjust it, for example with setCancelable.
        ConfirmDialog dialog = new ConfirmDialog(context, title, msg, listener);
        dialog.show();
        return dialog;
    }
}
