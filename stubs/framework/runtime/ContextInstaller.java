package framework.runtime;

import android.app.Application;

// Stand-in for the runtime framework's context holder: it only keeps the installed application.
public class ContextInstaller {
    private static Application application;

    public static void install(Application application) {
        ContextInstaller.application = application;
    }
}
