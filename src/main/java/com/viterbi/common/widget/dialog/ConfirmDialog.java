/*
 * AlertDialog that reports each outcome to one listener: confirm for the positive button, cancel
 * for the negative one or any cancel.
 */
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.viterbi.common.R;

/** Asks to confirm a message: confirm and cancel buttons (BUTTON_POSITIVE, BUTTON_NEGATIVE). */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, String title, String msg, OnDialogClickListener listener) {
        super(context);
        // An empty title is left off, so the dialog shows only the message.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setMessage(msg);
        setButton(BUTTON_POSITIVE, context.getString(R.string.common_confirm), (d, which) -> listener.confirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.common_cancel), (d, which) -> listener.cancel());
        // Covers closing without a button, such as back, so the listener still hears cancel.
        setOnCancelListener(d -> listener.cancel());
    }

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
