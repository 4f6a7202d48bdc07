/*
 * Handles visibility for two views, chosen by kind. Kind 0 casts its target to a casting menu and
 * gates the view model's visible value with the incoming flag. Other kinds cast it to a controls
 * container and show or hide that container's controls layer. The constructor accepts any
 * ConstraintLayout, so the kind must match the actual view.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.ControlsContainerView;

import java.util.Objects;

public final class ViewVisibilityObserver implements Observer {
    public final int kind;
    public final Object target;

    public ViewVisibilityObserver(ConstraintLayout view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CastingMenuView castingMenuView = (CastingMenuView) this.target;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = castingMenuView.viewModel.visible.getValue() != null ? castingMenuView.viewModel.visible.getValue().booleanValue() : false;
                // A null flag counts as true, so only an explicit false forces GONE. Example: flag
                // null with visible true gives VISIBLE.
                if (bool != null ? bool.booleanValue() : true) {
                    castingMenuView.setVisibility(booleanValue ? 0 : 8);
                    return;
                } else {
                    castingMenuView.setVisibility(8);
                    return;
                }
            default:
                ControlsContainerView controlsContainerView = (ControlsContainerView) this.target;
                Boolean bool2 = (Boolean) obj;
                Objects.requireNonNull(controlsContainerView);
                // A null value defaults to shown here. Only an explicit false hides the controls
                // layer, and the container itself keeps its own visibility.
                boolean visible = bool2 != null ? bool2.booleanValue() : true;
                controlsContainerView.controlsLayer.setVisibility(!visible ? 8 : 0);
                return;
        }
    }
}
