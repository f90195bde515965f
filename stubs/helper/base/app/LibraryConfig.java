package helper.base.app;

// Stand-in for the helper library's switch: it only holds whether the library is enabled.
public class LibraryConfig {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LibraryConfig.enabled = enabled;
    }
}
