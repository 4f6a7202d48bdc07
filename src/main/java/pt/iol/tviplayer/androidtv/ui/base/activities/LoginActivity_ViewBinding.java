/*
 * ButterKnife binding for LoginActivity: the constructor finds three required views in the source
 * view and assigns them to the activity's fields, and unbind clears those fields and drops the
 * activity reference.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.iol.tviplayer.androidtv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        // Throws with the field name in the message if the id is absent or the view has another
        // type.
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", TextView.class);
        target.loginConnectButton = Utils.findRequiredViewAsType(source, R.id.loginConnectButton, "field 'loginConnectButton'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // The reference is dropped before the fields are nulled, so this binding stops holding the
        // activity.
        this.target = null;
        target.loginCode = null;
        target.loginConnectButton = null;
        target.qrCode = null;
    }
}
