package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;

/**
 * type selects which child a Boolean or String payload drives. 0 is VISIBLE and 8 is GONE
 * throughout.
 */
public final class CenterControlsObserver implements Observer {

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
                // r shows only when the payload is true and b.U is set. A null payload hides it.
                centerControlsView.r.setVisibility(booleanValue && centerControlsView.b.actionCallback != null ? 0 : 8);
                return;
            }
            case 1: {
                CenterControlsView centerControlsView = this.view;
                String str = (String) obj;
                // A null string falls back to A, so z is null only when A is.
                String fallback = centerControlsView.A;
                if (str != null) {
                    fallback = str;
                }
                centerControlsView.z = fallback;
                return;
            }
            case 2: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                Boolean value = centerControlsView.b.controlsEnabled.getValue();
                // An unset b.c counts as visible. c() gets both flags before the visibility is
                // applied.
                boolean uiVisible = value != null ? value.booleanValue() : true;
                centerControlsView.c(uiVisible, booleanValue);
                centerControlsView.setVisibility(uiVisible && booleanValue ? 0 : 8);
                return;
            }
            case 3:
                // This case and the ones after it unbox directly, so their payload must not be
                // null.
                this.view.e.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 4:
                this.view.d.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 5: {
                CenterControlsView centerControlsView = this.view;
                Boolean bool = (Boolean) obj;
                // h and i are kept mutually exclusive: exactly one of them is visible.
                centerControlsView.h.setVisibility(bool.booleanValue() ? 0 : 8);
                centerControlsView.i.setVisibility(!bool.booleanValue() ? 0 : 8);
                return;
            }
            case 6:
                this.view.l.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                this.view.n.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            default:
                this.view.q.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
        }
    }
}
