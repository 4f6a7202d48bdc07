/*
 * Full-width details overview presenter that recolours every row view it creates. The actions
 * strip gets the accent colour and the details frame gets the dark primary colour, both read from
 * the details fragment's resources.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import pt.iol.tviplayer.androidtv.R;

public class OverviewRowPresenter extends FullWidthDetailsOverviewRowPresenter {

        public final DetailsFragment detailsFragment;

        public OverviewRowPresenter(DetailsFragment frag, Presenter actionsPresenter) {
            super(actionsPresenter);
            this.detailsFragment = frag;
        }

        @Override
        public RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
            // The superclass must build the row view first, so the two background views exist to
            // be found by id.
            RowPresenter.ViewHolder viewHolder = super.createRowViewHolder(parent);
            View actionsBackground = viewHolder.view.findViewById(R.id.details_overview_actions_background);

            actionsBackground.setBackgroundColor(this.detailsFragment.getResources().getColor(R.color.colorAccent));

            View detailsBackground = viewHolder.view.findViewById(R.id.details_frame);

            // The colours are applied once per created view holder, not on each bind.
            detailsBackground.setBackgroundColor(this.detailsFragment.getResources().getColor(R.color.colorPrimaryDark));
            return viewHolder;
        }
    }
