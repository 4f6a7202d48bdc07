package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.components.ComponentType;
import app.ui.binding.MenuLayoutObserver;
import app.ui.binding.MenuSubmenuObserver;
import player.viewmodel.PlaybackRateViewModel;
import player.viewmodel.PlayerViewModel2;
import player.viewmodel.QualityMenuViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The settings menu: a list of the submenus the item has (quality, captions, audio tracks,
 * playback rate), each opening its own list.
 */
public class MenuView extends LinearLayout implements ControlsObserver {
    public PlayerViewModel2 b;
    public QualityMenuViewModel c;
    public PlaybackRateViewModel f;
    /** The rows of the main list: quality, captions, audio tracks, playback rate. */
    public TextView i, j, k, l;
    public TextView o;
    public View main, audioCaptions;
    public QualitySubmenuView qualityView;
    public CaptionsSubmenuView captionsView;
    public PlaybackRatesSubmenuView ratesView;
    public AudiotracksSubmenuView audioView;
    /** x the chosen quality, y the chosen rate, D and E the rate and quality titles. */
    public String x, y, D, E;
    public HashMap<ComponentType, Boolean> z = new HashMap<>();
    public final List<a_2> F = new ArrayList<>();

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ui_menu_view, this);
        o = findViewById(R.id.menu_title_txt);
        main = findViewById(R.id.menu_main_list);
        i = findViewById(R.id.menu_quality_row);
        j = findViewById(R.id.menu_captions_row);
        k = findViewById(R.id.menu_audiotracks_row);
        l = findViewById(R.id.menu_playback_rates_row);
        audioCaptions = findViewById(R.id.submenu_audio_captions_fullscreen);
        qualityView = findViewById(R.id.submenu_quality_view);
        captionsView = findViewById(R.id.submenu_captions_view);
        ratesView = findViewById(R.id.submenu_playback_rates_view);
        audioView = findViewById(R.id.submenu_audiotracks_view);
        D = context.getString(R.string.jwplayer_playback_rates);
        E = context.getString(R.string.jwplayer_quality);
    }

    public QualitySubmenuView getQualitySubmenuView() {
        return qualityView;
    }

    public CaptionsSubmenuView getCaptionsSubmenuView() {
        return captionsView;
    }

    public PlaybackRatesSubmenuView getPlaybackRatesSubmenuView() {
        return ratesView;
    }

    public AudiotracksSubmenuView getAudiotracksSubmenuView() {
        return audioView;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        b = (PlayerViewModel2) registry.configsByScreen.get(ComponentType.SETTINGS_MENU);
        if (b == null) {
            setVisibility(GONE);
            return;
        }
        c = b.mainModule;
        f = b.settingsModule;
        LifecycleOwner owner = registry.lifecycleOwner;
        b.visible.observe(owner, new MenuLayoutObserver(this, 0));
        b.controlsEnabled.observe(owner, new MenuSubmenuObserver(this, 0));
        b.titleText.observe(owner, new MenuLayoutObserver(this, 1));
        b.mutedState.observe(owner, new MenuLayoutObserver(this, 2));
        b.moduleStates.observe(owner, new MenuLayoutObserver(this, 3));
        b.selectedItem.observe(owner, new MenuSubmenuObserver(this, 1));
        b.visible.observe(owner, new MenuSubmenuObserver(this, 2));
        b.currentModule.observe(owner, new MenuSubmenuObserver(this, 3));
    }

    /**
     * Leaves the main list for the quality or the rate list.
     */
    public final void c() {
        main.setVisibility(GONE);
        audioCaptions.setVisibility(GONE);
    }

    /**
     * Back to the main list, the submenus closed.
     */
    public final void d() {
        o.setText(R.string.jwplayer_settings);
        main.setVisibility(VISIBLE);
        audioCaptions.setVisibility(GONE);
        c.setVisible(Boolean.FALSE);
        f.setVisible(Boolean.FALSE);
        b.audioModule.setVisible(Boolean.FALSE);
        b.captionsModule.setVisible(Boolean.FALSE);
        b.currentModule.setValue(null);
    }

    /**
     * Opens the audio tracks and captions lists together.
     */
    public final void e() {
        main.setVisibility(GONE);
        o.setText(R.string.jwplayer_audio_and_captions);
        audioCaptions.setVisibility(VISIBLE);
        b.audioModule.setVisible(Boolean.TRUE);
        b.captionsModule.setVisible(Boolean.TRUE);
    }

    /**
     * Shows a row for each submenu the item has, with its current choice.
     */
    public final void f() {
        for (a_2 item : F) {
            Boolean shown = z.get(item.type);
            item.row.setVisibility(shown != null && shown ? VISIBLE : GONE);
        }
        i.setText(x != null ? E + ": " + x : E);
        l.setText(y != null && !y.isEmpty() ? D + ": " + y + "x" : D);
    }

    /**
     * A row of the main list: clicking it opens its submenu.
     */
    public final class a_2 {
        public final ComponentType type;
        public final View row;

        public a_2(ComponentType type, View row) {
            this.type = type;
            this.row = row;
            row.setOnClickListener(v -> b.currentModule.setValue(type));
        }
    }
}
