/*
 * A ListRowPresenter with white row headers that restores each row's selected item when the row is
 * bound. It looks up the saved index in the positions map by the grid view's content description.
 */
package app.tvi.player;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

import java.util.HashMap;
import java.util.Map;

/*
This class extends ListRowPresenter to assign at each time the last selected element from the row.
 */

public class RowSelectionPresenter extends ListRowPresenter {
    public Map<String,Integer> positions = new HashMap<>();


    @Override
    public void onBindRowViewHolder(RowPresenter.ViewHolder holder, Object item) {
        super.onBindRowViewHolder(holder, item);
        ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder)holder;
        // String.valueOf turns a missing description into "null", so rows without one share that
        // key.
        String rowName = String.valueOf(rowViewHolder.getGridView().getContentDescription());
        BaseGridView gridView = rowViewHolder.getGridView();
        // A row with no saved entry gets -1, meaning no stored selection.
        gridView.setSelectedPosition(
                (positions != null && positions.get(rowName) != null) ?
                positions.get(rowName)
            :
                -1
        );

    }
    public RowSelectionPresenter() {
        setHeaderPresenter(new WhiteTextHeaderPresenter());
    }
}
