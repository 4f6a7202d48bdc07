package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The ad controls (skip, pause, click-through). It stays hidden until its view model is in the controls: that
 * comes with the ads.
 */
public class VastAdsView extends FrameLayout implements ControlsObserver {
    public VastAdsView(Context context, AttributeSet attrs) {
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
