package ffmpeg;
// Stand-in for the ffmpeg library's execute callback: progress 0..1, then failure or success.

public interface FfmpegCallback {
    void onProgress(float progress);

    void onFailure();

    void onSuccess();
}
