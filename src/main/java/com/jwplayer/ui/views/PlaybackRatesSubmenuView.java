package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.components.ComponentType;
import app.ui.binding.PlaybackRatesListObserver;
import app.ui.binding.PlaybackRatesSubmenuObserver;
import app.ui.binding.RadioGroupMenu;
import app.ui.binding.SubmenuCheckListener;
import player.viewmodel.PlaybackRateViewModel;
import ui.controls.ControlsViewRegistry;

/**
 * The settings menu's list of playback rates.
 */
public class PlaybackRatesSubmenuView extends RadioGroupMenu<String> {
    public PlaybackRateViewModel viewModel;
    public RadioGroup.OnCheckedChangeListener checkListener = new SubmenuCheckListener(this, 1);

    public PlaybackRatesSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String labelFor(String rate) {
        return rate + "x";
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (PlaybackRateViewModel) registry.configsByScreen.get(ComponentType.SETTINGS_PLAYBACK_SUBMENU);
        bind(registry, viewModel, new PlaybackRatesListObserver(this, 0),
                new PlaybackRatesListObserver(this, 1), new PlaybackRatesSubmenuObserver(this, 0),
                new PlaybackRatesSubmenuObserver(this, 1));
    }
}
