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
    public static final Companion Companion = new Companion();
    private int endTime;
    private int pausePosition;
    private ProgressDialog progressDialog;
    private int startTime;
    private HashMap viewCache;
    private String videoPath;

    public static final class Companion {
        private Companion() {
        }

        public final void launch(Context context, String path) {
            AnkoInternals.internalStartActivity(context, ToGifActivity.class, new Pair[]{TuplesKt.to("videoPath", path)});
        }
    }

    private void initVideoPlayer() {
        ((VideoView) findViewCached(ViewIds.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
                    @Override
                    public final void SeekBarValueChanged(int left, int right) {
                        TextView textView = (TextView) ToGifActivity.this.findViewCached(ViewIds.tv_time1);
                        textView.setText(MediaUtils.formatTime(left));
                        TextView textView2 = (TextView) ToGifActivity.this.findViewCached(ViewIds.tv_time2);
                        textView2.setText(MediaUtils.formatTime(right));
                        ToGifActivity.this.startTime = left / 1000;
                        ToGifActivity.this.endTime = right / 1000;
                        TextView textView3 = (TextView) ToGifActivity.this.findViewCached(ViewIds.tv_video_cutter_time);
                        textView3.setText(TimeUtils.formatClipRange("裁剪时长：", ToGifActivity.this.endTime, ToGifActivity.this.startTime));
                    }
                });
                VideoSliceSeekBar videoSliceSeekBar = (VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar);
                videoSliceSeekBar.setMaxValue(mediaPlayer.getDuration());
                VideoSliceSeekBar leftBar = (VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar);
                leftBar.setLeftProgress(0);
                VideoSliceSeekBar rightBar = (VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar);
                rightBar.setRightProgress(mediaPlayer.getDuration());
                ((VideoSliceSeekBar) ToGifActivity.this.findViewCached(ViewIds.video_seek_bar)).setProgressMinDiff(0);
            }
        });
        VideoView videoView = (VideoView) findViewCached(ViewIds.video_view);
        playVideo(videoView, this.videoPath);
    }

    private void playVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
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
        this.videoPath = getIntent().getStringExtra("videoPath");
        initVideoPlayer();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((VideoView) findViewCached(ViewIds.video_view)).post(new Runnable() {
            @Override
            public final void run() {
                VideoView videoView = (VideoView) ToGifActivity.this.findViewCached(ViewIds.video_view);
                if (videoView.isPlaying()) {
                    ((VideoView) ToGifActivity.this.findViewCached(ViewIds.video_view)).pause();
                }
                ToGifActivity.this.showProgress();
                App app = App.getInstance();
                StringBuilder sb = new StringBuilder();
                sb.append(app.getPicturesPath());
                sb.append("/img_");
                sb.append(FileUtils.getTimestampName());
                sb.append(".gif");
                String outputPath = sb.toString();
                FfmpegRunner.execute("-ss " + ToGifActivity.this.startTime + " -i " + ToGifActivity.this.videoPath + " -t " + (ToGifActivity.this.endTime - ToGifActivity.this.startTime) + " -f gif -b 2000k -r 10 -vf scale=320:-1 " + outputPath, 0L, ToGifActivity.this.createConversionCallback(outputPath));
            }
        });
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final void exportAfterAd() {
        showInterstitialAd();
    }

    protected FfmpegCallback createConversionCallback(final String outputPath) {
        return new FfmpegCallback() {
            @Override
            public void onProgress(float progress) {
                String str = "progress: " + progress;
                System.out.println((Object) str);
            }

            @Override
            public void onFailure() {
                System.out.println((Object) "onFailure: ");
                ToGifActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToGifActivity.this.dismissProgress();
                        MediaUtils.removeMediaRecord(ToGifActivity.this.mContext, outputPath);
                        MediaUtils.removeMediaFile(ToGifActivity.this.mContext, outputPath);
                        FileUtils.deleteFile(outputPath);
                        Toast.makeText(ToGifActivity.this.mContext, "处理失败，可能格式不支持或已处理过！", 0).show();
                    }
                });
            }

            @Override
            public void onSuccess() {
                System.out.println((Object) "onSuccess: ");
                ToGifActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ToGifActivity.this.dismissProgress();
                        MediaUtils.notifyMediaScanner(ToGifActivity.this.mContext, outputPath);
                        Toast.makeText(ToGifActivity.this.getApplicationContext(), "保存成功~", 0).show();
                        PreviewPicActivity.PreviewPicActivityNavigator companion = PreviewPicActivity.Companion;
                        Context context = ToGifActivity.this.mContext;
                        companion.start(context, outputPath);
                        ToGifActivity.this.finish();
                    }
                });
            }
        };
    }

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
        PermissionHelper.requestPermissions(this, new PermissionHelper.GrantedCallback() {
            @Override
            public final void onGranted() {
                ToGifActivity.this.exportAfterAd();
            }
        }, Permission.Group.STORAGE);
    }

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
            VideoView playingView = (VideoView) findViewCached(ViewIds.video_view);
            this.pausePosition = playingView.getCurrentPosition();
            ((VideoView) findViewCached(ViewIds.video_view)).pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoView videoView = (VideoView) findViewCached(ViewIds.video_view);
        if (!videoView.isPlaying()) {
            ((VideoView) findViewCached(ViewIds.video_view)).seekTo(this.pausePosition);
            ((VideoView) findViewCached(ViewIds.video_view)).start();
        }
    }
}
