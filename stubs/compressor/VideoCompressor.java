package compressor;
// Stand-in for a video-compressor library: re-encodes with ffmpeg (libx264, crf 28) via FfmpegRunner.

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import ffmpeg.FfmpegCallback;
import ffmpeg.FfmpegRunner;

public class VideoCompressor {

    /** Output path and size; a size that is not positive keeps the aspect ratio. */
    public static class OutputConfig {
        final String outputPath;
        int width;
        int height;

        public OutputConfig(String outputPath) {
            this.outputPath = outputPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /** Runs on a background thread; progress is reported on the main thread, the end on that thread. */
    public static void compress(VideoSource source, OutputConfig config, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String scale = "scale=" + even(config.width) + ":" + even(config.height);
        List<String> args = Arrays.asList("-i", source.path, "-vf", scale, "-map", "0:v:0", "-map", "0:a?",
                "-c:v", "libx264", "-crf", "28", "-preset", "veryfast", "-pix_fmt", "yuv420p",
                "-c:a", "aac", config.outputPath);
        FfmpegRunner.run(args, 0, new FfmpegCallback() {
            @Override
            public void onProgress(float progress) {
                main.post(() -> listener.onProgress(progress));
            }

            @Override
            public void onFailure() {
                listener.onFail();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    /** libx264 needs even sizes; -2 lets ffmpeg pick an even size that keeps the aspect ratio. */
    private static int even(int size) {
        return size > 0 ? Math.max(2, size & ~1) : -2;
    }
}
