package app.ui.binding;

import android.text.Html;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

import pt.iol.tviplayer.androidtv.R;
import cast.CastState;
import player.viewmodel.PlaybackViewModel;

/**
 * type picks the branch; the payload is a Boolean, a cast state or a String accordingly.
 */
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
        String str = "";
        boolean enabled = true;
        switch (type) {
            case 0: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                Boolean value = centerControlsView.b.visible.getValue();
                // Here an unset b.b counts as false and a null payload as true. These are the
                // reverse of the defaults in CenterControlsObserver case 2.
                boolean booleanValue = value != null ? value.booleanValue() : false;
                if (bool != null) {
                    enabled = bool.booleanValue();
                }
                centerControlsView.c(enabled, booleanValue);
                // When not enabled the view is always hidden, whatever b.b holds.
                if (enabled) {
                    centerControlsView.setVisibility(booleanValue ? 0 : 8);
                } else {
                    centerControlsView.setVisibility(8);
                }
                return;
            }
            case 1: {
                CenterControlsView centerControlsView = this.view;
                CastState castState = (CastState) obj;
                // B holds the previous state and is updated after every branch, including ignored
                // ones. Each transition is judged against the last value received.
                switch (castState) {
                    case CONNECTING:
                        centerControlsView.b(R.drawable.ic_jw_cast_on, 0,
                                String.format(centerControlsView.x, centerControlsView.z), R.color.jw_labels_primary,
                                null, R.drawable.bg_jw_cast_connecting, 0);
                        break;
                    case CONNECTED:
                        centerControlsView.b(R.drawable.ic_jw_cast_on, 8,
                                String.format(centerControlsView.w, centerControlsView.z),
                                R.color.jw_surface_secondary, new CenterControlsActionListener(centerControlsView, 6),
                                R.drawable.bg_jw_cast_ready, 0);
                        break;
                    case ERROR: {
                        CastState previousState = centerControlsView.B;
                        // An error shows its message only right after CONNECTING or CONNECTED.
                        // Repeated errors, or errors from any other state, are ignored.
                        if (previousState != CastState.CONNECTING && previousState != CastState.CONNECTED) {
                            break;
                        }
                        centerControlsView.b(R.drawable.ic_jw_cast_off, 8,
                                String.format(centerControlsView.y, centerControlsView.z),
                                R.color.jw_surface_secondary, null, R.drawable.bg_jw_cast_ready, 0);
                        // hide the message again after two seconds
                        centerControlsView.removeCallbacks(centerControlsView.C);
                        // The preceding removeCallbacks keeps a single pending C. Back-to-back
                        // errors therefore restart the full 2000 ms wait instead of stacking.
                        centerControlsView.postDelayed(centerControlsView.C, 2000L);
                        break;
                    }
                    case DISCONNECTED:
                        // A disconnect arriving right after ERROR does not overwrite the error
                        // message.
                        if (centerControlsView.B != CastState.ERROR) {
                            centerControlsView.b(R.drawable.ic_jw_cast_off, 8, "", R.color.jw_labels_primary, null,
                                    R.drawable.bg_jw_cast_connecting, 8);
                        }
                        break;
                    default:
                        break;
                }
                centerControlsView.B = castState;
                return;
            }
            case 2:
                this.view.s.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 3: {
                CenterControlsView centerControlsView = this.view;
                String text = (String) obj;
                // HTML is reduced to plain text. A null string clears both the text and the
                // content description.
                CharSequence fromHtml = text == null ? "" : Html.fromHtml(text).toString();
                centerControlsView.e.setText(fromHtml);
                if (text != null) {
                    str = Html.fromHtml(text).toString();
                }
                centerControlsView.e.setContentDescription(str);
                return;
            }
            case 4: {
                CenterControlsView centerControlsView = this.view;
                String text = (String) obj;
                // Same handling for d as for e above.
                CharSequence fromHtml = text == null ? "" : Html.fromHtml(text).toString();
                centerControlsView.d.setText(fromHtml);
                if (text != null) {
                    str = Html.fromHtml(text).toString();
                }
                centerControlsView.d.setContentDescription(str);
                return;
            }
            case 5:
                this.view.g.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 6:
                this.view.j.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                this.view.k.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 8:
                this.view.m.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 9: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                PlaybackViewModel viewModel = centerControlsView.b;
                int index = viewModel.currentIndex;
                int count = viewModel.itemCount;
                centerControlsView.o.setVisibility(booleanValue ? 0 : 8);
                centerControlsView.p.setVisibility(booleanValue ? 0 : 8);
                // p is enabled unless P is 0, and o unless P is Q - 1. With P 2 and Q 3, p is
                // enabled and o disabled. With Q 1 both are disabled.
                boolean hasPrevious = index != 0;
                if (index == count - 1) {
                    enabled = false;
                }
                centerControlsView.p.setEnabled(hasPrevious);
                centerControlsView.o.setEnabled(enabled);
                return;
            }
            default: {
                // A null payload is treated as false here.
                Boolean bool = (Boolean) obj;
                this.view.f.setVisibility((bool != null ? bool.booleanValue() : false) ? 0 : 8);
                return;
            }
        }
    }
}
