package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Formatter;
import java.util.Locale;

import app.components.ComponentType;
import app.ui.ChapterAdapter;
import app.ui.binding.ChaptersObserver;
import app.ui.binding.ViewClickListener2;
import app.ui.binding.ViewVisibilityObserver2;
import player.viewmodel.PlaybackExtrasViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The item's chapters; choosing one seeks to it.
 */
public class ChaptersView extends ConstraintLayout implements ControlsObserver {
    public PlaybackExtrasViewModel viewModel;
    public ChapterAdapter adapter;
    public final RecyclerView list;

    public ChaptersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ui_chapters_view, this);
        list = findViewById(R.id.chapters_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        findViewById(R.id.chapters_close_btn).setOnClickListener(new ViewClickListener2(this, 0));
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (PlaybackExtrasViewModel) registry.configsByScreen.get(ComponentType.CHAPTERS);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        StringBuilder builder = new StringBuilder();
        adapter = new ChapterAdapter(viewModel, new Formatter(builder, Locale.getDefault()), builder);
        list.setAdapter(adapter);
        viewModel.getPlaylist().observe(registry.lifecycleOwner, new ChaptersObserver(this, 0));
        viewModel.isAdActive.observe(registry.lifecycleOwner, new ChaptersObserver(this, 1));
        viewModel.isListShown.observe(registry.lifecycleOwner, new ViewVisibilityObserver2(this, 0));
    }
}
