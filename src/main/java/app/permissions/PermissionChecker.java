package app.permissions;

import android.content.Context;

/**
 * Labels the native player gives its caption list: the entry that turns captions off is the
 * default one.
 */
public final class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public final String getDefaultCaptionLabel() {
        return "Off";
    }
}
