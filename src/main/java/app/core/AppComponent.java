/*
 * Concrete holder that passes an Android context straight up to ContextHolder and adds nothing of
 * its own.
 */
package app.core;

import android.content.Context;

public class AppComponent extends ContextHolder {

    public AppComponent(Context context) {
        super(context);
    }
}
