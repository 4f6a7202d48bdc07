/*
 * Builds a ControlsViewRegistry from the container view, the view models held by config, a new
 * ImageLoader and the lifecycle owner, and keeps config and handler beside it.
 */
package ui.controls;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

public final class ControlsMediator {
    public ControlsViewRegistry controlsMapper;
    public CastingManager config;
    public Handler handler;

    public ControlsMediator(@NonNull ControlsContainerView controlsContainerView, @NonNull Handler handler, @NonNull CastingManager config, @NonNull LifecycleOwner lifecycleOwner) {
        this.config = config;
        this.handler = handler;
        // The new ImageLoader fills the registry's UiStateTracker parameter, and config.viewModels
        // becomes the registry's per-type view model map.
        this.controlsMapper = new ControlsViewRegistry(controlsContainerView, config.viewModels, new imaging.ImageLoader(), lifecycleOwner);
    }
}
