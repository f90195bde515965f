/*
 * Builds one ffmpeg argument list from an EpVideo: an input seek and duration when clipped, one
 * input per overlay picture, and a filter chain of scale-then-overlay steps with an optional crop
 * at the end. It passes the list to FfmpegRunner and forwards its progress, failure and success to
 * the listener.
 */
package VideoHandle;
// Stand-in for EpMedia's EpEditor: exports an EpVideo (clip, overlays, crop) with ffmpeg via FfmpegRunner.

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ffmpeg.FfmpegCallback;
import ffmpeg.FfmpegRunner;

public class EpEditor {

    /** Output option: where the exported video goes. */
    public static class OutputOption {
        final String outputPath;

        public OutputOption(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /** Runs on a background thread; the listener is called from that thread. */
    public static void exec(EpVideo video, OutputOption output, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        if (video.clipped) {
            args.addAll(Arrays.asList("-ss", num(video.clipStart), "-t", num(video.clipDuration)));
        }
        args.addAll(Arrays.asList("-i", video.path));
        for (EpDraw draw : video.draws) {
            if (draw.animated) {
                args.addAll(Arrays.asList("-ignore_loop", "0"));
            }
            args.addAll(Arrays.asList("-i", draw.picturePath));
        }

        StringBuilder filter = new StringBuilder();
        String last = "0:v";
        for (int i = 0; i < video.draws.size(); i++) {
            EpDraw draw = video.draws.get(i);
            filter.append(String.format(Locale.US, "[%d:v]scale=%d:%d[p%d];[%s][p%d]overlay=%d:%d%s[v%d];",
                    i + 1, draw.width, draw.height, i, last, i, draw.x, draw.y,
                    draw.animated ? ":shortest=1" : "", i));
            last = "v" + i;
        }
        if (video.cropped) {
            // libx264 needs even sizes.
            int w = ((int) video.cropWidth) & ~1;
            int h = ((int) video.cropHeight) & ~1;
            filter.append(String.format(Locale.US, "[%s]crop=%d:%d:%d:%d[vc];",
                    last, w, h, Math.max(0, (int) video.cropX), Math.max(0, (int) video.cropY)));
            last = "vc";
        }
        if (filter.length() > 0) {
            filter.setLength(filter.length() - 1);
            args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[" + last + "]"));
        } else {
            args.addAll(Arrays.asList("-map", "0:v:0"));
        }
        args.addAll(Arrays.asList("-map", "0:a?", "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", output.outputPath));

        long durationMs = video.clipped ? (long) (video.clipDuration * 1000) : 0;
        FfmpegRunner.run(args, durationMs, new FfmpegCallback() {
            @Override
            public void onProgress(float progress) {
                listener.onProgress(progress);
            }

            @Override
            public void onFailure() {
                listener.onFailure();
            }

            @Override
            public void onSuccess() {
                listener.onSuccess();
            }
        });
    }

    private static String num(float value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
