package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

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
    public AudioTracksMenu viewModel;
    public RadioGroup.OnCheckedChangeListener checkListener = new SubmenuCheckListener(this, 0);

    public AudiotracksSubmenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String labelFor(AudioTrack item) {
        return item.name;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (AudioTracksMenu) registry.configsByScreen.get(ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU);
        bind(registry, viewModel, new AudiotracksListObserver(this, 0),
                new AudiotracksListObserver(this, 1), new AudiotracksSelectionObserver(this, 0),
                new AudiotracksSelectionObserver(this, 1));
    }
}
