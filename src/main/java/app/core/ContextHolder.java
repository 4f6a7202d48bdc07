/*
 * Base for objects that need an Android Context, keeping the one given at construction in a public
 * final field.
 */
package app.core;

import android.content.Context;

public abstract class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
