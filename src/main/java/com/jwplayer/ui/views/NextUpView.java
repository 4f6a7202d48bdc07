package com.jwplayer.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.components.ComponentType;
import app.ui.binding.NextUpCountdownObserver;
import app.ui.binding.NextUpTitleObserver;
import app.ui.binding.ViewClickListener;
import app.ui.binding.ViewClickListener2;
import imaging.UiStateTracker;
import player.viewmodel.TimeViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * The next-up card near the end of an item: the next item's thumbnail and title with the
 * countdown to it. A click plays it; the close button hides the card.
 */
public class NextUpView extends LinearLayout implements ControlsObserver {
    public TimeViewModel viewModel;
    /** The next item's thumbnail. */
    public ImageView thumbnailImage;
    /** The next item's title, and the next-up text with the countdown. */
    public TextView titleText, nextUpLabel;
    public TextView closeButton;
    public UiStateTracker imageLoader;
    /** The countdown's format (the seconds left), and the text without a countdown. */
    public String countdownFormat, nextUpWithoutCountdown;

    public NextUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        thumbnailImage = new ImageView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        nextUpLabel = new TextView(context);
        titleText = new TextView(context);
        column.addView(nextUpLabel);
        column.addView(titleText);
        closeButton = new TextView(context);
        closeButton.setText(R.string.jwplayer_close);
        closeButton.setFocusable(true);
        addView(thumbnailImage, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.jw_nextup_thumbnail_width),
                LayoutParams.MATCH_PARENT));
        addView(column);
        addView(closeButton);
        countdownFormat = context.getString(R.string.jwplayer_next_up_countdown);
        nextUpWithoutCountdown = context.getString(R.string.jwplayer_next_up);
        setVisibility(GONE);
    }

    @Override
    public void attachRegistry(ControlsViewRegistry registry) {
        viewModel = (TimeViewModel) registry.configsByScreen.get(ComponentType.NEXTUP_VIEW);
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        imageLoader = registry.uiStateTracker;
        LifecycleOwner owner = registry.lifecycleOwner;
        viewModel.controlsEnabled.observe(owner, new NextUpCountdownObserver(this, 0));
        viewModel.visible.observe(owner, new NextUpTitleObserver(this, 0));
        // The view model keeps the thumbnail's URL in title and the item's title in subtitle.
        viewModel.title.observe(owner, new NextUpCountdownObserver(this, 1));
        viewModel.subtitle.observe(owner, new NextUpTitleObserver(this, 1));
        viewModel.remainingTime.observe(owner, new NextUpCountdownObserver(this, 2));
        setOnClickListener(new ViewClickListener(this, 2));
        closeButton.setOnClickListener(new ViewClickListener2(this, 1));
    }
}
