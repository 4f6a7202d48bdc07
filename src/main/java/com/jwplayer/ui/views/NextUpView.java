package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import player.viewmodel.TimeViewModel;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The next-up card near the end of an item. It stays hidden until its view model is in the controls: that
 * comes with the related feed and the next-up card.
 */
public class NextUpView extends FrameLayout implements ControlsObserver {
    public TimeViewModel g;

    public NextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
    }
}
