/*
 * Keeps a casting menu view in step with one of two streams, chosen by kind. Kind 0 combines a
 * visibility flag with the view model's controlsEnabled value. Other kinds push the list of
 * available media routes into the view's device adapter. CastingRouteClickListener indexes this
 * same routes list by click position, so the rows shown and the routes selected come from one
 * list.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.DeviceListAdapter;

public final class CastingMenuObserver implements Observer {
    public final int kind;
    public final CastingMenuView view;

    public CastingMenuObserver(CastingMenuView castingMenuView, int kind) {
        this.kind = kind;
        this.view = castingMenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CastingMenuView castingMenuView = this.view;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(castingMenuView);
                // A null visibility value counts as hidden.
                boolean visible = bool != null ? bool.booleanValue() : false;
                Boolean controlsEnabled = castingMenuView.viewModel.controlsEnabled.getValue();
                // hidden unless requested visible and controls are not explicitly disabled
                castingMenuView.setVisibility((controlsEnabled != null ? !controlsEnabled.booleanValue() : false) || !visible ? 8 : 0);
                return;
            default:
                CastingMenuView castingMenuView2 = this.view;
                List list = (List) obj;
                DeviceListAdapter deviceListAdapter = castingMenuView2.deviceAdapter;
                // A null route list becomes an empty list, so the adapter's routes field is never
                // null. notifyDataSetChanged then redraws the rows from the new list.
                if (list == null) {
                    list = new ArrayList();
                }
                deviceListAdapter.routes = list;
                deviceListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
