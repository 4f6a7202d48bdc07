package k6;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Component module for the app's preferences file, the one the screens open as "TVIPLAYERTV".
 */
public final class Preferences {
    public static final String FILE_NAME = "TVIPLAYERTV";

    public SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
