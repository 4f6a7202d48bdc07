/*
 * LiveData observer that pushes one player value into the control bar, with kind choosing which:
 * overall visibility, the settings button, seek bar range and position, the live button, buffer,
 * chapter markers and titles, player status, casting, and the chapter and playlist flags. Each
 * case casts the incoming object to the type its source is expected to carry, so an observer must
 * be registered with the kind that matches its LiveData. Some cases also read other view model
 * values at the moment of the change, so their result depends on those values being current.
 */
package app.ui.binding;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

import util.DurationFormatter;
import timeline.range.PlaybackProgress;
import pt.iol.tviplayer.androidtv.R;

public final class ControlbarObserver implements Observer {
    
    public final ControlbarView view;
    
    public final int kind;
    
    public ControlbarObserver(ControlbarView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                final ControlbarView view2 = this.view;
                final Boolean isVisible = (Boolean) o;
                final Boolean value = view2.viewModel.visible.getValue();
                final boolean shown = value != null && value;
                // The incoming flag can only hide the bar. When it is null or true, the view
                // model's visible value decides. Example: flag true and visible null give GONE
                // (8).
                if (isVisible == null || isVisible) {
                    view2.setVisibility(shown ? 0 : 8);
                } else {
                    view2.setVisibility(8);
                }
                return;
            case 1:
                final ControlbarView view3 = this.view;
                final Boolean value2 = (Boolean) o;
                // The flag is unboxed, so a null value throws here, whereas kinds 0, 12 and the
                // default treat null without throwing.
                view3.settingsButton.setVisibility(value2 ? View.VISIBLE : View.GONE);
                return;
            case 2:
                final ControlbarView view4 = this.view;
                final PlaybackProgress playbackProgress = (PlaybackProgress) o;
                // The duration is cast to int, so the seek bar max is the duration truncated to a
                // whole number.
                view4.seekBar.setMax((int) playbackProgress.duration);
                return;
            case 3:
                final ControlbarView view5 = this.view;
                final Double positionInSeconds = (Double) o;
                // Rounded to the nearest whole number, so 41.6 becomes 42 and 41.4 becomes 41.
                final int secondsElapsed = (int)Math.round(positionInSeconds);
                int secondsRemaining = secondsElapsed;
                // With countsDown set, the label counts down to the bar's max. With max 300 and 42
                // elapsed, it shows "-" plus the format of 258.
                if (view5.countsDown) {
                    secondsRemaining = secondsElapsed - view5.seekBar.getMax();
                }
                String time = DurationFormatter.format(Math.abs(secondsRemaining));
                // A countdown that reaches zero hides the label instead of showing a dash before a
                // zero. Otherwise the text is set and the label made visible.
                if (view5.countsDown && secondsRemaining == 0) {
                    view5.positionText.setVisibility(8);
                } else {
                    if (view5.countsDown) {
                        time = "-".concat(String.valueOf(time));
                    }
                    view5.positionText.setText(time);
                    view5.positionText.setVisibility(View.VISIBLE);
                }
                // The bar is updated only when followsPosition is set. setTimeElapsed gets the
                // absolute value, while setProgress gets the signed one.
                if (view5.followsPosition) {
                    view5.seekBar.setTimeElapsed(Math.abs(secondsElapsed));
                    view5.seekBar.setProgress(secondsElapsed);
                    // Fill in the buffer only while no secondary progress is set
                    if (view5.seekBar.getSecondaryProgress() == 0) {
                        final Integer value3 = view5.viewModel.bufferedPosition.getValue();
                        // A null buffered position is stored as 0, so the next position update
                        // checks and tries again.
                        view5.seekBar.setSecondaryProgress((value3 != null) ? value3 : 0);
                    }
                }
                return;
            case 4:
                final ControlbarView view6 = this.view;
                final Boolean checked = (Boolean) o;
                view6.liveButton.setChecked(checked);
                return;
            case 5:
                final ControlbarView view7 = this.view;
                final Integer secondaryProgress = (Integer) o;
                view7.seekBar.setSecondaryProgress(secondaryProgress);
                return;
            case 6:
                final ControlbarView view8 = this.view;
                final List cueMarkers = (List) o;
                view8.seekBar.setChapterCueMarkers(cueMarkers);
                return;
            case 7:
                final ControlbarView view9 = this.view;
                // The status is only stored, and nothing in this case redraws from it.
                view9.playerStatus = (Integer) o;
                return;
            case 8:
                ControlbarView view10 = this.view;
                final Boolean settingsButtonVisible = (Boolean) o;
                // Both the incoming flag and the view model's showSettingsButton must be true. A
                // null incoming value throws when it is unboxed.
                final boolean showSettingsButton = settingsButtonVisible && view10.viewModel.showSettingsButton;
                view10.settingsButton.setVisibility((showSettingsButton? View.VISIBLE : View.GONE));
                return;
            case 9:
                final ControlbarView view11 = this.view;
                final String chapterTitle = (String) o;
                // The title falls back to the jwplayer_chapters string when the value is null or
                // empty. The subtitle shows "" for null and the raw value otherwise, so an empty
                // value gives the fallback title with an empty subtitle.
                view11.chapterTitleText.setText(chapterTitle != null && !chapterTitle.isEmpty() ? chapterTitle : view11.getResources().getString(R.string.jwplayer_chapters));
                view11.chapterSubtitleText.setText(chapterTitle != null ? chapterTitle : "");
                return;
            case 10:
                final ControlbarView view12 = this.view;
                final Boolean settingsVisible = (Boolean) o;
                // This changes only the button's activated state and leaves its visibility as it
                // is.
                view12.settingsButton.setActivated(settingsVisible);
                return;
            case 11:
                final ControlbarView view13 = this.view;
                final Boolean isCasting = (Boolean) o;
                // While casting, the captions and mute buttons become INVISIBLE (4) and keep their
                // space in the layout. Otherwise they become VISIBLE (0).
                view13.captionsButton.setVisibility(isCasting ? 4 : 0);
                view13.muteButton.setVisibility(isCasting ? 4 : 0);
                return;
            case 12:
                final ControlbarView view14 = this.view;
                final Boolean chapterVisible = (Boolean) o;
                // A null flag counts as false. hasChapters is assigned before
                // showAvailableButtons() is called.
                view14.hasChapters = chapterVisible != null && chapterVisible;
                view14.showAvailableButtons();
                return;
            default:
                final ControlbarView view15 = this.view;
                final Boolean episodesVisible = (Boolean) o;
                // The flag is only stored. Unlike kind 12, no showAvailableButtons() call follows
                // it.
                view15.hasPlaylist = episodesVisible != null && episodesVisible;
                return;
        }
    }
}
