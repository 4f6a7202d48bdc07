package app.state;

import android.app.ActivityManager;

/**
 * Whether the app's process is in the foreground.
 */
public final class AppStateMonitor {
    public static boolean isForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
