package permissions;

import android.content.Context;

/**
 * Holds the app's context for the parts that read its resources and permissions.
 */
public final class PermissionChecker {
    public final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }
}
