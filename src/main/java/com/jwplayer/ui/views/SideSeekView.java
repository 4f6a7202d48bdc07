package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.components.ComponentType;
import app.ui.binding.ViewVisibilityObserver2;
import player.viewmodel.BaseControlViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The rewind and fast-forward indicators at the sides; any change of the centre controls clears
 * them.
 */
public class SideSeekView extends ConstraintLayout implements ControlsObserver {
    public View rewindIndicator, forwardIndicator;

    public SideSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_side_seek_view, this);
        rewindIndicator = findViewById(R.id.side_seek_rewind_img);
        forwardIndicator = findViewById(R.id.side_seek_forward_img);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        BaseControlViewModel center = registry.configsByScreen.get(ComponentType.CENTER_CONTROLS_VIEW);
        if (center != null) {
            center.visible.observe(registry.lifecycleOwner, new ViewVisibilityObserver2(this, 1));
        }
    }
}
