/*
 * Shows or hides the countdown on an up-next view each time the view model's countdown-visibility
 * value changes. It takes the countdown seconds and start from the adapter's view model.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.ui.binding.UpNextView;

public final class VisibilityObserver implements Observer {
    public final ItemAdapter adapter;
    public final UpNextView callback;
    
    public VisibilityObserver(ItemAdapter adapter, UpNextView callback) {
        this.adapter = adapter;
        this.callback = callback;
    }
    
    @Override
    public final void onChanged(Object arg) {
        ItemAdapter adapter = this.adapter;
        UpNextView callback = this.callback;
        Boolean wrapped = (Boolean) arg;
        if (wrapped) {
            // The seconds and start are read when each change arrives, not when the observer was
            // created.
            callback.showCountdown(adapter.viewModel.countdownSeconds, adapter.viewModel.countdownStart);
        } else {
            callback.hideCountdown();
        }
    }
}
