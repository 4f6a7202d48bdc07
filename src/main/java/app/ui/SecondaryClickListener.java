/*
 * Handles a click on a poster row. When connected it selects the item, adding one when flipped
 * because row 0 then shows items[1]; otherwise it plays the row's position.
 */
package app.ui;

import android.view.View;

public final class SecondaryClickListener implements View.OnClickListener {
    public final ItemAdapter owner;
    public final int position;
    
    public SecondaryClickListener(ItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        if (owner.connected) {
            owner.viewModel.selectItem(owner.flipped ? position + 1 : position);
        } else {
            owner.viewModel.playNow(position);
        }
    }
}
