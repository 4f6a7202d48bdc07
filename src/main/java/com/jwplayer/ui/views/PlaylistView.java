package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.components.ComponentType;
import app.ui.ItemAdapter;
import app.ui.binding.PlaylistClickListener;
import app.ui.binding.PlaylistObserver;
import app.ui.binding.PlaylistSetupRunnable;
import app.ui.binding.PlaylistViewObserver;
import app.ui.binding.UpNextView;
import app.ui.binding.ViewClickListener2;
import player.viewmodel.NextUpViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The playlist and related overlay: a row of the playlist's items that "show more" turns
 * into a grid, the related items, the next-up card in fullscreen, a header, the
 * exit-fullscreen and close buttons, over the next related item's image (background).
 */
public class PlaylistView extends FrameLayout implements ControlsObserver {
    public NextUpViewModel viewModel;
    public ItemAdapter playlistAdapter, relatedAdapter;
    public RecyclerView playlistList, relatedList;
    /** The list whose scroll bar the grid shows (playlistList). */
    public View scrollBarList;
    public View exitFullscreenButton;
    public TextView headerText;
    public TextView closeButton;
    public ImageView background;
    public UpNextView nextUpCard;
    /** A scroll listener on playlistList that the grid drops; none is added. */
    public RecyclerView.OnScrollListener playlistScrollListener;
    public LifecycleOwner lifecycleOwner;
    /** The related items replace the playlist (after the playlist's end). */
    public boolean showingRelated;
    public String playlistHeader, relatedHeader;

    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        exitFullscreenButton = button(context, R.string.jwplayer_exit_fullscreen);
        closeButton = button(context, R.string.jwplayer_close);
        header.addView(headerText);
        header.addView(exitFullscreenButton);
        header.addView(closeButton);
        column.addView(header);
        nextUpCard = new UpNextView(context, null);
        nextUpCard.setVisibility(GONE);
        column.addView(nextUpCard);
        playlistList = new RecyclerView(context);
        playlistList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scrollBarList = playlistList;
        column.addView(playlistList);
        relatedList = new RecyclerView(context);
        relatedList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        relatedList.setVisibility(GONE);
        column.addView(relatedList);
        playlistHeader = context.getString(R.string.jwplayer_playlist);
        relatedHeader = context.getString(R.string.jwplayer_more_videos);
        headerText.setText(playlistHeader);
        setVisibility(GONE);
    }

    private static TextView button(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setFocusable(true);
        return button;
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (NextUpViewModel) registry.configsByScreen.get(ComponentType.PLAYLIST_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        lifecycleOwner = registry.lifecycleOwner;
        PlaylistSetupRunnable showMore = new PlaylistSetupRunnable(this);
        playlistAdapter = new ItemAdapter(viewModel, registry.uiStateTracker, lifecycleOwner, showMore, background, false);
        relatedAdapter = new ItemAdapter(viewModel, registry.uiStateTracker, lifecycleOwner, showMore, background, false);
        playlistList.setAdapter(playlistAdapter);
        relatedList.setAdapter(relatedAdapter);
        viewModel.controlsEnabled.observe(lifecycleOwner, new PlaylistViewObserver(this, 0));
        viewModel.visible.observe(lifecycleOwner, new PlaylistObserver(this, 0));
        viewModel.isReady.observe(lifecycleOwner, new PlaylistViewObserver(this, 3));
        viewModel.upNextItems.observe(lifecycleOwner, new PlaylistViewObserver(this, 1));
        viewModel.overlayItemsLiveData.observe(lifecycleOwner, new PlaylistObserver(this, 3));
        viewModel.currentIndex.observe(lifecycleOwner, new PlaylistObserver(this, 1));
        viewModel.autoAdvanceFlag.observe(lifecycleOwner, new PlaylistObserver(this, 2));
        // The view model's isVisible is its fullscreen flag.
        viewModel.isVisible.observe(lifecycleOwner, new PlaylistViewObserver(this, 2));
        exitFullscreenButton.setOnClickListener(new PlaylistClickListener(this, 0));
        closeButton.setOnClickListener(new ViewClickListener2(this, 2));
    }

    /**
     * Brings the current item's row into view.
     */
    public final void scrollToCurrentItem() {
        if (playlistAdapter.selectedIndex >= 0) {
            playlistList.scrollToPosition(playlistAdapter.selectedIndex);
        }
    }
}
