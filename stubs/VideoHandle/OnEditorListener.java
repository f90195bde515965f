package VideoHandle;
// Stand-in for EpMedia's OnEditorListener: progress 0..1, then failure or success.

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
