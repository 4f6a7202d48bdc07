package pt.iol.tviplayer.androidtv.ui.base.fragments;

import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

/**
 * Pages the season's episode grid: a selection in its last row asks for the next page, one
 * request at a time, until a page comes back empty.
 */
public class ItemSelectedListener implements OnItemViewSelectedListener {

    public final SeasonEpisodesFragment fragment;

    public ItemSelectedListener(SeasonEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row row) {
        int position = fragment.episodesAdapter.indexOf(item);
        if (position >= 0 && position >= fragment.episodesAdapter.size() - 3
                && !fragment.loading && fragment.hasMoreEpisodes) {
            fragment.loading = true;
            fragment.tviPlayerManager.loadMultimediaElems(true, fragment.programId, "episodios",
                    fragment.pageNumber, fragment.seasonNumber);
        }
    }
}
