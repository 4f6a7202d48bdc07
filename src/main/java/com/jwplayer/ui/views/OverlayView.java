package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.components.ComponentType;
import app.ui.binding.OverlayTextObserver;
import app.ui.binding.OverlayVisibilityObserver;
import imaging.UiStateTracker;
import player.viewmodel.MetadataViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The item's title, description and image, over audio-only media and while casting.
 */
public class OverlayView extends LinearLayout implements ControlsObserver {
    public MetadataViewModel viewModel;
    public TextView descriptionText, titleText;
    public ImageView itemImage;
    public UiStateTracker imageLoader;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_overlay_view, this);
        descriptionText = findViewById(R.id.overlay_description_txt);
        titleText = findViewById(R.id.overlay_title_txt);
        itemImage = findViewById(R.id.overlay_img);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (MetadataViewModel) registry.configsByScreen.get(ComponentType.OVERLAY_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        imageLoader = registry.uiStateTracker;
        viewModel.controlsEnabled.observe(registry.lifecycleOwner, new OverlayTextObserver(this, 0));
        viewModel.title.observe(registry.lifecycleOwner, new OverlayTextObserver(this, 1));
        viewModel.subtitle.observe(registry.lifecycleOwner, new OverlayTextObserver(this, 2));
        viewModel.imageUrl.observe(registry.lifecycleOwner, new OverlayTextObserver(this, 3));
        viewModel.visible.observe(registry.lifecycleOwner, new OverlayVisibilityObserver(this, 0));
    }

    /**
     * Shown only while visible, unless the controls are turned off.
     */
    public final void updateVisibility(Boolean controlsEnabled, Boolean visible) {
        boolean enabled = controlsEnabled == null || controlsEnabled;
        setVisibility(enabled && visible != null && visible ? VISIBLE : GONE);
    }
}
