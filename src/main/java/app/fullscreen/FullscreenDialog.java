/*
 * Supplies a fullscreen dialog that cancel actions can't dismiss and that hands each key press to
 * its owning activity first.
 */
package app.fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class FullscreenDialog extends Dialog implements DialogInterface.OnKeyListener
{
    public Activity activity;

    public FullscreenDialog(@NonNull Activity activity, @NonNull Context context, @StyleRes int styleId)
    {
        super(context, styleId);
        this.activity = activity;
        this.setCancelable(false);
        this.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        // Returning the activity's result marks the key consumed when the activity handled it, so
        // the dialog's own handling runs only for keys the activity ignored.
        return activity.dispatchKeyEvent(event);
    }
}
