/*
 * Wraps XXPermissions requests for an Activity or a Fragment. A request reported as fully granted
 * runs the optional callback. A partial grant or a denial opens a dialog that offers to send the
 * user to the system permission page for the permissions XXPermissions listed. The Activity and
 * Fragment paths mirror each other and differ only in what XXPermissions and the dialog are bound
 * to.
 */
package com.braletor.film.video.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 动态权限申请帮助类
 */

public class PermissionHelper {
    /**
     * The callback, which may be null, runs only on the granted path. Every other outcome of
     * XXPermissions leads to the settings prompt.
     */
    public static void requestPermissions(final Activity activity, final GrantedCallback callback, String... permissions) {
        XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean granted) {
                // granted is false when only part of the request was approved. That case gets the
                // same settings prompt as a denial, and the callback does not run.
                if (granted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    //跳转到应用管理权限页面
                    showSettingsDialog(activity, list);
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                //跳转到应用管理权限页面
                showSettingsDialog(activity, list);
            }
        });
    }

    /**
     * Follows the same flow as requestPermissions but is scoped to the fragment, so results come
     * back to it. PlayerFragment uses this to load videos after storage access is granted.
     */
    public static void requestPermissionsFragment(final Fragment fragment, final GrantedCallback callback, String... permissions) {
        XXPermissions.with(fragment).permission(permissions).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean granted) {
                if (granted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    //跳转到应用管理权限页面
                    showSettingsDialogFragment(fragment, list);
                }
            }

            @Override
            public void onDenied(List<String> list, boolean never) {
                //跳转到应用管理权限页面
                showSettingsDialogFragment(fragment, list);
            }
        });
    }

    /**
     * "否" only dismisses. "是" dismisses, then hands the reported permission list to
     * XXPermissions.startPermissionActivity.
     */
    private static void showSettingsDialog(final Activity activity, final List<String> list) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, list);
        });
        builder.show();
    }

    private static void showSettingsDialogFragment(final Fragment fragment, final List<String> list) {
        // The dialog is built on the fragment's context, so the fragment needs to still be
        // attached when the result arrives.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext());
        builder.setMessage("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(fragment, list);
        });
        builder.show();
    }

    /**
     * Single-method callback that runs only when XXPermissions reports every requested permission
     * as granted.
     */
    public interface GrantedCallback {
        void onGranted();
    }
}
