/*
 * Asks for runtime permissions for a FragmentActivity through its activity result registry, so a
 * request can start at any time rather than only during setup. The fragment entry point only
 * passes on the host activity. Each request first rewrites the list for the SDK, checks what is
 * held, optionally shows a ConfirmDialog, and finally registers a one-shot launcher whose result
 * goes to the listener.
 */
package com.viterbi.common.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runtime permissions: answers true at once when all are held; otherwise shows the tip (title,
 * message and, with showPrompt, the prompt) in a confirm dialog (unless showTip is false; it can be
 * cancelled when cancelable), then asks the system for them. The storage permissions are asked as
 * the running SDK grants them (see forSdk).
 */
public class PermissionUtil {
    /**
     * Source of a fresh registry key for each request, so two requests never share a key.
     */
    private static final AtomicInteger KEYS = new AtomicInteger();

    public interface OnPermissionListener {
        void onPermissionResult(boolean granted);
    }

    public static void requestPermissionsFromFragment(Fragment fragment, boolean showTip, boolean cancelable, String title, String msg, boolean showPrompt, String prompt, OnPermissionListener listener, String... permissions) {
        requestPermissionsFromActivity(fragment.requireActivity(), showTip, cancelable, title, msg, showPrompt, prompt, listener, permissions);
    }

    public static void requestPermissionsFromActivity(FragmentActivity activity, boolean showTip, boolean cancelable, String title, String msg, boolean showPrompt, String prompt, OnPermissionListener listener, String... wanted) {
        String[] permissions = forSdk(wanted);
        boolean held = true;
        for (String permission : permissions) {
            // All must be granted; an empty list leaves held true, so the listener hears true.
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            listener.onPermissionResult(true);
        } else if (!showTip) {
            request(activity, listener, permissions);
        } else {
            // e.g. msg "Needs storage" and prompt "Allow in settings" give both, parted by a blank
            // line; an empty prompt gives msg alone.
            String tip = showPrompt && !TextUtils.isEmpty(prompt) ? msg + "\n\n" + prompt : msg;
            DialogUtil.showConfirmDialog(activity, title, tip, new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    request(activity, listener, permissions);
                }

                @Override
                public void cancel() {
                    // Reached by the cancel button and by cancelling the dialog (back or outside
                    // touch), so a declined tip answers false.
                    listener.onPermissionResult(false);
                }
            }).setCancelable(cancelable);
        }
    }

    /**
     * The callers pick videos: READ_MEDIA_VIDEO in place of READ_EXTERNAL_STORAGE from API 33, and
     * no WRITE_EXTERNAL_STORAGE from API 30 (it grants nothing there).
     */
    private static String[] forSdk(String[] permissions) {
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                asked.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || !Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                asked.add(permission);
            }
        }
        return asked.toArray(new String[0]);
    }

    private static void request(FragmentActivity activity, OnPermissionListener listener, String... permissions) {
        // Holds the launcher so the callback, built before register returns, can reach and
        // unregister it.
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("PermissionUtil" + KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistered after its one result so the registry does not keep it.
                    launcher.get().unregister();
                    // true only when every permission was granted; an empty result counts as
                    // denied.
                    listener.onPermissionResult(!result.isEmpty() && !result.containsValue(false));
                }));
        launcher.get().launch(permissions);
    }
}
