package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import pt.iol.tviplayer.androidtv.R;

public class LoginActivity_ViewBinding implements Unbinder {
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.loginCode = e.a_2.b(source, R.id.loginCode, "field 'loginCode'", TextView.class);
        target.loginConnectButton = e.a_2.b(source, R.id.loginConnectButton, "field 'loginConnectButton'", TextView.class);
        target.qrCode = e.a_2.b(source, R.id.qrCode, "field 'qrCode'", ImageView.class);
    }
}
