/*
 * Handles a click on the up-next row: when connected it selects the item at the row's position,
 * and otherwise it plays that position at once.
 */
package app.ui;

import android.view.View;

public final class PrimaryClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;
    
    public PrimaryClickListener(ItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        if (this.owner.connected) {
            this.owner.viewModel.selectItem(this.position);
        } else {
            this.owner.viewModel.playNow(this.position);
        }
    }
}
