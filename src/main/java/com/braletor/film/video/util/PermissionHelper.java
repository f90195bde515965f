package com.braletor.film.video.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import h.b.a.d_2;
import h.b.a.j_2;

import java.util.List;

/**
 * 动态权限申请帮助类
 */

public class PermissionHelper {
    /**
     * The callback, which may be null, runs only on the granted path. Every other outcome of j_2
     * leads to the settings prompt.
     */
    public static void requestPermissions(final Activity activity, final GrantedCallback callback, String... permissions) {
        j_2 permissionHelper = j_2.o(activity);
        permissionHelper.g(permissions);
        permissionHelper.h(new d_2() {
            @Override
            public void a(List<String> list, boolean granted) {
                // A false flag still ends in the settings prompt rather than the callback.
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
            public void b(List<String> list, boolean never) {
                //跳转到应用管理权限页面
                showSettingsDialog(activity, list);
            }
        });
    }

    /**
     * Same flow as requestPermissions, but the dialog takes fragment.getContext(), so call it
     * while the fragment is attached.
     */
    public static void requestPermissionsFragment(final Fragment fragment, final GrantedCallback callback, String... permissions) {
        j_2 permissionHelper = j_2.p(fragment);
        permissionHelper.g(permissions);
        permissionHelper.h(new d_2() {
            @Override
            public void a(List<String> list, boolean granted) {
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
            public void b(List<String> list, boolean never) {
                //跳转到应用管理权限页面
                showSettingsDialogFragment(fragment, list);
            }
        });
    }

    /**
     * "否" only dismisses. "是" dismisses, then hands the reported permission list to j_2.k.
     */
    private static void showSettingsDialog(final Activity activity, final List<String> list) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.k(activity, list);
        });
        builder.show();
    }

    private static void showSettingsDialogFragment(final Fragment fragment, final List<String> list) {
        // getContext() returns null once the fragment is detached.
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(fragment.getContext());
        builder.setMessage("未授予相关权限，功能无法正常使用，是否跳转应用管理权限？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.m(fragment, list);
        });
        builder.show();
    }

    public interface GrantedCallback {
        void onGranted();
    }
}
