package d;
// Stand-in for EpMedia's OnEditorListener: a = progress 0..1, b = failure, onSuccess = done.

public interface e_2 {
    void a(float progress);

    void b();

    void onSuccess();
}
