/*
 * A row header presenter that reuses the default header view and only changes its text colour to
 * white.
 */
package app.tvi.player;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowHeaderView;

import pt.iol.tviplayer.androidtv.R;

/**
 * Renders a list row header, using the default font color white.
 */

public class WhiteTextHeaderPresenter extends RowHeaderPresenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        Presenter.ViewHolder vh =  super.onCreateViewHolder(parent);
        // row_header is the id looked up inside the view that the superclass creates.
        RowHeaderView headerView = vh.view.findViewById(R.id.row_header);
        headerView.setTextColor(Color.WHITE);
        return vh;
    }
}
