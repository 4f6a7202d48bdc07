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
    public PlayerViewModel b;
    public TimeBar f;
    /** The live button, checked at the live edge. */
    public CheckBox h;
    /** g rate badge, j position, k duration, t and u chapter title. */
    public TextView g, j, k, t, u;
    public ImageView r;
    /**
     * d mute, e captions, i live-and-time row, l duration row, m settings, n captions row, o and p
     * fullscreen on and off, q chapters, v seek row.
     */
    public View d, e, i, l, m, n, o, p, q, v;
    /**
     * w the bar follows the position (off while the user drags it), x it counts down (a DVR
     * window), z fullscreen, A next item shown, B a playlist, C several captions, D chapters.
     */
    public boolean w = true, x, z, A, B, C, D;
    public Integer y;

    public ControlbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_controlbar_view, this);
        f = findViewById(R.id.controlbar_seekbar);
        h = findViewById(R.id.controlbar_live_btn);
        g = findViewById(R.id.controlbar_playback_rate_txt);
        j = findViewById(R.id.controlbar_position_txt);
        k = findViewById(R.id.controlbar_duration_txt);
        t = findViewById(R.id.controlbar_chapter_title_txt);
        u = findViewById(R.id.controlbar_chapter_subtitle_txt);
        r = findViewById(R.id.controlbar_thumbnail_img);
        d = findViewById(R.id.controlbar_mute_btn);
        e = findViewById(R.id.controlbar_captions_btn);
        i = findViewById(R.id.controlbar_time_row);
        l = findViewById(R.id.controlbar_duration_row);
        m = findViewById(R.id.controlbar_settings_btn);
        n = findViewById(R.id.controlbar_captions_row);
        o = findViewById(R.id.controlbar_fullscreen_exit_btn);
        p = findViewById(R.id.controlbar_fullscreen_btn);
        q = findViewById(R.id.controlbar_chapters_btn);
        v = findViewById(R.id.controlbar_seek_row);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        b = (PlayerViewModel) registry.configsByScreen.get(ComponentType.CONTROLBAR_VIEW);
        if (b == null) {
            setVisibility(GONE);
            return;
        }
        LifecycleOwner owner = registry.lifecycleOwner;
        b.controlsEnabled.observe(owner, new ControlbarObserver(this, 0));
        b.visible.observe(owner, new ControlbarStateObserver(this, 5));
        b.seekRange.observe(owner, new ControlbarObserver(this, 2));
        b.positionSeconds.observe(owner, new ControlbarObserver(this, 3));
        b.bufferedPosition.observe(owner, new ControlbarObserver(this, 5));
        b.cues.observe(owner, new ControlbarObserver(this, 6));
        b.playerStatus.observe(owner, new ControlbarObserver(this, 7));
        b.getChapterTitle().observe(owner, new ControlbarObserver(this, 9));
        b.isCasting.observe(owner, new ControlbarObserver(this, 11));
        b.isChaptersAvailable().observe(owner, new ControlbarObserver(this, 12));
        b.hasPlaylist.observe(owner, new ControlbarObserver(this, 13));
        b.hasMultipleCaptions.observe(owner, new ControlbarStateObserver(this, 0));
        b.playbackRate.observe(owner, new ControlbarStateObserver(this, 1));
        b.durationSeconds.observe(owner, new ControlbarStateObserver(this, 2));
        b.isDvr.observe(owner, new ControlbarStateObserver(this, 3));
        b.playbackType.observe(owner, new ControlbarStateObserver(this, 4));
        b.thumbnail.observe(owner, new ControlbarStateObserver(this, 8));
        b.canSeek.observe(owner, new ControlbarStateObserver(this, 9));
        b.hasCaptionsSelected.observe(owner, new ControlbarStateObserver(this, 10));
        b.isFullscreen.observe(owner, new ControlbarStateObserver(this, 11));
        b.showNextButton.observe(owner, new ControlbarStateObserver(this, 12));
        PlayerViewModel2 menu = (PlayerViewModel2) registry.configsByScreen.get(ComponentType.SETTINGS_MENU);
        if (menu != null) {
            menu.anyEnabled.observe(owner, new ControlbarObserver(this, 8));
            menu.visible.observe(owner, new ControlbarObserver(this, 10));
        }
        m.setOnClickListener(new ControlbarClickListener2(this, 0));
        d.setOnClickListener(new ControlbarClickListener2(this, 1));
        e.setOnClickListener(new ControlbarClickListener2(this, 2));
        o.setOnClickListener(new ControlbarClickListener(this, 0));
        p.setOnClickListener(new ControlbarClickListener(this, 0));
        h.setOnClickListener(new ControlbarClickListener(this, 1));
        q.setOnClickListener(new ControlbarClickListener(this, 2));
        f.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                w = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                w = true;
                ((PlaybackController) b.adEventListener).seekTo(seekBar.getProgress());
                b.refresh();
            }
        });
    }

    /**
     * Shows the buttons the item has: captions with several tracks, chapters when there are some.
     */
    public final void c() {
        e.setVisibility(C ? VISIBLE : GONE);
        q.setVisibility(D ? VISIBLE : GONE);
    }

    /**
     * Captions were turned on or off: the captions button shows which.
     */
    public static void b(ControlbarView view, Boolean captionsOn) {
        view.e.setActivated(captionsOn != null && captionsOn);
    }
}
