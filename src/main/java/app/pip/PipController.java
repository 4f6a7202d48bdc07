package app.pip;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The activity the player is in, for its picture-in-picture mode.
 */
public final class PipController {
    public final Activity activity;

    public PipController(Activity activity) {
        this.activity = activity;
    }

    public boolean isPipSupported() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }
}
