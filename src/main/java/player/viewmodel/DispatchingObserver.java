/*
 * Routes a change from one settings submenu back to the owning menu, with kind choosing the
 * reaction. Kinds 0 and 1 recompute which submenus are visible; any other kind stores the new
 * value on the owner, marks it pending and hides the menu.
 */
package player.viewmodel;

import androidx.lifecycle.Observer;

import player.quality.QualityLevel;

public final class DispatchingObserver implements Observer {
    public final int kind;
    public final PlayerViewModel2 owner;

    public DispatchingObserver(PlayerViewModel2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerViewModel2 viewModel;
        // Kind 2 must observe QualityLevel data, and every kind above 2 casts the value to String,
        // so the kind has to match the LiveData it is attached to.
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    viewModel = this.owner;
                    viewModel.titleText.setValue((String) value);
                    viewModel.pendingState.setValue(true);
                    viewModel.setVisible(false);
                } else {
                    viewModel = this.owner;
                    viewModel.selectedItem.setValue((QualityLevel) value);
                    viewModel.pendingState.setValue(true);
                    viewModel.setVisible(false);
                }
            } else {
                this.owner.refreshModuleStates();
            }
        } else {
            this.owner.refreshModuleStates();
        }
    }
}
