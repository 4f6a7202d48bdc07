package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.components.ComponentType;
import app.player2.PlaybackController;
import app.ui.binding.ControlbarClickListener;
import app.ui.binding.ControlbarClickListener2;
import app.ui.binding.ControlbarObserver;
import app.ui.binding.ControlbarStateObserver;
import player.viewmodel.PlayerViewModel;
import player.viewmodel.PlayerViewModel2;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The control bar: seek bar with position and duration, live button, rate badge, and the mute,
 * captions, chapters, settings and fullscreen buttons.
 */
public class ControlbarView extends LinearLayout implements ControlsObserver {
    public PlayerViewModel viewModel;
    public TimeBar seekBar;
    /** The live button, checked at the live edge. */
    public CheckBox liveButton;
    public TextView playbackRateText, positionText, durationText, chapterTitleText, chapterSubtitleText;
    public ImageView thumbnailImage;
    public View muteButton, captionsButton, timeRow, durationRow, settingsButton, captionsRow,
            exitFullscreenButton, fullscreenButton, chaptersButton, seekRow;
    /**
     * followsPosition: the bar follows the position (off while the user drags it); countsDown: the
     * position counts down (a DVR window).
     */
    public boolean followsPosition = true, countsDown, fullscreen, nextButtonShown, hasPlaylist,
            hasMultipleCaptions, hasChapters;
    public Integer playerStatus;

    public ControlbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_controlbar_view, this);
        seekBar = findViewById(R.id.controlbar_seekbar);
        liveButton = findViewById(R.id.controlbar_live_btn);
        playbackRateText = findViewById(R.id.controlbar_playback_rate_txt);
        positionText = findViewById(R.id.controlbar_position_txt);
        durationText = findViewById(R.id.controlbar_duration_txt);
        chapterTitleText = findViewById(R.id.controlbar_chapter_title_txt);
        chapterSubtitleText = findViewById(R.id.controlbar_chapter_subtitle_txt);
        thumbnailImage = findViewById(R.id.controlbar_thumbnail_img);
        muteButton = findViewById(R.id.controlbar_mute_btn);
        captionsButton = findViewById(R.id.controlbar_captions_btn);
        timeRow = findViewById(R.id.controlbar_time_row);
        durationRow = findViewById(R.id.controlbar_duration_row);
        settingsButton = findViewById(R.id.controlbar_settings_btn);
        captionsRow = findViewById(R.id.controlbar_captions_row);
        exitFullscreenButton = findViewById(R.id.controlbar_fullscreen_exit_btn);
        fullscreenButton = findViewById(R.id.controlbar_fullscreen_btn);
        chaptersButton = findViewById(R.id.controlbar_chapters_btn);
        seekRow = findViewById(R.id.controlbar_seek_row);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (PlayerViewModel) registry.configsByScreen.get(ComponentType.CONTROLBAR_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        LifecycleOwner owner = registry.lifecycleOwner;
        viewModel.controlsEnabled.observe(owner, new ControlbarObserver(this, 0));
        viewModel.visible.observe(owner, new ControlbarStateObserver(this, 5));
        viewModel.seekRange.observe(owner, new ControlbarObserver(this, 2));
        viewModel.positionSeconds.observe(owner, new ControlbarObserver(this, 3));
        viewModel.bufferedPosition.observe(owner, new ControlbarObserver(this, 5));
        viewModel.cues.observe(owner, new ControlbarObserver(this, 6));
        viewModel.playerStatus.observe(owner, new ControlbarObserver(this, 7));
        viewModel.getChapterTitle().observe(owner, new ControlbarObserver(this, 9));
        viewModel.isCasting.observe(owner, new ControlbarObserver(this, 11));
        viewModel.isChaptersAvailable().observe(owner, new ControlbarObserver(this, 12));
        viewModel.hasPlaylist.observe(owner, new ControlbarObserver(this, 13));
        viewModel.hasMultipleCaptions.observe(owner, new ControlbarStateObserver(this, 0));
        viewModel.playbackRate.observe(owner, new ControlbarStateObserver(this, 1));
        viewModel.durationSeconds.observe(owner, new ControlbarStateObserver(this, 2));
        viewModel.isDvr.observe(owner, new ControlbarStateObserver(this, 3));
        viewModel.playbackType.observe(owner, new ControlbarStateObserver(this, 4));
        viewModel.thumbnail.observe(owner, new ControlbarStateObserver(this, 8));
        viewModel.canSeek.observe(owner, new ControlbarStateObserver(this, 9));
        viewModel.hasCaptionsSelected.observe(owner, new ControlbarStateObserver(this, 10));
        viewModel.isFullscreen.observe(owner, new ControlbarStateObserver(this, 11));
        viewModel.showNextButton.observe(owner, new ControlbarStateObserver(this, 12));
        PlayerViewModel2 menu = (PlayerViewModel2) registry.configsByScreen.get(ComponentType.SETTINGS_MENU);
        if (menu != null) {
            menu.anyEnabled.observe(owner, new ControlbarObserver(this, 8));
            menu.visible.observe(owner, new ControlbarObserver(this, 10));
        }
        settingsButton.setOnClickListener(new ControlbarClickListener2(this, 0));
        muteButton.setOnClickListener(new ControlbarClickListener2(this, 1));
        captionsButton.setOnClickListener(new ControlbarClickListener2(this, 2));
        exitFullscreenButton.setOnClickListener(new ControlbarClickListener(this, 0));
        fullscreenButton.setOnClickListener(new ControlbarClickListener(this, 0));
        liveButton.setOnClickListener(new ControlbarClickListener(this, 1));
        chaptersButton.setOnClickListener(new ControlbarClickListener(this, 2));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                followsPosition = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                followsPosition = true;
                ((PlaybackController) viewModel.adEventListener).seekTo(seekBar.getProgress());
                viewModel.refresh();
            }
        });
    }

    /**
     * Shows the buttons the item has: captions with several tracks, chapters when there are some.
     */
    public final void showAvailableButtons() {
        captionsButton.setVisibility(hasMultipleCaptions ? VISIBLE : GONE);
        chaptersButton.setVisibility(hasChapters ? VISIBLE : GONE);
    }

    /**
     * Captions were turned on or off: the captions button shows which.
     */
    public static void showCaptionsOn(ControlbarView view, Boolean captionsOn) {
        view.captionsButton.setActivated(captionsOn != null && captionsOn);
    }
}
