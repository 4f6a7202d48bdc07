/*
 * Maps each ComponentType to the view that draws it inside one ControlsContainerView, and keeps
 * that map beside the per-type view models, a UiStateTracker and the lifecycle owner. The
 * constructor walks every ComponentType value and asks the container for the matching child. The
 * four settings submenus come from the menu view, and the container itself stands for
 * PLAYER_CONTROLS_CONTAINER. Every getter result goes into a map typed by ControlsObserver, so
 * each of those views implements that interface.
 */
package ui.controls;

import androidx.lifecycle.LifecycleOwner;

import com.jwplayer.ui.views.ControlsContainerView;

import imaging.UiStateTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import player.viewmodel.BaseControlViewModel;

import app.components.ComponentType;

public final class ControlsViewRegistry {
    /**
     * The caller's map itself, keyed by the same ComponentType values as viewsByScreen.
     */
    public final Map<ComponentType, BaseControlViewModel> configsByScreen;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Filled once in the constructor; a ComponentType with no case in the switch has no entry, so
     * get returns null for it.
     */
    public final Map<ComponentType, ControlsObserver> viewsByScreen;
    public final UiStateTracker uiStateTracker;
    public Set<ComponentType> activeScreens;

    public ControlsViewRegistry(ControlsContainerView view, Map<ComponentType, BaseControlViewModel> configsByScreen, UiStateTracker uiStateTracker, LifecycleOwner lifecycleOwner) {
        Map<ComponentType, ControlsObserver> views = new HashMap<>();
        // values() returns the enum constants in declaration order, so each component type is
        // visited exactly once.
        ComponentType[] componentTypes = ComponentType.values();

        for (ComponentType componentType : componentTypes) {
            switch (componentType) {
                case OVERLAY_VIEW:
                    views.put(componentType, view.getOverlayView());
                    break;
                case CONTROLBAR_VIEW:
                    views.put(componentType, view.getControlbarView());
                    break;
                case CENTER_CONTROLS_VIEW:
                    views.put(componentType, view.getCenterControlsView());
                    break;
                case NEXTUP_VIEW:
                    views.put(componentType, view.getNextUpView());
                    break;
                case SIDE_SEEK_VIEW:
                    views.put(componentType, view.getSideSeekView());
                    break;
                case ERROR_VIEW:
                    views.put(componentType, view.getErrorView());
                    break;
                case PLAYLIST_VIEW:
                    views.put(componentType, view.getPlaylistView());
                    break;
                case SETTINGS_MENU:
                    views.put(componentType, view.getMenuView());
                    break;
                case SETTINGS_QUALITY_SUBMENU:
                    // The settings submenus live inside the menu view, so getMenuView is called
                    // again for each of the four.
                    views.put(componentType, view.getMenuView().getQualitySubmenuView());
                    break;
                case SETTINGS_CAPTIONS_SUBMENU:
                    views.put(componentType, view.getMenuView().getCaptionsSubmenuView());
                    break;
                case SETTINGS_PLAYBACK_SUBMENU:
                    views.put(componentType, view.getMenuView().getPlaybackRatesSubmenuView());
                    break;
                case SETTINGS_AUDIOTRACKS_SUBMENU:
                    views.put(componentType, view.getMenuView().getAudiotracksSubmenuView());
                    break;
                case PLAYER_CONTROLS_CONTAINER:
                    // The container is itself a ControlsObserver and serves as the entry for the
                    // whole controls area.
                    views.put(componentType, view);
                    break;
                case CASTING_MENU:
                    views.put(componentType, view.getCastingMenuView());
                    break;
                case CHAPTERS:
                    views.put(componentType, view.getChaptersView());
                    break;
                case VAST_VIEW:
                    // This is the last case, so leaving the switch needs no break.
                    views.put(componentType, view.getVastView());
            }
        }

        // The map is assigned only after it is complete, and the field is final, so viewsByScreen
        // is never seen half filled through this object.
        this.viewsByScreen = views;
        this.configsByScreen = configsByScreen;
        this.uiStateTracker = uiStateTracker;
        this.lifecycleOwner = lifecycleOwner;
    }
}
