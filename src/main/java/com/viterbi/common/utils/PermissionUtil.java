package com.viterbi.common.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permissions: answers true at once when all are held; otherwise shows the tip (title,
 * message and, with showPrompt, the prompt) in a confirm dialog (unless showTip is false; it can be
 * cancelled when cancelable), then asks the system for them.
 */
public class PermissionUtil {
    private static final AtomicInteger KEYS = new AtomicInteger();

    public interface OnPermissionListener {
        void onPermissionResult(boolean granted);
    }

    public static void requestPermissionsFromFragment(Fragment fragment, boolean showTip, boolean cancelable, String title, String msg, boolean showPrompt, String prompt, OnPermissionListener listener, String... permissions) {
        requestPermissionsFromActivity(fragment.requireActivity(), showTip, cancelable, title, msg, showPrompt, prompt, listener, permissions);
    }

    public static void requestPermissionsFromActivity(FragmentActivity activity, boolean showTip, boolean cancelable, String title, String msg, boolean showPrompt, String prompt, OnPermissionListener listener, String... permissions) {
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            listener.onPermissionResult(true);
        } else if (!showTip) {
            request(activity, listener, permissions);
        } else {
            String tip = showPrompt && !TextUtils.isEmpty(prompt) ? msg + "\n\n" + prompt : msg;
            DialogUtil.showConfirmDialog(activity, title, tip, new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    request(activity, listener, permissions);
                }

                @Override
                public void cancel() {
                    listener.onPermissionResult(false);
                }
            }).setCancelable(cancelable);
        }
    }

    private static void request(FragmentActivity activity, OnPermissionListener listener, String... permissions) {
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("PermissionUtil" + KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    listener.onPermissionResult(!result.isEmpty() && !result.containsValue(false));
                }));
        launcher.get().launch(permissions);
    }
}
