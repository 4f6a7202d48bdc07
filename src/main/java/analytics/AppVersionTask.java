/*
 * Reads the host app's version name from the Android package manager and stores it in appVersion,
 * where the caller reads it after the task has run.
 */
package analytics;

import android.content.pm.PackageManager;

import java.util.concurrent.Callable;

public class AppVersionTask implements Callable<Object> {
    public String appVersion;
    public final ClientInstance analytics;

    public AppVersionTask(ClientInstance clientInstance) {
        analytics = clientInstance;
    }

    @Override // java.util.concurrent.Callable
    public Object call() throws Exception {
        String str = "";
        // The cast requires the configured system interface to be the Android one. With no
        // context, or if the package lookup fails, appVersion becomes the empty string.
        platform.AndroidSystemInterface systemInterface = (platform.AndroidSystemInterface) analytics.config.systemInterface;
        if (systemInterface.context != null) {
            try {
                str = systemInterface.context.getPackageManager().getPackageInfo(systemInterface.context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        appVersion = str;
        return null;
    }
}
