package com.hjq.permissions;
// Stand-in for XXPermissions' Permission constants: the permission groups callers ask for.

import android.Manifest;

public final class Permission {

    public static final class Group {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
