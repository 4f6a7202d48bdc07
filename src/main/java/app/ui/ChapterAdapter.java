/*
 * Shows chapters in a RecyclerView, each row with a title, a start time and an optional thumbnail.
 * The chapter list starts empty and is filled from outside through the public field. Each row gets
 * its thumbnail from the view model's session provider, looked up by chapter time. All rows format
 * their times with one StringBuilder and Formatter that the caller supplies.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Util;

import app.chapters.Chapter;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.binding.ViewClickListener2;

import player.viewmodel.PlaybackExtrasViewModel;

import pt.iol.tviplayer.androidtv.R;

public final class ChapterAdapter extends RecyclerView.Adapter {
    public PlaybackExtrasViewModel imageLoader;
    public List<Chapter> chapters;
    public Formatter formatter;
    /**
     * Supplied together with the formatter so that every row formats into the same buffer instead
     * of allocating one per bind.
     */
    public StringBuilder stringBuilder;
    
    public ChapterAdapter(@NonNull PlaybackExtrasViewModel imageLoader, Formatter formatter, StringBuilder
            stringBuilder) {
        this.formatter = formatter;
        this.stringBuilder = stringBuilder;
        this.chapters = new ArrayList<>();
        this.imageLoader = imageLoader;
    }
    
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.components_chapters_item, parent, false);
        return new ChapterViewHolder(view);
    }
    
    @Override
    public final int getItemCount() {
        // A null list counts as empty rather than failing.
        if (this.chapters == null) {
            return 0;
        }
        
        return this.chapters.size();
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
        final Chapter chapter = this.chapters.get(position);
        
        // The chapter is stored as the row's tag so the click listener can tell which chapter was
        // picked.
        viewHolder.itemView.setTag(chapter);
        viewHolder.itemView.setOnClickListener(new ViewClickListener2(this, 4));
        Bitmap thumbnail = this.imageLoader.sessionProvider.getThumbnail(chapter.time);
        
        if (thumbnail != null) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.imageView.setImageBitmap(thumbnail);
        } else {
            // GONE rather than INVISIBLE, so rows with no thumbnail give up the image's space.
            // Visibility is set on every bind because a recycled row may still hold the previous
            // row's state.
            viewHolder.imageView.setVisibility(View.GONE);
        }
        
        viewHolder.titleView.setText(chapter.title);
        // chapter.time is in seconds and is converted to milliseconds first; for example, 90
        // becomes 90000 ms and is shown as 1:30.
        viewHolder.timestampView.setText(Util.getStringForTime(this.stringBuilder, this.formatter,
                TimeUnit.SECONDS.toMillis(chapter.time)));
    }
    
    public final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timestampView;
        public ImageView imageView;
        
        public ChapterViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.chapter_title);
            this.timestampView = view.findViewById(R.id.chapter_timestamp);
            this.imageView = view.findViewById(R.id.chapter_img);
        }
    }
}
