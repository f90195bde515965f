package com.hjq.permissions;
// Stand-in for XXPermissions' OnPermissionCallback: onGranted (all = every one asked), then onDenied.

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> granted, boolean all);

    /** never: none of the denied permissions may be asked again (no rationale allowed). */
    void onDenied(List<String> denied, boolean never);
}
