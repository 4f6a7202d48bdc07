/*
 * Hides the player controls through a ControlsVisibilityManager and publishes the result in
 * isVisible, with hideTask doing the hiding on a main-looper Handler. onDeactivate withdraws any
 * pending hideTask, and onCleared drops the handler and hider references.
 */
package player.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.player2.AdEventListener;
import app.config.ViewHost;
import event.dispatch.TrackDispatcher;
import ui.controls.ControlsVisibilityManager;

public final class AutoHideViewModel extends BaseControlViewModel {

    public MutableLiveData<Boolean> isVisible;
    public Handler handler;
    public final AdEventListener controller;
    public ControlsVisibilityManager hider;

    /**
     * Hides the controls, clears their lock and reports them hidden; running on the main looper
     * matters because MutableLiveData.setValue must be called on the main thread.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public final void run() {
            AutoHideViewModel.this.hider.hide();
            AutoHideViewModel.this.hider.setLocked(false);
            AutoHideViewModel.this.isVisible.setValue(false);
        }
    };

    public AutoHideViewModel(
        @NonNull AdEventListener controller,
        @NonNull ControlsVisibilityManager hider,
        @NonNull TrackDispatcher eventDispatcher) {
        super(eventDispatcher);
        this.isVisible = new MutableLiveData<>();
        this.controller = controller;
        this.hider = hider;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.handler = null;
        this.hider = null;
    }

    @Override
    public final void onActivate(ViewHost params) {
        super.onActivate(params);
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        // onCleared sets handler to null, so a deactivation after clearing has to skip the
        // removal.
        if(handler != null) {
            handler.removeCallbacks(hideTask);
        }
    }


}
