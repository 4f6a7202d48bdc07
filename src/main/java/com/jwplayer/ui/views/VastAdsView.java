package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.components.ComponentType;
import app.ui.binding.VastAdsFieldObserver;
import app.ui.binding.VastAdsPauseClickListener;
import app.ui.binding.VastAdsSkipClickListener;
import app.ui.binding.VastAdsStateObserver;
import player.viewmodel.AdViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The native controls over a VAST ad: the message (h), the skip button (i), the progress (k), the
 * click-through (j), the overlay (d) with the play/pause (e) and extra (l) controls, and the mute
 * button (f) with its hint (g); m tells whether the ad is muted. Shown while its model (b) shows an
 * ad; it stays hidden when the controls hold no such model.
 */
public class VastAdsView extends FrameLayout implements ControlsObserver {
    public AdViewModel b;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final TextView h;
    public final TextView i;
    public final View j;
    public final ProgressBar k;
    public final View l;
    public boolean m;

    public VastAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.vast_ads_view, this);
        d = findViewById(R.id.vast_overlay);
        e = findViewById(R.id.vast_play_pause);
        f = findViewById(R.id.vast_mute);
        g = findViewById(R.id.vast_unmute_hint);
        h = findViewById(R.id.vast_message);
        i = findViewById(R.id.vast_skip);
        j = findViewById(R.id.vast_learn_more);
        k = findViewById(R.id.vast_progress);
        l = findViewById(R.id.vast_more);
        setVisibility(GONE);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        AdViewModel viewModel = (AdViewModel) registry.configsByScreen.get(ComponentType.VAST_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        bind(viewModel, registry.lifecycleOwner);
    }

    /**
     * Binds the view to its model: an observer for each of the model's fields and a click listener
     * for each control.
     */
    public void bind(AdViewModel viewModel, LifecycleOwner owner) {
        b = viewModel;
        viewModel.controlsEnabled.observe(owner, new VastAdsStateObserver(this, 0));
        viewModel.playing.observe(owner, new VastAdsStateObserver(this, 1));
        viewModel.y.observe(owner, new VastAdsStateObserver(this, 2));
        viewModel.visible.observe(owner, new VastAdsStateObserver(this, 3));
        viewModel.position.observe(owner, new VastAdsStateObserver(this, 5));
        viewModel.skippable.observe(owner, new VastAdsStateObserver(this, 6));
        viewModel.skipEnabled.observe(owner, new VastAdsFieldObserver(this, 0));
        viewModel.message.observe(owner, new VastAdsFieldObserver(this, 1));
        viewModel.muted.observe(owner, new VastAdsFieldObserver(this, 2));
        viewModel.clickThroughUrl.observe(owner, new VastAdsFieldObserver(this, 3));
        viewModel.duration.observe(owner, new VastAdsFieldObserver(this, 4));
        viewModel.skipText.observe(owner, new VastAdsFieldObserver(this, 5));
        i.setOnClickListener(new VastAdsSkipClickListener(this, 0));
        l.setOnClickListener(new VastAdsSkipClickListener(this, 1));
        f.setOnClickListener(new VastAdsSkipClickListener(this, 2));
        e.setOnClickListener(new VastAdsPauseClickListener(this, 0));
        d.setOnClickListener(new VastAdsPauseClickListener(this, 1));
        j.setOnClickListener(new VastAdsPauseClickListener(this, 2));
    }
}
