/*
 * Dialog that, once created, inflates the cast disconnect layout, attaches click listeners built
 * with this dialog to its disconnect and cancel views, and fills a label with the cast device name
 * read from the playback view model's casting listener. The view model comes in through the
 * constructor and is cleared in onDetachedFromWindow, so onCreate relies on that reference still
 * being set when it reads the device name.
 */
package app.ui.binding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import player.viewmodel.PlaybackViewModel;
import pt.iol.tviplayer.androidtv.R;

public final class CastDisconnectDialog extends Dialog {
    public static final int UNSPECIFIED;

    static {
        UNSPECIFIED = 0;
    }

    public PlaybackViewModel controller;

    public CastDisconnectDialog(@NonNull Context context, PlaybackViewModel controller) {
        super(context);
        this.controller = controller;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.components_cast_disconnect_dialog);

        findViewById(R.id.cast_dialog_disconnect_tv).setOnClickListener(new ViewClickListener2(this, 3));

        findViewById(R.id.cast_dialog_cancel_tv).setOnClickListener(new ViewClickListener(this, 3));

        final TextView label = findViewById(R.id.cast_dialog_playing_on_tv);
        final String defaultName = getContext().getResources().getString(R.string.jwplayer_cast_default_device_name);
        final String playingOn = getContext().getResources().getString(R.string.jwplayer_cast_playing_on);
        // getValue() can be null when no device name has been published, and the localized default
        // name is used then. playingOn is used as a format string with the chosen name as its only
        // argument.
        final String deviceName = controller.castingListener.getDeviceName().getValue();
        label.setText(String.format(playingOn, deviceName != null ? deviceName : defaultName));

        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible around its
            // own edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The dialog stops holding the view model once it leaves the window, and any later read of
        // controller sees null.
        this.controller = null;
    }
}
