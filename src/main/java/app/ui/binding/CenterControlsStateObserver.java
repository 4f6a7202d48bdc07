/*
 * Applies LiveData updates to a CenterControlsView, with the constructor's type fixing which
 * branch runs. The branches cover visibility of the whole view and of single buttons, title and
 * description text, previous and next enablement from the playlist position, and the cast banner.
 * The cast branch is the only one with memory: it reads and then overwrites lastCastState on the
 * view, so what ERROR and DISCONNECTED show depends on the state that came before. The other
 * branches read viewModel fields at the moment the update arrives.
 */
package app.ui.binding;

import android.text.Html;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

import pt.iol.tviplayer.androidtv.R;
import cast.CastState;
import player.viewmodel.PlaybackViewModel;

public final class CenterControlsStateObserver implements Observer {

    public final int type;
    public final CenterControlsView view;

    public CenterControlsStateObserver(CenterControlsView centerControlsView, int i) {
        this.type = i;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        // str starts empty, so a null title or description gives an empty content description.
        // enabled starts true and is reused as the default in case 0 and as the nextButton flag in
        // case 9.
        String str = "";
        boolean enabled = true;
        switch (type) {
            case 0: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                Boolean value = centerControlsView.viewModel.visible.getValue();
                // Here an unset viewModel.visible counts as false and a null payload as true. These are the
                // reverse of the defaults in CenterControlsObserver case 2.
                boolean booleanValue = value != null ? value.booleanValue() : false;
                if (bool != null) {
                    enabled = bool.booleanValue();
                }
                // focusFirstControl runs before setVisibility, with the enabled flag first and
                // viewModel.visible second.
                centerControlsView.focusFirstControl(enabled, booleanValue);
                // When not enabled the view is always hidden, whatever viewModel.visible holds.
                if (enabled) {
                    centerControlsView.setVisibility(booleanValue ? 0 : 8);
                } else {
                    centerControlsView.setVisibility(8);
                }
                return;
            }
            case 1: {
                CenterControlsView centerControlsView = this.view;
                // A null CastState throws NullPointerException at the switch below, before
                // lastCastState is updated.
                CastState castState = (CastState) obj;
                // lastCastState holds the previous state and is updated after every branch, including ignored
                // ones. Each transition is judged against the last value received.
                switch (castState) {
                    case CONNECTING:
                        // CONNECTING is the only state that passes 0 as the second argument. The
                        // other branches pass 8 there.
                        centerControlsView.showCastBanner(R.drawable.ic_jw_cast_on, 0,
                                String.format(centerControlsView.connectingFormat, centerControlsView.deviceName), R.color.jw_labels_primary,
                                null, R.drawable.bg_jw_cast_connecting, 0);
                        break;
                    case CONNECTED:
                        // CONNECTED is the only state that passes a click listener, a
                        // CenterControlsActionListener of type 6.
                        centerControlsView.showCastBanner(R.drawable.ic_jw_cast_on, 8,
                                String.format(centerControlsView.connectedFormat, centerControlsView.deviceName),
                                R.color.jw_surface_secondary, new CenterControlsActionListener(centerControlsView, 6),
                                R.drawable.bg_jw_cast_ready, 0);
                        break;
                    case ERROR: {
                        CastState previousState = centerControlsView.lastCastState;
                        // An ERROR is shown only when it follows CONNECTING or CONNECTED. After
                        // DISCONNECTED, ERROR, null or any other state it is skipped, but it is
                        // still recorded below.
                        if (previousState != CastState.CONNECTING && previousState != CastState.CONNECTED) {
                            break;
                        }
                        centerControlsView.showCastBanner(R.drawable.ic_jw_cast_off, 8,
                                String.format(centerControlsView.errorFormat, centerControlsView.deviceName),
                                R.color.jw_surface_secondary, null, R.drawable.bg_jw_cast_ready, 0);
                        // hide the message again after two seconds
                        centerControlsView.removeCallbacks(centerControlsView.hideCastBanner);
                        // The preceding removeCallbacks keeps a single pending hideCastBanner. Back-to-back
                        // errors therefore restart the full 2000 ms wait instead of stacking.
                        centerControlsView.postDelayed(centerControlsView.hideCastBanner, 2000L);
                        break;
                    }
                    case DISCONNECTED:
                        // DISCONNECTED right after ERROR shows nothing new. Any other previous
                        // state, null included, gets a banner with empty text and 8 as the last
                        // argument, the only branch that passes 8 there.
                        if (centerControlsView.lastCastState != CastState.ERROR) {
                            centerControlsView.showCastBanner(R.drawable.ic_jw_cast_off, 8, "", R.color.jw_labels_primary, null,
                                    R.drawable.bg_jw_cast_connecting, 8);
                        }
                        break;
                    // Any other CastState value leaves the banner unchanged.
                    default:
                        break;
                }
                centerControlsView.lastCastState = castState;
                return;
            }
            case 2:
                this.view.exitFullscreenButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 3: {
                CenterControlsView centerControlsView = this.view;
                String text = (String) obj;
                // Html.fromHtml strips markup, so a title of <b>News</b> displays as News. The
                // text and the content description are parsed separately but give the same string.
                CharSequence fromHtml = text == null ? "" : Html.fromHtml(text).toString();
                centerControlsView.titleText.setText(fromHtml);
                if (text != null) {
                    str = Html.fromHtml(text).toString();
                }
                // With a null title, both the text and the content description end up empty.
                centerControlsView.titleText.setContentDescription(str);
                return;
            }
            case 4: {
                CenterControlsView centerControlsView = this.view;
                String text = (String) obj;
                // Same handling for descriptionText as for titleText above.
                CharSequence fromHtml = text == null ? "" : Html.fromHtml(text).toString();
                centerControlsView.descriptionText.setText(fromHtml);
                if (text != null) {
                    str = Html.fromHtml(text).toString();
                }
                centerControlsView.descriptionText.setContentDescription(str);
                return;
            }
            case 5:
                // Cases 2 and 5 to 9 unbox the Boolean directly and throw on null. Case 0 and the
                // default branch handle null.
                this.view.pauseButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 6:
                this.view.bufferIcon.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                this.view.replayButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 8:
                this.view.rewindButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 9: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                PlaybackViewModel viewModel = centerControlsView.viewModel;
                // currentIndex and itemCount are only read here, so the enabled states reflect
                // their values as of this update.
                int index = viewModel.currentIndex;
                int count = viewModel.itemCount;
                // Both buttons share one visibility from the payload. Their enabled states come
                // from the position below.
                centerControlsView.nextButton.setVisibility(booleanValue ? 0 : 8);
                centerControlsView.previousButton.setVisibility(booleanValue ? 0 : 8);
                // previousButton is enabled unless the index is 0, and nextButton unless it is count - 1.
                // With index 2 and count 3, previousButton is enabled and nextButton disabled. With
                // count 1 both are disabled.
                boolean hasPrevious = index != 0;
                if (index == count - 1) {
                    enabled = false;
                }
                centerControlsView.previousButton.setEnabled(hasPrevious);
                centerControlsView.nextButton.setEnabled(enabled);
                return;
            }
            default: {
                Boolean bool = (Boolean) obj;
                // Reached for type 10 and any value outside 0 to 9. A null payload hides
                // playButton.
                this.view.playButton.setVisibility((bool != null ? bool.booleanValue() : false) ? 0 : 8);
                return;
            }
        }
    }
}
