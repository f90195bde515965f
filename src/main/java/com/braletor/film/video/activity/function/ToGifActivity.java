/*
 * Lets the user choose a time range of the video named by the "videoPath" extra and exports that
 * range as a GIF. initView builds the top bar and starts looping playback. Once the player is
 * prepared, the slice seek bar spans the whole duration, and moving its handles updates startTime
 * and endTime in whole seconds. The save button asks for storage permission and then shows an
 * interstitial. The inherited onAdClosed callback pauses playback, shows a progress dialog and
 * runs ffmpeg, whose callback either cleans up or opens the preview. findViewCached stores view
 * lookups for all of these steps.
 */
package com.braletor.film.video.activity.function;

import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.braletor.film.video.App;
import com.braletor.film.video.ViewIds;
import com.braletor.film.video.activity.PreviewPicActivity;
import com.braletor.film.video.base.BaseActivity;
import com.braletor.film.video.util.FileUtils;
import com.braletor.film.video.util.PermissionHelper;
import com.braletor.film.video.util.TimeUtils;
import com.braletor.film.video.view.VideoSliceSeekBar;
import com.hjq.permissions.Permission;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import ffmpeg.FfmpegCallback;
import ffmpeg.FfmpegRunner;

import hummingbird.drama.player.R;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

public class ToGifActivity extends BaseActivity {
    /**
     * Holds the static launch helper, and the static launch method hands off to it.
     */
    public static final Companion Companion = new Companion();
    /**
     * Clip end in whole seconds, written only by the seek-bar listener. The export uses endTime -
     * startTime as the ffmpeg duration.
     */
    private int endTime;
    /**
     * Playback position in milliseconds, saved by onPause and restored by onResume. It starts at
     * 0, so the first resume plays from the start.
     */
    private int pausePosition;
    private ProgressDialog progressDialog;
    private int startTime;
    /**
     * Created on first use by findViewCached and maps view ids to the views found for them.
     */
    private HashMap<Integer, View> viewCache;
    private String videoPath;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts ToGifActivity with the path as the "videoPath" string extra that initView reads.
         */
        public final void launch(Context context, String path) {
            AnkoInternals.internalStartActivity(context, ToGifActivity.class, new Pair[]{TuplesKt.to("videoPath", path)});
        }
    }

    private void initVideoPlayer() {
        ((VideoView) findViewCached(ViewIds.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Runs once the player knows the duration. The seek bar then covers 0 to the full
            // duration in milliseconds, with both handles at the ends and no minimum gap between
            // them.
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
                    @Override
                    public final void SeekBarValueChanged(int left, int right) {
                        ((TextView) ToGifActivity.this.findViewCached(ViewIds.tv_time1)).setText(MediaUtils.formatTime(left));
                        ((TextView) ToGifActivity.this.findViewCached(ViewIds.tv_time2)).setText(MediaUtils.formatTime(right));
                        // Handle values are in milliseconds and integer division truncates them,
                        // so 12,900 ms becomes second 12.
                        ToGifActivity.this.startTime = left / 1000;
                        ToGifActivity.this.endTime = right / 1000;
                        ((TextView) ToGifActivity.this.findViewCached(ViewIds.tv_video_cutter_time)).setText(TimeUtils.formatClipRange("裁剪时长：", ToGifActivity.this.endTime, ToGifActivity.this.startTime));
                    }
                });
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setMaxValue(mediaPlayer.getDuration());
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setLeftProgress(0);
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setRightProgress(mediaPlayer.getDuration());
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setProgressMinDiff(0);
            }
        });
        VideoView videoView = (VideoView) findViewCached(ViewIds.video_view);
        // The prepared listener is attached before loading starts, so the seek bar setup runs for
        // this video.
        playVideo(videoView, this.videoPath);
    }

    private void playVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
        // Restarts from 0 on completion, so the preview loops.
        videoView.setOnCompletionListener(new VideoLoopListener(videoView));
        videoView.start();
    }

    public static final void launch(Context context, String path) {
        Companion.launch(context, path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fun_to_gif;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(ViewIds.top_bar)).setTitle("视频转GIF");
        ((QMUITopBarLayout) findViewCached(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ToGifActivity.this.finish();
            }
        });
        ((QMUITopBarLayout) findViewCached(ViewIds.top_bar)).addRightImageButton(R.mipmap.ic_save, R.id.top_bar_right_text)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ToGifActivity.this.requestExportPermission();
                    }
                });
        // Read before initVideoPlayer, which plays this path.
        this.videoPath = getIntent().getStringExtra("videoPath");
        initVideoPlayer();
    }

    /**
     * Start of the export, reached after the interstitial closes or is skipped (see
     * BaseActivity.showInterstitialAd).
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((VideoView) findViewCached(ViewIds.video_view)).post(new Runnable() {
            @Override
            public final void run() {
                VideoView videoView = (VideoView) ToGifActivity.this.findViewCached(ViewIds.video_view);
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                ToGifActivity.this.showProgress();
                // Output goes to the app's pictures folder under a timestamped name ending in
                // .gif.
                String outputPath = App.getInstance().getPicturesPath() + "/img_" + FileUtils.getTimestampName() + ".gif";
                // Seeks to startTime seconds before reading the input and keeps endTime -
                // startTime seconds. It writes a GIF at 2000k bitrate and 10 frames per second,
                // scaled to 320 px wide, with -1 keeping the aspect ratio for the height.
                FfmpegRunner.execute("-ss " + ToGifActivity.this.startTime + " -i " + ToGifActivity.this.videoPath + " -t " + (ToGifActivity.this.endTime - ToGifActivity.this.startTime) + " -f gif -b 2000k -r 10 -vf scale=320:-1 " + outputPath, 0L, ToGifActivity.this.createConversionCallback(outputPath));
            }
        });
    }

    /**
     * Looks each id up once and caches the view. A null result is stored, but the hit test checks
     * for a non-null view, so that id is looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    /**
     * Runs once permission is granted. Closing the interstitial leads to onAdClosed and the
     * export.
     */
    public final void exportAfterAd() {
        showInterstitialAd();
    }

    /**
     * Progress is only printed. Failure and success post their UI work through runOnUiThread.
     */
    protected FfmpegCallback createConversionCallback(final String outputPath) {
        return new FfmpegCallback() {
            @Override
            public void onProgress(float progress) {
                System.out.println("progress: " + progress);
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                ToGifActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToGifActivity.this.dismissProgress();
                        // On failure, the partial output is removed from the media store and
                        // deleted from disk before the toast.
                        MediaUtils.removeMediaRecord(ToGifActivity.this.mContext, outputPath);
                        MediaUtils.removeMediaFile(ToGifActivity.this.mContext, outputPath);
                        FileUtils.deleteFile(outputPath);
                        Toast.makeText(ToGifActivity.this.mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                ToGifActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToGifActivity.this.dismissProgress();
                        // Makes the new GIF known to the media scanner, opens it in the preview
                        // screen and closes this screen.
                        MediaUtils.notifyMediaScanner(ToGifActivity.this.mContext, outputPath);
                        Toast.makeText(ToGifActivity.this.getApplicationContext(), "保存成功~", Toast.LENGTH_SHORT).show();
                        PreviewPicActivity.Companion.start(ToGifActivity.this.mContext, outputPath);
                        ToGifActivity.this.finish();
                    }
                });
            }
        };
    }

    /**
     * Dismisses and drops the dialog only while it is showing. A dialog that exists but is hidden
     * is kept for reuse by showProgress.
     */
    protected void dismissProgress() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
        }
    }

    protected void requestExportPermission() {
        // Asks for the storage permission group, and exportAfterAd runs only when it is granted.
        PermissionHelper.requestPermissions(this, new PermissionHelper.GrantedCallback() {
            @Override
            public final void onGranted() {
                ToGifActivity.this.exportAfterAd();
            }
        }, Permission.Group.STORAGE);
    }

    /**
     * Builds the dialog once and blocks both back and outside touches, so the user waits for
     * ffmpeg. It then shows the dialog unless it is already visible.
     */
    protected void showProgress() {
        if (this.progressDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            this.progressDialog = dialog;
            dialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.setMessage("处理中...");
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    protected void onPause() {
        VideoView videoView = (VideoView) findViewCached(ViewIds.video_view);
        if (videoView.isPlaying()) {
            // The position is saved only while playing, so onResume continues from where playback
            // stopped.
            this.pausePosition = videoView.getCurrentPosition();
            videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoView videoView = (VideoView) findViewCached(ViewIds.video_view);
        // Also runs on the first resume, which seeks to 0 and starts playback.
        if (!videoView.isPlaying()) {
            videoView.seekTo(this.pausePosition);
            videoView.start();
        }
    }
}
