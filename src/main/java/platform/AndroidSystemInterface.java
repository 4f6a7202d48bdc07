package platform;

import android.content.Context;

/**
 * The analytics client's access to the device: the app's context.
 */
public class AndroidSystemInterface {
    public final Context context;

    public AndroidSystemInterface(Context context) {
        this.context = context;
    }
}
