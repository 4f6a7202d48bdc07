/*
 * Observer whose kind picks the reaction to a submenu change. Kinds 0 and 1 make the owner
 * recompute submenu visibility; every other kind ignores the value, marks the owner pending and
 * hides its menu.
 */
package player.viewmodel;

import androidx.lifecycle.Observer;

public final class ReadyObserver implements Observer {

    public final int kind;
    public final PlayerViewModel2 owner;

    public ReadyObserver(PlayerViewModel2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerViewModel2 viewModel;
        // Unlike DispatchingObserver, kinds 2 and above store nothing, so the type of the observed
        // value does not matter here.
        switch (this.kind) {
            case 0:
                this.owner.refreshModuleStates();
                return;
            case 1:
                this.owner.refreshModuleStates();
                return;
            case 2:
                viewModel = this.owner;
                viewModel.pendingState.setValue(true);
                viewModel.setVisible(false);
                return;
            default:
                viewModel = this.owner;
                viewModel.pendingState.setValue(true);
                viewModel.setVisible(false);
                return;
        }
    }
}
