package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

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
    public static int g;
    public CaptionsMenu d;
    public Map<Integer, Caption> b;
    public Map<Caption, Integer> c;
    public RadioGroup.OnCheckedChangeListener f = new CheckedChangeAdapter(this, 0);

    public CaptionsSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMaps() {
        super.initMaps();
        b = idToItem;
        c = itemToId;
    }

    @Override
    public String labelFor(Caption item) {
        return item.label;
    }

    public final void c(List<Caption> captions, Caption selected) {
        populate(captions, selected);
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
        d = (CaptionsMenu) registry.configsByScreen.get(ComponentType.SETTINGS_CAPTIONS_SUBMENU);
        if (d == null) {
            setVisibility(GONE);
            return;
        }
        d.visible.observe(registry.lifecycleOwner, new CaptionsSubmenuObserver(this, 0));
        d.selectedItem.observe(registry.lifecycleOwner, new CaptionsSubmenuObserver(this, 1));
        d.controlsEnabled.observe(registry.lifecycleOwner, new CaptionsVisibilityObserver(this, 0));
        d.items.observe(registry.lifecycleOwner, new CaptionsVisibilityObserver(this, 1));
    }
}
