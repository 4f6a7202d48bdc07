package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.components.ComponentType;
import app.ui.binding.CenterControlsActionListener;
import app.ui.binding.CenterControlsClickListener;
import app.ui.binding.CenterControlsObserver;
import app.ui.binding.CenterControlsStateObserver;
import cast.CastState;
import player.viewmodel.CastViewModel;
import player.viewmodel.PlaybackViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The centre controls: title, play, pause, replay, rewind, fast-forward, previous and next item,
 * fullscreen, cast, and the cast status banner.
 */
public class CenterControlsView extends LinearLayout implements ControlsObserver {
    public static int D;
    public PlaybackViewModel b;
    /** Title and description. */
    public TextView e, d;
    /** f play, g pause, j buffering, k replay, m rewind, n fast-forward, o next, p previous, q cast, s exit fullscreen. */
    public View f, g, h, i, j, k, l, m, n, o, p, q, r, s;
    public View castBanner;
    public ImageView castIcon;
    public TextView castText;
    /** Banner texts: w connected, x connecting, y error (each with the device name), z the device name, A the default name. */
    public String w, x, y, z, A;
    public CastState B;
    public final Runnable C = () -> castBanner.setVisibility(GONE);

    public CenterControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_center_controls_view, this);
        e = findViewById(R.id.center_title_txt);
        d = findViewById(R.id.center_description_txt);
        f = findViewById(R.id.center_play_btn);
        g = findViewById(R.id.center_pause_btn);
        j = findViewById(R.id.center_buffer_icon);
        k = findViewById(R.id.center_replay_btn);
        m = findViewById(R.id.center_rewind_btn);
        n = findViewById(R.id.center_forward_btn);
        o = findViewById(R.id.center_next_btn);
        p = findViewById(R.id.center_prev_btn);
        q = findViewById(R.id.center_cast_btn);
        s = findViewById(R.id.center_exit_fullscreen_btn);
        castBanner = findViewById(R.id.center_cast_banner);
        castIcon = findViewById(R.id.center_cast_icon);
        castText = findViewById(R.id.center_cast_txt);
        w = context.getString(R.string.jwplayer_cast_playing_on);
        x = context.getString(R.string.jwplayer_cast_connecting_to);
        y = context.getString(R.string.jwplayer_cast_error_connecting_to);
        A = context.getString(R.string.jwplayer_cast_default_device_name);
        z = A;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        b = (PlaybackViewModel) registry.configsByScreen.get(ComponentType.CENTER_CONTROLS_VIEW);
        if (b == null) {
            setVisibility(GONE);
            return;
        }
        LifecycleOwner owner = registry.lifecycleOwner;
        b.visible.observe(owner, new CenterControlsObserver(this, 2));
        b.controlsEnabled.observe(owner, new CenterControlsStateObserver(this, 0));
        b.title.observe(owner, new CenterControlsStateObserver(this, 3));
        b.subtitle.observe(owner, new CenterControlsStateObserver(this, 4));
        b.isLoading.observe(owner, new CenterControlsStateObserver(this, 10));
        b.isBuffering.observe(owner, new CenterControlsStateObserver(this, 5));
        b.isPaused.observe(owner, new CenterControlsStateObserver(this, 6));
        b.isStarting.observe(owner, new CenterControlsStateObserver(this, 7));
        b.adControlsVisible.observe(owner, new CenterControlsStateObserver(this, 8));
        b.adCountdownVisible.observe(owner, new CenterControlsObserver(this, 7));
        b.hasMultipleItems.observe(owner, new CenterControlsStateObserver(this, 9));
        b.casting.observe(owner, new CenterControlsStateObserver(this, 2));
        f.setOnClickListener(new CenterControlsClickListener(this, 0));
        k.setOnClickListener(new CenterControlsClickListener(this, 1));
        n.setOnClickListener(new CenterControlsClickListener(this, 2));
        o.setOnClickListener(new CenterControlsClickListener(this, 3));
        s.setOnClickListener(new CenterControlsClickListener(this, 4));
        g.setOnClickListener(new CenterControlsActionListener(this, 1));
        m.setOnClickListener(new CenterControlsActionListener(this, 2));
        p.setOnClickListener(new CenterControlsActionListener(this, 3));
        q.setOnClickListener(new CenterControlsActionListener(this, 4));
        CastViewModel cast = (CastViewModel) registry.configsByScreen.get(ComponentType.CASTING_MENU);
        if (cast != null) {
            cast.castAvailable.observe(owner, new CenterControlsObserver(this, 8));
            cast.selectedDeviceName.observe(owner, new CenterControlsObserver(this, 1));
            cast.castState.observe(owner, new CenterControlsStateObserver(this, 1));
        }
    }

    /**
     * The controls were shown or hidden; when shown, the first control that can be used takes the
     * remote's focus.
     */
    public final void c(boolean enabled, boolean shown) {
        if (enabled && shown && !hasFocus()) {
            for (View control : new View[]{g, f, k}) {
                if (control.getVisibility() == VISIBLE) {
                    control.requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Shows the cast status banner.
     */
    public final void b(int icon, int iconVisibility, String text, int textColor, View.OnClickListener listener,
            int background, int visibility) {
        castIcon.setImageResource(icon);
        castIcon.setVisibility(iconVisibility);
        castText.setText(text);
        castText.setTextColor(getContext().getColor(textColor));
        castBanner.setOnClickListener(listener);
        castBanner.setBackgroundResource(background);
        castBanner.setVisibility(visibility);
    }
}
