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
    public PlayerViewModel2 viewModel;
    public QualityMenuViewModel qualityViewModel;
    public PlaybackRateViewModel ratesViewModel;
    /** The rows of the main list: quality, captions, audio tracks, playback rate. */
    public TextView qualityRow, captionsRow, audioTracksRow, playbackRatesRow;
    public TextView titleText;
    public View main, audioCaptions;
    public QualitySubmenuView qualityView;
    public CaptionsSubmenuView captionsView;
    public PlaybackRatesSubmenuView ratesView;
    public AudiotracksSubmenuView audioView;
    public String chosenQuality, chosenRate, ratesTitle, qualityTitle;
    public HashMap<ComponentType, Boolean> shownSubmenus = new HashMap<>();
    public final List<a_2> rows = new ArrayList<>();

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ui_menu_view, this);
        titleText = findViewById(R.id.menu_title_txt);
        main = findViewById(R.id.menu_main_list);
        qualityRow = findViewById(R.id.menu_quality_row);
        captionsRow = findViewById(R.id.menu_captions_row);
        audioTracksRow = findViewById(R.id.menu_audiotracks_row);
        playbackRatesRow = findViewById(R.id.menu_playback_rates_row);
        audioCaptions = findViewById(R.id.submenu_audio_captions_fullscreen);
        qualityView = findViewById(R.id.submenu_quality_view);
        captionsView = findViewById(R.id.submenu_captions_view);
        ratesView = findViewById(R.id.submenu_playback_rates_view);
        audioView = findViewById(R.id.submenu_audiotracks_view);
        ratesTitle = context.getString(R.string.jwplayer_playback_rates);
        qualityTitle = context.getString(R.string.jwplayer_quality);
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
        viewModel = (PlayerViewModel2) registry.configsByScreen.get(ComponentType.SETTINGS_MENU);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        qualityViewModel = viewModel.mainModule;
        ratesViewModel = viewModel.settingsModule;
        LifecycleOwner owner = registry.lifecycleOwner;
        viewModel.visible.observe(owner, new MenuLayoutObserver(this, 0));
        viewModel.controlsEnabled.observe(owner, new MenuSubmenuObserver(this, 0));
        viewModel.titleText.observe(owner, new MenuLayoutObserver(this, 1));
        viewModel.mutedState.observe(owner, new MenuLayoutObserver(this, 2));
        viewModel.moduleStates.observe(owner, new MenuLayoutObserver(this, 3));
        viewModel.selectedItem.observe(owner, new MenuSubmenuObserver(this, 1));
        viewModel.visible.observe(owner, new MenuSubmenuObserver(this, 2));
        viewModel.currentModule.observe(owner, new MenuSubmenuObserver(this, 3));
    }

    /**
     * Leaves the main list for the quality or the rate list.
     */
    public final void leaveMainList() {
        main.setVisibility(GONE);
        audioCaptions.setVisibility(GONE);
    }

    /**
     * Back to the main list, the submenus closed.
     */
    public final void showMainList() {
        titleText.setText(R.string.jwplayer_settings);
        main.setVisibility(VISIBLE);
        audioCaptions.setVisibility(GONE);
        qualityViewModel.setVisible(Boolean.FALSE);
        ratesViewModel.setVisible(Boolean.FALSE);
        viewModel.audioModule.setVisible(Boolean.FALSE);
        viewModel.captionsModule.setVisible(Boolean.FALSE);
        viewModel.currentModule.setValue(null);
    }

    /**
     * Opens the audio tracks and captions lists together.
     */
    public final void openAudioAndCaptions() {
        main.setVisibility(GONE);
        titleText.setText(R.string.jwplayer_audio_and_captions);
        audioCaptions.setVisibility(VISIBLE);
        viewModel.audioModule.setVisible(Boolean.TRUE);
        viewModel.captionsModule.setVisible(Boolean.TRUE);
    }

    /**
     * Shows a row for each submenu the item has, with its current choice.
     */
    public final void showSubmenuRows() {
        for (a_2 item : rows) {
            Boolean shown = shownSubmenus.get(item.type);
            item.row.setVisibility(shown != null && shown ? VISIBLE : GONE);
        }
        qualityRow.setText(chosenQuality != null ? qualityTitle + ": " + chosenQuality : qualityTitle);
        playbackRatesRow.setText(chosenRate != null && !chosenRate.isEmpty() ? ratesTitle + ": " + chosenRate + "x" : ratesTitle);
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
            row.setOnClickListener(v -> viewModel.currentModule.setValue(type));
        }
    }
}
