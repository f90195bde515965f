package ffmpeg;
// Stand-in for an ffmpeg-on-Android library: runs the machine's ffmpeg binary in a background thread.

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FfmpegRunner {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Splits command on spaces (paths must not contain spaces) and runs it. */
    public static void execute(String command, long durationMs, FfmpegCallback callback) {
        List<String> args = new ArrayList<>();
        for (String part : command.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                args.add(part);
            }
        }
        run(args, durationMs, callback);
    }

    /**
     * Runs "ffmpeg -y -hide_banner args" on a new thread; all callbacks come from that thread.
     * Progress is measured against durationMs, or against the first input's duration when it is 0.
     */
    public static void run(List<String> args, long durationMs, FfmpegCallback callback) {
        new Thread(() -> {
            List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-hide_banner"));
            command.addAll(args);
            int exitCode;
            try {
                Process process = new ProcessBuilder(command).start();
                long total = durationMs;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher duration = DURATION.matcher(line);
                        if (total <= 0 && duration.find()) {
                            total = toMillis(duration);
                        }
                        Matcher time = TIME.matcher(line);
                        if (total > 0 && time.find()) {
                            callback.onProgress(Math.min(1f, Math.max(0f, (float) toMillis(time) / total)));
                        }
                    }
                }
                exitCode = process.waitFor();
            } catch (IOException e) {
                exitCode = -1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                exitCode = -1;
            }
            if (exitCode == 0) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }, "ffmpeg").start();
    }

    private static long toMillis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
