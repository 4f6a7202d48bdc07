package app.ui.binding;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jwplayer.ui.views.PlaylistView;

public final class PlaylistSetupRunnable implements Runnable {

    public final PlaylistView view;

    public PlaylistSetupRunnable(PlaylistView playlistView) {
        this.view = playlistView;
    }

    @Override
    public final void run() {
        PlaylistView playlistView = this.view;
        // Two columns. The scroll listener playlistScrollListener is removed and the show-more row
        // dropped before the grid layout and adapter playlistAdapter are installed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(playlistView.getContext(), 2);
        playlistView.playlistList.removeOnScrollListener(playlistView.playlistScrollListener);
        playlistView.playlistAdapter.showMore = false;
        playlistView.playlistList.setLayoutManager(gridLayoutManager);
        playlistView.playlistList.setAdapter(playlistView.playlistAdapter);
        playlistView.headerText.setText(playlistView.playlistHeader);
        playlistView.relatedList.setVisibility(0);
        playlistView.scrollBarList.setVerticalScrollBarEnabled(true);
    }
}
