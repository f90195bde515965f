package compressor;
// Stand-in for a video-compressor library's listener: progress 0..1, then failure or success.

public interface CompressListener {
    void onProgress(float progress);

    void onFail();

    void onSuccess();
}
