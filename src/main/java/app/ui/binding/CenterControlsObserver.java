/*
 * Routes a LiveData value into one part of a CenterControlsView, with the constructor's type
 * picking which branch of onChanged runs on every update. Cases 0 to 2 treat a null payload as
 * false or fall back to a default. The other Boolean cases unbox the payload directly, so a null
 * payload there throws NullPointerException.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

public final class CenterControlsObserver implements Observer {

    /**
     * Fixed at construction. Values 0 to 7 select a case, and any other value, negatives included,
     * reaches the default branch.
     */
    public final int type;
    public final CenterControlsView view;

    public CenterControlsObserver(CenterControlsView centerControlsView, int i) {
        this.type = i;
        this.view = centerControlsView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        switch (type) {
            case 0: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                // customActionButton shows only when the payload is true and
                // viewModel.actionCallback is set. A null payload hides it.
                centerControlsView.customActionButton.setVisibility(booleanValue && centerControlsView.viewModel.actionCallback != null ? 0 : 8);
                return;
            }
            case 1: {
                CenterControlsView centerControlsView = this.view;
                String str = (String) obj;
                // A null string falls back to defaultDeviceName, so deviceName is null only when
                // defaultDeviceName is.
                String fallback = centerControlsView.defaultDeviceName;
                if (str != null) {
                    fallback = str;
                }
                // deviceName is only stored here and no view is redrawn in this case. The stored
                // name is read later when cast banner text is formatted.
                centerControlsView.deviceName = fallback;
                return;
            }
            case 2: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                Boolean value = centerControlsView.viewModel.controlsEnabled.getValue();
                // An unset viewModel.controlsEnabled counts as visible. focusFirstControl() gets both
                // flags before the visibility is applied.
                boolean uiVisible = value != null ? value.booleanValue() : true;
                centerControlsView.focusFirstControl(uiVisible, booleanValue);
                // With the payload true and controlsEnabled false, focusFirstControl still gets
                // (false, true), and the view becomes GONE (8).
                centerControlsView.setVisibility(uiVisible && booleanValue ? 0 : 8);
                return;
            }
            case 3:
                // Cases 3 to 7 and the default map true to VISIBLE (0) and false to GONE (8).
                this.view.titleText.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 4:
                this.view.descriptionText.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 5: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                // One payload gives these two fields opposite visibilities, so exactly one of them
                // is VISIBLE after each update.
                centerControlsView.h.setVisibility(bool.booleanValue() ? 0 : 8);
                centerControlsView.i.setVisibility(!bool.booleanValue() ? 0 : 8);
                return;
            }
            case 6:
                this.view.l.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                this.view.forwardButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            default:
                // Reached for type 8 and for every value outside 0 to 7.
                this.view.castButton.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
        }
    }
}
