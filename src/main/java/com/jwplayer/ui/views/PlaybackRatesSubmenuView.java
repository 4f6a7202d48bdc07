package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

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
    public static int h;
    public PlaybackRateViewModel e;
    public Map<Integer, String> b;
    public Map<String, Integer> c;
    public RadioGroup.OnCheckedChangeListener g = new SubmenuCheckListener(this, 1);

    public PlaybackRatesSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMaps() {
        super.initMaps();
        b = idToItem;
        c = itemToId;
    }

    @Override
    public String labelFor(String rate) {
        return rate + "x";
    }

    public final void c(List<String> rates, String selected) {
        populate(rates, selected);
        setOnCheckedChangeListener(g);
    }

    public final void e() {
        clearItems();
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
        e = (PlaybackRateViewModel) registry.configsByScreen.get(ComponentType.SETTINGS_PLAYBACK_SUBMENU);
        if (e == null) {
            setVisibility(GONE);
            return;
        }
        e.controlsEnabled.observe(registry.lifecycleOwner, new PlaybackRatesListObserver(this, 0));
        e.items.observe(registry.lifecycleOwner, new PlaybackRatesListObserver(this, 1));
        e.visible.observe(registry.lifecycleOwner, new PlaybackRatesSubmenuObserver(this, 0));
        e.selectedItem.observe(registry.lifecycleOwner, new PlaybackRatesSubmenuObserver(this, 1));
    }
}
