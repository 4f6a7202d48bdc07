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
    public PlaybackViewModel viewModel;
    /** Title and description. */
    public TextView titleText, descriptionText;
    public View playButton, pauseButton, h, i, bufferIcon, replayButton, l, rewindButton, forwardButton, nextButton,
            previousButton, castButton, customActionButton, exitFullscreenButton;
    public View castBanner;
    public ImageView castIcon;
    public TextView castText;
    /** Banner texts: connected, connecting, error (each with the device name), the device name, the default name. */
    public String connectedFormat, connectingFormat, errorFormat, deviceName, defaultDeviceName;
    public CastState lastCastState;
    public final Runnable hideCastBanner = () -> castBanner.setVisibility(GONE);

    public CenterControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_center_controls_view, this);
        titleText = findViewById(R.id.center_title_txt);
        descriptionText = findViewById(R.id.center_description_txt);
        playButton = findViewById(R.id.center_play_btn);
        pauseButton = findViewById(R.id.center_pause_btn);
        bufferIcon = findViewById(R.id.center_buffer_icon);
        replayButton = findViewById(R.id.center_replay_btn);
        rewindButton = findViewById(R.id.center_rewind_btn);
        forwardButton = findViewById(R.id.center_forward_btn);
        nextButton = findViewById(R.id.center_next_btn);
        previousButton = findViewById(R.id.center_prev_btn);
        castButton = findViewById(R.id.center_cast_btn);
        exitFullscreenButton = findViewById(R.id.center_exit_fullscreen_btn);
        castBanner = findViewById(R.id.center_cast_banner);
        castIcon = findViewById(R.id.center_cast_icon);
        castText = findViewById(R.id.center_cast_txt);
        connectedFormat = context.getString(R.string.jwplayer_cast_playing_on);
        connectingFormat = context.getString(R.string.jwplayer_cast_connecting_to);
        errorFormat = context.getString(R.string.jwplayer_cast_error_connecting_to);
        defaultDeviceName = context.getString(R.string.jwplayer_cast_default_device_name);
        deviceName = defaultDeviceName;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (PlaybackViewModel) registry.configsByScreen.get(ComponentType.CENTER_CONTROLS_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        LifecycleOwner owner = registry.lifecycleOwner;
        viewModel.visible.observe(owner, new CenterControlsObserver(this, 2));
        viewModel.controlsEnabled.observe(owner, new CenterControlsStateObserver(this, 0));
        viewModel.title.observe(owner, new CenterControlsStateObserver(this, 3));
        viewModel.subtitle.observe(owner, new CenterControlsStateObserver(this, 4));
        viewModel.isLoading.observe(owner, new CenterControlsStateObserver(this, 10));
        viewModel.isBuffering.observe(owner, new CenterControlsStateObserver(this, 5));
        viewModel.isPaused.observe(owner, new CenterControlsStateObserver(this, 6));
        viewModel.isStarting.observe(owner, new CenterControlsStateObserver(this, 7));
        viewModel.adControlsVisible.observe(owner, new CenterControlsStateObserver(this, 8));
        viewModel.adCountdownVisible.observe(owner, new CenterControlsObserver(this, 7));
        viewModel.hasMultipleItems.observe(owner, new CenterControlsStateObserver(this, 9));
        viewModel.casting.observe(owner, new CenterControlsStateObserver(this, 2));
        playButton.setOnClickListener(new CenterControlsClickListener(this, 0));
        replayButton.setOnClickListener(new CenterControlsClickListener(this, 1));
        forwardButton.setOnClickListener(new CenterControlsClickListener(this, 2));
        nextButton.setOnClickListener(new CenterControlsClickListener(this, 3));
        exitFullscreenButton.setOnClickListener(new CenterControlsClickListener(this, 4));
        pauseButton.setOnClickListener(new CenterControlsActionListener(this, 1));
        rewindButton.setOnClickListener(new CenterControlsActionListener(this, 2));
        previousButton.setOnClickListener(new CenterControlsActionListener(this, 3));
        castButton.setOnClickListener(new CenterControlsActionListener(this, 4));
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
    public final void focusFirstControl(boolean enabled, boolean shown) {
        if (enabled && shown && !hasFocus()) {
            for (View control : new View[]{pauseButton, playButton, replayButton}) {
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
    public final void showCastBanner(int icon, int iconVisibility, String text, int textColor, View.OnClickListener listener,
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
