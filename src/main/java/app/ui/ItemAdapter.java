/*
 * Drives a playlist strip that plays items locally or, when connected to a cast device, picks the
 * item to queue. setItems replaces the list and resets the selection. getItemCount and
 * getItemViewType work out the rows from the connected, flipped, showMore and showHint flags.
 * onBindViewHolder maps each row back to a list item, fills a poster, show-more or up-next view,
 * and points the background image at the next item. Rows read the public fields only when they are
 * bound, so a change to a flag shows after the rows are rebound.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PlaylistPosterView;
import app.ui.binding.ShowMoreView;
import app.ui.binding.UpNextView;
import app.ui.binding.ViewClickListener;
import app.ui.binding.ViewVisibilityObserver2;

import playlist.PlaylistItem;

import imaging.ImageLoader;
import imaging.UiStateTracker;

import player.viewmodel.NextUpViewModel;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<PlaylistItem> items = new ArrayList<>();
    public ImageView backgroundView;
    public NextUpViewModel viewModel;
    /**
     * Set to true once the first view holder has been created.
     */
    public boolean bound = false;
    public boolean connected;
    public boolean flipped;
    public boolean showHint = false;
    public boolean showMore = false;
    /**
     * Index of the current item; it is -1 when connected, which makes the next index 0.
     */
    public int selectedIndex;
    public UiStateTracker imageLoader;
    public LifecycleOwner lifecycleOwner;
    public Runnable onChangeCallback;
    
    public ItemAdapter(@NonNull NextUpViewModel viewModel, @NonNull UiStateTracker imageLoader,
                @NonNull LifecycleOwner lifecycleOwner, Runnable onChangeCallback,
                ImageView backgroundView, boolean isPortrait) {
        this.imageLoader = imageLoader;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.onChangeCallback = onChangeCallback;
        this.backgroundView = backgroundView;
    }
    
    public final int getNextIndex() {
        // Wraps to the first item after the last one; with 3 items, selectedIndex 2 gives 0, 1
        // gives 2, and -1 gives 0.
        final boolean reset = (this.items.size() - 1) == this.selectedIndex;
        return reset ? 0 : this.selectedIndex + 1;
    }
    
    public final void setItems(List<PlaylistItem> items, boolean connectedToCastDevice) {
        // A null list becomes an empty list so that later size checks need no null test.
        this.items = items == null ? new ArrayList<>() : items;
        this.connected = connectedToCastDevice;
        this.selectedIndex = 0;
        
        if (connectedToCastDevice) {
            this.selectedIndex = -1;
        }
        
        ((ImageLoader) this.imageLoader).loadInto(this.backgroundView, null);
        // The background gets a null image first; when connected, binding the next row loads its
        // image into the background again.
        notifyDataSetChanged();
    }
    
    @Override
    public final int getItemCount() {
        // && binds tighter than ||, so the strip is hidden when the list is null, or when it has
        // at most one item and no cast device is connected.
        if (this.items == null || this.items.size() <= 1 && !this.connected) {
            return 0;
        }
        
        // Show-more adds one trailing row when not connected. Connected and flipped drops one row
        // because the first item is skipped; for example, 4 items gives 4 - 1 = 3.
        var count = this.showMore && !this.connected ? this.items.size() + 1 : this.items.size();
        return this.connected && this.flipped ? count - 1 : count;
    }
    
    // View types: 0 = playlist item, 1 = "show more", 2 = up next with countdown
    @Override
    public final int getItemViewType(int position) {
        // The countdown row appears only for the next item while connected, not flipped, with no
        // show-more row and with the hint enabled.
        if (this.connected && position == this.getNextIndex() && !this.showMore && !this.flipped && this.showHint) {
            return 2;
        }
        
        // The show-more row sits just past the last item; for example, 5 items put it at position
        // 5.
        if (position == this.items.size() && this.showMore && !this.connected) {
            return 1;
        }
        
        return 0;
    }
    
    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder viewHolder;
        
        switch (viewType) {
            // Any type other than 0 and 2, which means type 1, gets the show-more view.
            default:
                var showMoreView = new ShowMoreView(parent.getContext());
                viewHolder = new ItemViewHolder(showMoreView);
                break;
            case 0:
                var playlistPosterView = new PlaylistPosterView(parent.getContext());
                viewHolder = new ItemViewHolder(playlistPosterView);
                break;
            case 2:
                var upNextView = new UpNextView(parent.getContext(), null);
                viewHolder = new ItemViewHolder(upNextView);
                break;
        }
        
        this.bound = true;
        return viewHolder;
    }
    
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final int viewType = this.getItemViewType(position);
        final PlaylistItem item;
        // When connected and flipped the first item is not shown, so row 0 binds items[1], row 1
        // binds items[2], and so on.
        final boolean flipped = this.flipped && this.connected;
        
        if (viewType != 1) {
            item = this.items.get(flipped ? position + 1 : position);
        } else {
            // Only the show-more row has no item, and that row exists only when not connected, so
            // the connected background step below always has an item.
            item = null;
        }
        
        final boolean showingAutoplay = position == this.getNextIndex() && this.connected;
        
        // When flipped, the background uses items[position] without the shift, not the item bound
        // to this row.
        if (showingAutoplay) {
            ((ImageLoader) this.imageLoader).loadInto(this.backgroundView, !this.flipped ? item.imageUrl : this.items.get(position).imageUrl);
        }
        
        switch (viewType) {
            case 0: {
                final PlaylistPosterView view = (PlaylistPosterView) viewHolder.itemView;
                view.titleText.setText(item.title == null ? "" : (Html.fromHtml(item.title).toString()));
                ((ImageLoader) this.imageLoader).loadInto(view.posterImage, item.imageUrl);
                // A missing duration falls back to the playlist default, and then to 0 if that is
                // also null.
                Integer duration = item.duration;
                if (duration == null) {
                    duration = PlaylistItem.DEFAULT_DURATION;
                }
                view.setDuration(duration != null ? duration : 0);
                view.setOnClickListener(new SecondaryClickListener(this, position));
                // Marks the row as just watched when playing locally and the row matches the view
                // model's current index.
                view.setJustWatchedVisibility(!this.connected && this.viewModel.currentIndex.getValue() == position);
                break;
            }
            case 2: {
                final var upNextView = (UpNextView) viewHolder.itemView;
                upNextView.setTitle(item.title != null ? Html.fromHtml(item.title).toString() : "");
                // removeObservers drops every observer this owner has added, so rebinding an
                // up-next row replaces its observers instead of stacking more on the same
                // LiveData.
                this.viewModel.isCountdownVisible.removeObservers(this.lifecycleOwner);
                this.viewModel.isCountdownVisible.observe(this.lifecycleOwner, new VisibilityObserver(this, upNextView));
                this.viewModel.countdownText.removeObservers(this.lifecycleOwner);
                this.viewModel.countdownText.observe(this.lifecycleOwner, new ViewVisibilityObserver2(upNextView, 2));
                // Passes the raw position; PrimaryClickListener does not apply the flipped shift.
                upNextView.setOnClickListener(new PrimaryClickListener(this, position));
                break;
            }
            case 1:
                final var showMoreView = (ShowMoreView) viewHolder.itemView;
                showMoreView.setOnClickListener(new ViewClickListener(this, 4));
                break;
        }
    }
    
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View viewHolder) {
            super(viewHolder);
        }
    }
}
