package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import java.util.List;
import java.util.Map;

import app.components.ComponentType;
import app.media.AudioTrack;
import app.ui.binding.AudiotracksListObserver;
import app.ui.binding.AudiotracksSelectionObserver;
import app.ui.binding.RadioGroupMenu;
import app.ui.binding.SubmenuCheckListener;
import player.viewmodel.AudioTracksMenu;
import ui.controls.ControlsViewRegistry;

/**
 * The settings menu's list of audio tracks.
 */
public class AudiotracksSubmenuView extends RadioGroupMenu<AudioTrack> {
    public AudioTracksMenu d;
    public Map<Integer, AudioTrack> b;
    public Map<AudioTrack, Integer> c;
    public RadioGroup.OnCheckedChangeListener f = new SubmenuCheckListener(this, 0);

    public AudiotracksSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initMaps() {
        super.initMaps();
        b = idToItem;
        c = itemToId;
    }

    @Override
    public String labelFor(AudioTrack item) {
        return item.name;
    }

    public final void c(List<AudioTrack> tracks, AudioTrack selected) {
        populate(tracks, selected);
        setOnCheckedChangeListener(f);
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
        d = (AudioTracksMenu) registry.configsByScreen.get(ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU);
        if (d == null) {
            setVisibility(GONE);
            return;
        }
        d.controlsEnabled.observe(registry.lifecycleOwner, new AudiotracksListObserver(this, 0));
        d.items.observe(registry.lifecycleOwner, new AudiotracksListObserver(this, 1));
        d.visible.observe(registry.lifecycleOwner, new AudiotracksSelectionObserver(this, 0));
        d.selectedItem.observe(registry.lifecycleOwner, new AudiotracksSelectionObserver(this, 1));
    }
}
