/*
 * LiveData observer for the settings MenuView, where kind picks one of four jobs. Kind 0 sets
 * visibility from the observed flag and controlsEnabled, 1 stores the chosen playback rate string,
 * and 2 rearranges the audio and captions submenu for fullscreen or windowed use. Any other kind
 * rebuilds the menu rows from a map of submenus to show. Each job reads the observed value with a
 * cast, so the LiveData bound to a given kind must emit that type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.MenuView;

import java.util.HashMap;

import pt.iol.tviplayer.androidtv.R;

import app.components.ComponentType;

public final class MenuLayoutObserver implements Observer {
    public final int kind;
    public final MenuView view;

    public MenuLayoutObserver(MenuView menuView, int n) {
        this.kind = n;
        this.view = menuView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                MenuView menuView = this.view;
                Boolean isVisible = (Boolean) object;
                boolean visible = isVisible != null ? isVisible.booleanValue() : false;
                Boolean value = menuView.viewModel.controlsEnabled.getValue();
                // The view is GONE (8) when controlsEnabled is false or the flag is false or null;
                // a null controlsEnabled counts as enabled.
                menuView.setVisibility((value != null ? !value.booleanValue() : false) || !visible ? 8 : 0);
                return;
            }
            case 1:
                // The string is stored without refreshing any view.
                this.view.chosenRate = (String) object;
                return;
            case 2: {
                LinearLayout layoutView = this.view;
                Boolean isFullscreen = (Boolean) object;
                ConstraintLayout layout = (ConstraintLayout) layoutView.findViewById(R.id.submenu_audio_captions_fullscreen);
                ConstraintSet set = new ConstraintSet();
                // Starts from the layout's current constraints and overwrites only the anchors
                // connected below; applyTo then writes the result back.
                set.clone(layout);
                // Unboxing requires a non-null Boolean. The anchor numbers are ConstraintSet
                // sides: 3 is TOP, 4 is BOTTOM, 6 is START and 7 is END.
                if (isFullscreen) {
                    // Audio tracks and captions side by side
                    set.connect(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6, 0);
                    set.connect(R.id.menu_submenu_audio_text, 3, layoutView.getId(), 3, 0);
                    set.connect(R.id.submenu_audiotracks_view, 6, layoutView.getId(), 6, 0);
                    set.connect(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4, 0);
                    // The captions column starts at the END of the audio heading, which places it
                    // to the right of the audio column.
                    set.connect(R.id.menu_submenu_caption_text, 6, R.id.menu_submenu_audio_text, 7, 0);
                    set.connect(R.id.menu_submenu_caption_text, 3, ((View) layoutView.getParent()).getId(), 3, 0);
                    set.connect(R.id.submenu_captions_view, 6, R.id.menu_submenu_audio_text, 7, 0);
                    set.connect(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4, 0);
                    // Each list takes half the width with a bias of 0, so both sit at the start of
                    // their available space.
                    set.constrainPercentWidth(R.id.submenu_captions_view, 0.5F);
                    set.setHorizontalBias(R.id.submenu_captions_view, 0.0F);
                    set.constrainPercentWidth(R.id.submenu_audiotracks_view, 0.5F);
                    set.setHorizontalBias(R.id.submenu_audiotracks_view, 0.0F);
                } else {
                    // Captions stacked below audio tracks
                    set.connect(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6, 0);
                    set.connect(R.id.menu_submenu_audio_text, 3, layoutView.getId(), 3, 0);
                    set.connect(R.id.submenu_audiotracks_view, 6, layoutView.getId(), 6, 0);
                    set.connect(R.id.submenu_audiotracks_view, 7, layoutView.getId(), 7, 0);
                    set.connect(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4, 0);
                    set.connect(R.id.menu_submenu_caption_text, 6, R.id.submenu_audio_captions_fullscreen, 6, 0);
                    set.connect(R.id.menu_submenu_caption_text, 3, R.id.submenu_audiotracks_view, 4, 0);
                    set.connect(R.id.submenu_captions_view, 6, layoutView.getId(), 6, 0);
                    set.connect(R.id.submenu_captions_view, 7, layoutView.getId(), 7, 0);
                    set.connect(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4, 0);
                    // Both lists take the full width, since each spans the parent from START to
                    // END.
                    set.constrainPercentWidth(R.id.submenu_captions_view, 1.0F);
                    set.constrainPercentWidth(R.id.submenu_audiotracks_view, 1.0F);
                }
                set.applyTo(layout);
                return;
            }
            default: {
                MenuView menuView = this.view;
                HashMap showablePlugins = (HashMap) object;
                // Clearing first means each emission replaces the rows instead of appending
                // duplicates.
                menuView.rows.clear();
                MenuView.a_2 qualityItem = menuView.new a_2(ComponentType.SETTINGS_QUALITY_SUBMENU, menuView.qualityRow);
                MenuView.a_2 captionsItem = menuView.new a_2(ComponentType.SETTINGS_CAPTIONS_SUBMENU, menuView.captionsRow);
                MenuView.a_2 audiotracksItem = menuView.new a_2(ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU, menuView.audioTracksRow);
                MenuView.a_2 playbackItem = menuView.new a_2(ComponentType.SETTINGS_PLAYBACK_SUBMENU, menuView.playbackRatesRow);
                // Insertion order sets the row order: quality, captions, playback rates, then
                // audio tracks, even though the audio-tracks row object is created before the
                // playback one.
                menuView.rows.add(qualityItem);
                menuView.rows.add(captionsItem);
                menuView.rows.add(playbackItem);
                menuView.rows.add(audiotracksItem);
                // shownSubmenus is assigned before showSubmenuRows() is called.
                menuView.shownSubmenus = showablePlugins;
                menuView.showSubmenuRows();
                return;
            }
        }
    }
}
