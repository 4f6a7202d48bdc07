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

/**
 * One observer class for many ControlbarView fields, with kind choosing the field and the type of
 * o.
 */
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
                view2.C = newValue != null && newValue;
                return;
            case 1:
                final ControlbarView view3 = this.view;
                final Double newRate = (Double) o;
                // A null rate or a rate of exactly 1.0 hides the label. A rate of 1.5 shows
                // formatNumber(1.5) followed by "x".
                if (newRate != null && newRate != 1.0) {
                    view3.g.setText(MediaUtils.formatNumber(newRate) + "x");
                    view3.g.setVisibility(View.VISIBLE);
                } else {
                    view3.g.setVisibility(View.GONE);
                }
                return;
            case 2:
                final ControlbarView view4 = this.view;
                final Double duration = (Double) o;
                // The fraction is dropped. The same value is then cast to int for the bar.
                final long durationMilliseconds = duration.longValue();
                String durationString = DurationFormatter.format(durationMilliseconds);

                view4.k.setText(durationString);
                view4.f.setDurationTimeRemaining((int) durationMilliseconds);

                return;
            case 3:
                final ControlbarView view5 = this.view;
                final Boolean x = (Boolean) o;
                // Only stored here. ControlbarObserver reads x on the next position update to
                // switch to a countdown display.
                view5.x = x;
                return;
            case 4:
                final ControlbarView view6 = this.view;
                final PlaybackState state = (PlaybackState) o;
                // Only these states change the views. Any other value leaves them as they were.
                switch (state) {
                    case LIVE:
                        view6.h.setVisibility(View.VISIBLE);
                        view6.f.setVisibility(View.GONE);
                        view6.i.setVisibility(View.GONE);
                        // h is clickable only in PLAYING. Every other listed state turns clicks
                        // off.
                        view6.h.setClickable(false);
                        break;
                    case DVR:
                        view6.h.setVisibility(View.VISIBLE);
                        view6.f.setVisibility(View.VISIBLE);
                        view6.i.setVisibility(View.VISIBLE);
                        view6.h.setClickable(true);
                        // k and l are hidden while playing and shown while paused. IDLE, BUFFERING
                        // and STALLED leave them as they were.
                        view6.k.setVisibility(View.GONE);
                        view6.l.setVisibility(View.GONE);
                        break;
                    case VOD:
                        view6.h.setVisibility(View.GONE);
                        view6.f.setVisibility(View.VISIBLE);
                        view6.i.setVisibility(View.VISIBLE);
                        view6.h.setClickable(false);
                        view6.k.setVisibility(View.VISIBLE);
                        view6.l.setVisibility(View.VISIBLE);
                        break;
                    case UNKNOWN:
                        view6.h.setVisibility(View.GONE);
                        view6.f.setVisibility(View.GONE);
                        view6.i.setVisibility(View.GONE);
                        view6.h.setClickable(false);
                        break;
                }
                return;
            case 5:
                final ControlbarView view7 = this.view;
                final Boolean isCasting = (Boolean) o;
                final Boolean isBroadcasting = isCasting != null ? isCasting : Boolean.FALSE;
                final Boolean showControlbarValue = view7.b.controlsEnabled.getValue();
                // A null isEnabled counts as enabled, and a null casting flag counts as false.
                final boolean showControlbar = showControlbarValue == null ? true : showControlbarValue;
                final boolean visible = showControlbar && isBroadcasting;
                final PlayerScriptCommands scriptCommands = view7.b.scriptCommands;
                // Tell the web player about the new controlbar visibility
                final JSONObject object = new JSONObject();
                try {
                    // With a non-null literal key this put does not throw. The catch only
                    // satisfies the checked exception.
                    object.put("visible", visible);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For visible true, this builds trigger('controlbarVisibility', {"visible":true});
                // and the next line prefixes it with playerInstance.
                final String call = String.format("trigger('%s', %s);", "controlbarVisibility", object.toString());
                scriptCommands.jsExecutor.evaluate(String.format("playerInstance.%s", call), true, true);
                // The script call is sent before the native view changes. Both use the same
                // condition.
                view7.setVisibility(showControlbar && isBroadcasting ? View.VISIBLE : View.GONE);
                return;
            case 6:
                final ControlbarView view8 = this.view;
                final List cueMarkers = (List) o;
                view8.f.setAdCueMarkers(cueMarkers);
                return;
            case 7:
                final ControlbarView view9 = this.view;
                final Boolean isCasting2 = (Boolean) o;
                view9.e.setVisibility(View.VISIBLE);
                // Casting hides f, d, q, m and n. Not casting restores only f and d, so q, m and n
                // stay as other observers left them.
                if (isCasting2) {
                    view9.f.setVisibility(View.GONE);
                    view9.d.setVisibility(View.GONE);
                    view9.q.setVisibility(View.GONE);
                    view9.m.setVisibility(View.GONE);
                    view9.n.setVisibility(View.GONE);
                } else {
                    view9.f.setVisibility(View.VISIBLE);
                    view9.d.setVisibility(View.VISIBLE);
                }
                return;
            case 8:
                final ControlbarView view10 = this.view;
                final Bitmap image = (Bitmap) o;

                final BitmapDrawable bitmapDrawable = new BitmapDrawable(view10.getResources(), image);
                view10.r.setImageDrawable(bitmapDrawable);
                return;
            case 9:
                final ControlbarView view11 = this.view;
                final Boolean isSeekBarVisible = (Boolean) o;
                // Needs both showSeekBar and the pushed flag. A null flag counts as false.
                final Boolean isVisible = view11.b.showSeekBar && (isSeekBarVisible != null? isSeekBarVisible : false);
                view11.v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                return;
            case 10:
                final ControlbarView view12 = this.view;
                ControlbarView.b(view12, (Boolean) o);
                return;
            case 11:
                final ControlbarView view13 = this.view;
                final Boolean shown = (Boolean) o;
                // A null flag counts as false. z is assigned before c() is called, and o and p are
                // then shown in opposite states.
                view13.z = shown != null && shown;
                view13.c();
                view13.o.setVisibility((shown != null && shown)? View.VISIBLE : View.GONE);
                view13.p.setVisibility((shown != null && shown)? View.GONE : View.VISIBLE);
                return;
            default:
                final ControlbarView view14 = this.view;
                final Boolean flag = (Boolean) o;
                // A null flag counts as false. The flag is only stored.
                view14.A = flag != null && flag;
                return;
        }
    }
}
