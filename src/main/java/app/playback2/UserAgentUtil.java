package app.playback2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentUtil {
    public static String buildUserAgent(final Context context) {
        String version;
        try {
            final String packageName = context.getPackageName();
            version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        }
        catch (PackageManager.NameNotFoundException ex) {
            version = "?";
        }
        final String release = Build.VERSION.RELEASE;
        String str;
        // Build.VERSION.BASE_OS exists only from API 23, so older devices repeat the release
        // string.
        if (Build.VERSION.SDK_INT > 22) {
            str = Build.VERSION.BASE_OS;
        }
        else {
            str = release;
        }
        return "JW Player SDK for Android/" + version + " (Linux; Android " + release + "; " + Build.MODEL + " Build/" + str + ") ExoPlayerLib/2.18.1";
    }
}
