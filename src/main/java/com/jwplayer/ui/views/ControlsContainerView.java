package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.ui.AdUiHost;

import app.ui.binding.ViewClickListener;
import player.viewmodel.BaseControlViewModel;
import player.viewmodel.ToggleViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The layer of controls over the player: it holds every control view, and binds them all to their
 * view models when given the registry. It hosts the ads' own UI (the VAST controls) for the IMA bridge.
 */
public class ControlsContainerView extends ConstraintLayout implements ControlsObserver, AdUiHost {
    public View captionsArea, controlsLayer;
    public ControlsViewRegistry registry;

    public ControlsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_controls_container_view, this);
        captionsArea = findViewById(R.id.container_captions);
        controlsLayer = findViewById(R.id.container_controls_layer);
        setOnClickListener(new ViewClickListener(this, 1));
    }

    public OverlayView getOverlayView() {
        return findViewById(R.id.container_overlay_view);
    }

    public ControlbarView getControlbarView() {
        return findViewById(R.id.container_controlbar_view);
    }

    public CenterControlsView getCenterControlsView() {
        return findViewById(R.id.container_center_controls_view);
    }

    public NextUpView getNextUpView() {
        return findViewById(R.id.container_nextup_view);
    }

    public SideSeekView getSideSeekView() {
        return findViewById(R.id.container_side_seek_view);
    }

    public ErrorView getErrorView() {
        return findViewById(R.id.container_error_view);
    }

    public PlaylistView getPlaylistView() {
        return findViewById(R.id.container_playlist_view);
    }

    public MenuView getMenuView() {
        return findViewById(R.id.container_menu_view);
    }

    public CastingMenuView getCastingMenuView() {
        return findViewById(R.id.container_casting_menu_view);
    }

    public ChaptersView getChaptersView() {
        return findViewById(R.id.container_chapters_view);
    }

    public VastAdsView getVastView() {
        return findViewById(R.id.container_vast_view);
    }

    /**
     * Binds every control view of the registry, this one included.
     */
    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        this.registry = registry;
        for (ControlsObserver view : registry.viewsByScreen.values()) {
            if (view != this) {
                view.attachRegistry(registry);
            }
        }
    }

    /**
     * The user acted on the player: the controls show, and hide again after a while.
     */
    public final void onUserInteraction() {
        if (registry == null) {
            return;
        }
        for (BaseControlViewModel viewModel : registry.configsByScreen.values()) {
            if (viewModel instanceof ToggleViewModel) {
                ((ToggleViewModel) viewModel).hide();
                ((ToggleViewModel) viewModel).refresh();
            }
        }
    }
}
