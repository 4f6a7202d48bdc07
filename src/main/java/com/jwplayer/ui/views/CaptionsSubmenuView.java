package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.components.ComponentType;
import app.ui.binding.CaptionsSubmenuObserver;
import app.ui.binding.CaptionsVisibilityObserver;
import app.ui.binding.CheckedChangeAdapter;
import app.ui.binding.RadioGroupMenu;
import player.viewmodel.CaptionsMenu;
import tracks.Caption;
import ui.controls.ControlsViewRegistry;

/**
 * The settings menu's list of captions.
 */
public class CaptionsSubmenuView extends RadioGroupMenu<Caption> {
    public CaptionsMenu viewModel;
    public RadioGroup.OnCheckedChangeListener checkListener = new CheckedChangeAdapter(this, 0);

    public CaptionsSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String labelFor(Caption item) {
        return item.label;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (CaptionsMenu) registry.configsByScreen.get(ComponentType.SETTINGS_CAPTIONS_SUBMENU);
        bind(registry, viewModel, new CaptionsVisibilityObserver(this, 0),
                new CaptionsVisibilityObserver(this, 1), new CaptionsSubmenuObserver(this, 0),
                new CaptionsSubmenuObserver(this, 1));
    }
}
