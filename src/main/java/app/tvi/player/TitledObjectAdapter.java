package app.tvi.player;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;

/*
This class extends ArrayObjectAdapter to provide a Title to the list
 */
public class TitledObjectAdapter extends ArrayObjectAdapter {

    /**
     * Title of the list, kept next to its items for whoever builds the row.
     */
    public String title;
    public TitledObjectAdapter(Presenter presenter, String title) {
        super(presenter);
        this.title = title;
    }
}
