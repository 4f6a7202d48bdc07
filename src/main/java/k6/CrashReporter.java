package k6;

import android.app.Application;

/**
 * Component module that holds the application and hands it to what needs a context.
 */
public final class CrashReporter {
    public final Application application;

    public CrashReporter(Application application) {
        this.application = application;
    }

    public Application provideApplication() {
        return application;
    }
}
