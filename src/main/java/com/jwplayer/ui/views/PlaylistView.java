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
 * The playlist and related overlay: a row of the playlist's items (i, in e) that "show more" turns
 * into a grid, the related items (j, in q), the next-up card (m) in fullscreen, a header (n), the
 * exit-fullscreen (d) and close buttons, over the next related item's image (background).
 */
public class PlaylistView extends FrameLayout implements ControlsObserver {
    public static int u;
    public NextUpViewModel b;
    public ItemAdapter i, j;
    public RecyclerView e, q;
    /** The list whose scroll bar the grid shows (e). */
    public View k;
    public View d;
    public TextView n;
    public TextView closeButton;
    public ImageView background;
    public UpNextView m;
    /** A scroll listener on e that the grid drops; none is added yet. */
    public RecyclerView.OnScrollListener g;
    public LifecycleOwner o;
    /** The related items replace the playlist (after the playlist's end). */
    public boolean p;
    /** s the playlist's header, t the related items' header. */
    public String s, t;

    public PlaylistView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
        LinearLayout header = new LinearLayout(context);
        n = new TextView(context);
        d = button(context, R.string.jwplayer_exit_fullscreen);
        closeButton = button(context, R.string.jwplayer_close);
        header.addView(n);
        header.addView(d);
        header.addView(closeButton);
        column.addView(header);
        m = new UpNextView(context, null);
        m.setVisibility(GONE);
        column.addView(m);
        e = new RecyclerView(context);
        e.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        k = e;
        column.addView(e);
        q = new RecyclerView(context);
        q.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        q.setVisibility(GONE);
        column.addView(q);
        s = context.getString(R.string.jwplayer_playlist);
        t = context.getString(R.string.jwplayer_more_videos);
        n.setText(s);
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
        b = (NextUpViewModel) registry.configsByScreen.get(ComponentType.PLAYLIST_VIEW);
        if (b == null) {
            setVisibility(GONE);
            return;
        }
        o = registry.lifecycleOwner;
        PlaylistSetupRunnable showMore = new PlaylistSetupRunnable(this);
        i = new ItemAdapter(b, registry.uiStateTracker, o, showMore, background, false);
        j = new ItemAdapter(b, registry.uiStateTracker, o, showMore, background, false);
        e.setAdapter(i);
        q.setAdapter(j);
        b.controlsEnabled.observe(o, new PlaylistViewObserver(this, 0));
        b.visible.observe(o, new PlaylistObserver(this, 0));
        b.isReady.observe(o, new PlaylistViewObserver(this, 3));
        b.upNextItems.observe(o, new PlaylistViewObserver(this, 1));
        b.overlayItemsLiveData.observe(o, new PlaylistObserver(this, 3));
        b.currentIndex.observe(o, new PlaylistObserver(this, 1));
        b.autoAdvanceFlag.observe(o, new PlaylistObserver(this, 2));
        // The view model's isVisible is its fullscreen flag.
        b.isVisible.observe(o, new PlaylistViewObserver(this, 2));
        d.setOnClickListener(new PlaylistClickListener(this, 0));
        closeButton.setOnClickListener(new ViewClickListener2(this, 2));
    }

    /**
     * Brings the current item's row into view.
     */
    public final void c() {
        if (i.selectedIndex >= 0) {
            e.scrollToPosition(i.selectedIndex);
        }
    }
}
