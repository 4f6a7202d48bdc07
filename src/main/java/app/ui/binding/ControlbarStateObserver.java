/*
 * LiveData observer that applies one playback-state value to the control bar, with kind choosing
 * which: caption count, playback rate, duration, countdown mode, stream type layout, overall
 * visibility, ad markers, casting layout, thumbnail, seek row, captions, fullscreen, and the
 * next-button flag. Each case casts the incoming object to its expected type. Several cases only
 * store a flag on the view for other code to read. The stream type and casting cases set the
 * visibility of several of the same child views, so the last of them to fire decides their state.
 * Kind 5 also reports the resulting visibility to the web player through a script call.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.lifecycle.Observer;

import app.media2.MediaUtils;
import app.player2.PlayerScriptCommands;
import com.jwplayer.ui.views.ControlbarView;

import java.util.List;

import util.DurationFormatter;
import player.state.PlaybackState;
import org.json.JSONException;
import org.json.JSONObject;

public final class ControlbarStateObserver implements Observer {
    
    public final ControlbarView view;
    
    public final int kind;
    
    public ControlbarStateObserver(ControlbarView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                final ControlbarView view2 = this.view;
                final Boolean newValue = (Boolean) o;
                // A null flag counts as false. The flag is only stored, and nothing is redrawn
                // here.
                view2.hasMultipleCaptions = newValue != null && newValue;
                return;
            case 1:
                final ControlbarView view3 = this.view;
                final Double newRate = (Double) o;
                // A null rate, or a rate of exactly 1.0, hides the label. Otherwise 1.5, for
                // example, shows formatNumber(1.5) followed by x.
                if (newRate != null && newRate != 1.0) {
                    view3.playbackRateText.setText(MediaUtils.formatNumber(newRate) + "x");
                    view3.playbackRateText.setVisibility(View.VISIBLE);
                } else {
                    view3.playbackRateText.setVisibility(View.GONE);
                }
                return;
            case 2:
                final ControlbarView view4 = this.view;
                final Double duration = (Double) o;
                // The double is truncated, not rounded. The same value goes to the formatter and,
                // cast to int, to the seek bar.
                final long durationMilliseconds = duration.longValue();
                String durationString = DurationFormatter.format(durationMilliseconds);

                view4.durationText.setText(durationString);
                view4.seekBar.setDurationTimeRemaining((int) durationMilliseconds);

                return;
            case 3:
                final ControlbarView view5 = this.view;
                final Boolean x = (Boolean) o;
                // Only stored here. ControlbarObserver reads countsDown on the next position update to
                // switch to a countdown display.
                view5.countsDown = x;
                return;
            case 4:
                final ControlbarView view6 = this.view;
                final PlaybackState state = (PlaybackState) o;
                // A state that matches none of the four cases leaves every view unchanged, and a
                // null state throws at the switch.
                switch (state) {
                    // LIVE leaves only the live button visible and hides the seek bar and the time
                    // row.
                    case LIVE:
                        view6.liveButton.setVisibility(View.VISIBLE);
                        view6.seekBar.setVisibility(View.GONE);
                        view6.timeRow.setVisibility(View.GONE);
                        // liveButton is clickable only in PLAYING. Every other listed state turns clicks
                        // off.
                        view6.liveButton.setClickable(false);
                        break;
                    // DVR shows the seek bar, the time row and a clickable live button.
                    case DVR:
                        view6.liveButton.setVisibility(View.VISIBLE);
                        view6.seekBar.setVisibility(View.VISIBLE);
                        view6.timeRow.setVisibility(View.VISIBLE);
                        view6.liveButton.setClickable(true);
                        // durationText and durationRow are hidden while playing and shown while
                        // paused. IDLE, BUFFERING and STALLED leave them as they were.
                        view6.durationText.setVisibility(View.GONE);
                        view6.durationRow.setVisibility(View.GONE);
                        break;
                    // VOD is the only case that shows the duration text and row again. After a DVR
                    // state they stay hidden until a VOD state arrives.
                    case VOD:
                        view6.liveButton.setVisibility(View.GONE);
                        view6.seekBar.setVisibility(View.VISIBLE);
                        view6.timeRow.setVisibility(View.VISIBLE);
                        view6.liveButton.setClickable(false);
                        view6.durationText.setVisibility(View.VISIBLE);
                        view6.durationRow.setVisibility(View.VISIBLE);
                        break;
                    // UNKNOWN hides the live button, seek bar and time row and does not touch the
                    // duration views.
                    case UNKNOWN:
                        view6.liveButton.setVisibility(View.GONE);
                        view6.seekBar.setVisibility(View.GONE);
                        view6.timeRow.setVisibility(View.GONE);
                        view6.liveButton.setClickable(false);
                        break;
                }
                return;
            case 5:
                final ControlbarView view7 = this.view;
                final Boolean isCasting = (Boolean) o;
                final Boolean isBroadcasting = isCasting != null ? isCasting : Boolean.FALSE;
                final Boolean showControlbarValue = view7.viewModel.controlsEnabled.getValue();
                // A null controlsEnabled counts as enabled, while a null incoming flag counts as
                // false, so the bar shows only when both are true. Example: controlsEnabled null
                // and flag true give VISIBLE.
                final boolean showControlbar = showControlbarValue == null ? true : showControlbarValue;
                final boolean visible = showControlbar && isBroadcasting;
                final PlayerScriptCommands scriptCommands = view7.viewModel.scriptCommands;
                // Tell the web player about the new controlbar visibility
                final JSONObject object = new JSONObject();
                try {
                    // If put throws, the trace is printed and the script call is still sent with
                    // whatever the object holds.
                    object.put("visible", visible);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String call = String.format("trigger('%s', %s);", "controlbarVisibility", object.toString());
                // Example: with visible false this evaluates
                // playerInstance.trigger('controlbarVisibility', {"visible":false}); and both
                // boolean arguments to evaluate are passed as true.
                scriptCommands.jsExecutor.evaluate(String.format("playerInstance.%s", call), true, true);
                // The view uses the same condition as the value sent to the script, so the native
                // bar and the web player report the same visibility.
                view7.setVisibility(showControlbar && isBroadcasting ? View.VISIBLE : View.GONE);
                return;
            case 6:
                final ControlbarView view8 = this.view;
                final List cueMarkers = (List) o;
                view8.seekBar.setAdCueMarkers(cueMarkers);
                return;
            case 7:
                final ControlbarView view9 = this.view;
                final Boolean isCasting2 = (Boolean) o;
                // The captions button is made VISIBLE in every case, while ControlbarObserver kind
                // 11 makes it INVISIBLE during casting, so the order in which the two observers
                // fire decides the result. A null flag throws when it is unboxed below.
                view9.captionsButton.setVisibility(View.VISIBLE);
                // Casting hides seekBar, muteButton, chaptersButton, settingsButton and captionsRow.
                // Not casting restores only seekBar and muteButton, so the others stay as other
                // observers left them.
                if (isCasting2) {
                    view9.seekBar.setVisibility(View.GONE);
                    view9.muteButton.setVisibility(View.GONE);
                    view9.chaptersButton.setVisibility(View.GONE);
                    view9.settingsButton.setVisibility(View.GONE);
                    view9.captionsRow.setVisibility(View.GONE);
                } else {
                    view9.seekBar.setVisibility(View.VISIBLE);
                    view9.muteButton.setVisibility(View.VISIBLE);
                }
                return;
            case 8:
                final ControlbarView view10 = this.view;
                final Bitmap image = (Bitmap) o;

                // Wrapping the bitmap with the view's resources sets the drawable's target density
                // from the display.
                final BitmapDrawable bitmapDrawable = new BitmapDrawable(view10.getResources(), image);
                view10.thumbnailImage.setImageDrawable(bitmapDrawable);
                return;
            case 9:
                final ControlbarView view11 = this.view;
                final Boolean isSeekBarVisible = (Boolean) o;
                // The seek row is shown only when the view model's showSeekBar and the incoming
                // flag are both true, and a null flag counts as false. This shows or hides the
                // whole row, not only the bar.
                final Boolean isVisible = view11.viewModel.showSeekBar && (isSeekBarVisible != null? isSeekBarVisible : false);
                view11.seekRow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                return;
            case 10:
                final ControlbarView view12 = this.view;
                // The value is passed to the static helper unchanged, null included.
                ControlbarView.showCaptionsOn(view12, (Boolean) o);
                return;
            case 11:
                final ControlbarView view13 = this.view;
                final Boolean shown = (Boolean) o;
                // A null flag counts as false. fullscreen is assigned before showAvailableButtons() is
                // called, and exitFullscreenButton and fullscreenButton are then shown in opposite
                // states.
                view13.fullscreen = shown != null && shown;
                view13.showAvailableButtons();
                view13.exitFullscreenButton.setVisibility((shown != null && shown)? View.VISIBLE : View.GONE);
                view13.fullscreenButton.setVisibility((shown != null && shown)? View.GONE : View.VISIBLE);
                return;
            default:
                final ControlbarView view14 = this.view;
                final Boolean flag = (Boolean) o;
                // A null flag counts as false. The flag is only stored, and unlike kind 11 no
                // showAvailableButtons() call follows it.
                view14.nextButtonShown = flag != null && flag;
                return;
        }
    }
}
