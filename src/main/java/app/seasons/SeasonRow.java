/*
 * A ListRow subtype that adds no behaviour and only passes the header and adapter through.
 */
package app.seasons;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class SeasonRow extends ListRow {

    public SeasonRow(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);
    }
}
