package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.components.ComponentType;
import app.ui.binding.ErrorViewObserver;
import player.viewmodel.ErrorStateViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The player's error message over the video.
 */
public class ErrorView extends LinearLayout implements ControlsObserver {
    public ErrorStateViewModel viewModel;
    public TextView messageText;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_error_view, this);
        messageText = findViewById(R.id.error_message_txt);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (ErrorStateViewModel) registry.configsByScreen.get(ComponentType.ERROR_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        viewModel.visible.observe(registry.lifecycleOwner, new ErrorViewObserver(this, 0));
        viewModel.controlsEnabled.observe(registry.lifecycleOwner, new ErrorViewObserver(this, 0));
        viewModel.errorMessage.observe(registry.lifecycleOwner, new ErrorViewObserver(this, 1));
    }
}
