/*
 * Handles a tap on a row of the casting menu's device list. The clicked position picks the route
 * from the adapter's routes list, the media router selects that route, and the menu is then hidden
 * through the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AdapterView;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.ui.views.CastingMenuView;

import java.util.Objects;

import player.viewmodel.CastViewModel;

public final class CastingRouteClickListener implements AdapterView.OnItemClickListener {
    public final CastingMenuView view;

    public CastingRouteClickListener(CastingMenuView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CastingMenuView castingMenuView = this.view;
        MediaRouter.RouteInfo routeInfo = castingMenuView.deviceAdapter.routes.get(position);
        CastViewModel castViewModel = castingMenuView.viewModel;
        // When either the router or the session manager is missing, nothing happens and the menu
        // stays open.
        if (castViewModel.mediaRouter != null && castViewModel.sessionManager != null) {
            // If castManager is null this throws before any route is selected.
            Objects.requireNonNull(castViewModel.castManager);
            castViewModel.mediaRouter.selectRoute(routeInfo);
            castViewModel.setVisible(Boolean.FALSE);
        }
    }
}
