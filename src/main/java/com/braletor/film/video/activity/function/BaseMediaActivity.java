/*
 * Base for screens that work on a picked media item. loadMediaFromIntent stores the parcelable
 * "MediaModel" extra in mMediaModel, or shows a toast and finishes when the extra is missing.
 * requestStoragePermission asks for all-files storage access and calls the subclass's
 * onStoragePermissionGranted once it is granted.
 */
package com.braletor.film.video.activity.function;

import android.widget.Toast;

import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.util.PermissionHelper;
import com.quexin.pickmedialib.MediaModel;

public abstract class BaseMediaActivity extends BaseActivity {
    protected MediaModel mMediaModel;

    protected final MediaModel getMediaModel() {
        return this.mMediaModel;
    }

    /**
     * Call this before getMediaModel. A false result means the activity is already finishing, so
     * the caller should stop its setup.
     */
    protected final boolean loadMediaFromIntent() {
        MediaModel model = getIntent().getParcelableExtra("MediaModel");
        if (model == null) {
            Toast.makeText(this, "视频有误！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        }
        this.mMediaModel = model;
        return true;
    }

    protected abstract void onStoragePermissionGranted();

    protected final void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, new PermissionHelper.GrantedCallback() {
            @Override
            public final void onGranted() {
                BaseMediaActivity.this.onStoragePermissionGranted();
            }
        }, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }
}
