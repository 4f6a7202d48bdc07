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
 * The native controls over a VAST ad: the message, the skip button, the progress, the
 * click-through (learn more), the overlay with the play/pause and extra (more) controls, and the mute
 * button with its hint; muted tells whether the ad is muted. Shown while its model shows an
 * ad; it stays hidden when the controls hold no such model.
 */
public class VastAdsView extends FrameLayout implements ControlsObserver {
    public AdViewModel viewModel;
    public final View overlay;
    public final View playPauseButton;
    public final View muteButton;
    public final View unmuteHint;
    public final TextView messageText;
    public final TextView skipButton;
    public final View learnMoreButton;
    public final ProgressBar progressBar;
    public final View moreButton;
    public boolean muted;

    public VastAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.vast_ads_view, this);
        overlay = findViewById(R.id.vast_overlay);
        playPauseButton = findViewById(R.id.vast_play_pause);
        muteButton = findViewById(R.id.vast_mute);
        unmuteHint = findViewById(R.id.vast_unmute_hint);
        messageText = findViewById(R.id.vast_message);
        skipButton = findViewById(R.id.vast_skip);
        learnMoreButton = findViewById(R.id.vast_learn_more);
        progressBar = findViewById(R.id.vast_progress);
        moreButton = findViewById(R.id.vast_more);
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
        this.viewModel = viewModel;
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
        skipButton.setOnClickListener(new VastAdsSkipClickListener(this, 0));
        moreButton.setOnClickListener(new VastAdsSkipClickListener(this, 1));
        muteButton.setOnClickListener(new VastAdsSkipClickListener(this, 2));
        playPauseButton.setOnClickListener(new VastAdsPauseClickListener(this, 0));
        overlay.setOnClickListener(new VastAdsPauseClickListener(this, 1));
        learnMoreButton.setOnClickListener(new VastAdsPauseClickListener(this, 2));
    }
}
