/*
 * Backs the quality submenu: it keeps the player's quality levels, the chosen one and a label for
 * automatic selection. onActivate subscribes to levels, levels-changed, visual-quality and
 * playlist-item events. onLevels replaces the list and tries to carry the previous choice over by
 * label, resolution or bitrate, asking qualityController to switch when the matching level's index
 * differs. onLevelsChanged moves the selection, onVisualQuality rewrites the label, and a new
 * playlist item empties the list. availability is true only while more than one level is known.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pt.iol.tviplayer.androidtv.R;

import app.ads.event.ItemIndexEvent;
import app.ads.event.PositionEvent;
import app.ads.event.SlotEvent;
import app.ads.event.SlotListEvent;
import app.events.LevelEvent;
import app.events.PlaylistEvent;
import app.player2.PlayerScriptCommands;
import app.components.ComponentType;
import app.config.ViewHost;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.NavigationDispatcher;
import event.dispatch.TrackDispatcher;
import permissions.PermissionChecker;
import player.quality.QualityLevel;
import ui.controls.PlayerStateStore;
import visitors.LevelsChangedListener;
import visitors.LevelsListener;
import visitors.PlaylistItemListener;
import visitors.VisualQualityListener;

public final class QualityMenuViewModel
    extends ListViewModel<QualityLevel>
    implements LevelsChangedListener, LevelsListener, PlaylistItemListener, VisualQualityListener {

    public PermissionChecker environment;
    public ActionEventDispatcher playlistEvents;
    public NavigationDispatcher levelEvents;
    /**
     * Menu label: the automatic label alone, or the automatic label followed by the visual-quality
     * level's label.
     */
    public MutableLiveData<String> labelText;
    public PlayerScriptCommands qualityController;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE. This pattern captures a resolution token such as "720p";
     * the bitrate pattern captures a token such as "2500 kbps" or "2500kbps".
     */
    public static final Pattern qualityPattern = Pattern.compile("([0-9]+p)", 2);
    public static final Pattern bitratePattern = Pattern.compile("([0-9]+ ?kbps)", 2);
    /**
     * Replaced by the localized string on each activation.
     */
    public String autoLabel = "Auto";

    public QualityMenuViewModel(
        @NonNull PermissionChecker environment, @NonNull NavigationDispatcher levelEvents,
        @NonNull ActionEventDispatcher playlistEvents, @NonNull TrackDispatcher eventDispatcher,
        @NonNull PlayerStateStore state, PlayerScriptCommands plugin) {

        super(eventDispatcher, ComponentType.SETTINGS_QUALITY_SUBMENU, state);
        this.environment = environment;
        this.levelEvents = levelEvents;
        this.playlistEvents = playlistEvents;
        this.qualityController = plugin;
        this.labelText = new MutableLiveData<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.levelEvents = null;
        this.playlistEvents = null;
        this.environment = null;
        this.qualityController = null;
    }

    @Override
    public final void onActivate(ViewHost viewHost) {
        super.onActivate(viewHost);
        this.autoLabel = environment.context.getString(R.string.jwplayer_auto);
        levelEvents.addListener(LevelEvent.LEVELS, this);
        levelEvents.addListener(LevelEvent.LEVELS_CHANGED, this);
        levelEvents.addListener(LevelEvent.VISUAL_QUALITY, this);
        this.playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Until level events arrive, the label shows the auto text and the menu stays hidden.
        labelText.setValue(autoLabel);
        this.availability.setValue(false);
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        levelEvents.removeListener(LevelEvent.LEVELS, this);
        levelEvents.removeListener(LevelEvent.LEVELS_CHANGED, this);
        levelEvents.removeListener(LevelEvent.VISUAL_QUALITY, this);
        this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // With the list and selection nulled, the next onLevels has no earlier choice to carry
        // over and uses its own index.
        this.items.setValue(null);
        this.selectedItem.setValue(null);
    }

    public final boolean hasMultipleLevels() {
        return items.getValue() != null && items.getValue().size() > 1;
    }

    @Override
    public final void onVisualQuality(SlotEvent encodings) {
        QualityLevel newItem = encodings.slot;
        // The level's label is appended only when startIndex is 1 and endIndex is 1 or 2.
        // Otherwise the label is the auto text alone, so the result is either "Auto" or "Auto -
        // 720p".
        boolean useActiveItem = encodings.endIndex == 2 || encodings.endIndex == 1;
        String str = autoLabel;
        if (encodings.startIndex == 1 && useActiveItem) {
            str = this.autoLabel + " - " + newItem.getDisplayLabel();
        }
        this.labelText.setValue(str);
        this.availability.setValue(this.hasMultipleLevels());
    }

    @Override
    public final LiveData<Boolean> getVisibilityData() {
        // The view shows the menu from this flag, so the menu hides when there is one level or
        // none.
        return availability;
    }

    @Override
    public final void onLevels(SlotListEvent levelData) {
        // The event's index is used unless an earlier selection finds a match below.
        int index = levelData.index;
        if(this.selectedItem.getValue() != null) {
            QualityLevel selectedLevel = this.selectedItem.getValue();
            List<QualityLevel> newLevels = levelData.slots;
            QualityLevel target = null;

            // Keep the current selection: same label, or same resolution or bitrate in the label
            for(QualityLevel level : newLevels) {
                String levelLabel = level.getDisplayLabel();
                String selectedLabel = selectedLevel.getDisplayLabel();
                // Each level is checked against the exact label first, then against the resolution
                // tokens compared case-insensitively, then against the bitrate tokens. A token
                // missing from either label never matches. Example: a selected "720p HD" and a new
                // "720P" match on the resolution token.
                boolean isMatch = levelLabel.equals(selectedLabel);
                if(!isMatch) {
                    Matcher qualityMatcher = qualityPattern.matcher(levelLabel);
                    String quality = qualityMatcher.find() ? qualityMatcher.group(1) : "";
                    Matcher selectedQualityMatcher = qualityPattern.matcher(selectedLabel);
                    String selectedQuality = selectedQualityMatcher.find() ? selectedQualityMatcher.group(1) : "";
                    if(!quality.isEmpty() && !selectedQuality.isEmpty() && quality.equalsIgnoreCase(selectedQuality)) {
                        isMatch = true;
                    } else {
                        Matcher bitrateMatcher = bitratePattern.matcher(levelLabel);
                        String bitrate = bitrateMatcher.find() ? bitrateMatcher.group(1) : "";
                        Matcher selectedBitrateMatcher = bitratePattern.matcher(selectedLabel);
                        String selectedBitrate = selectedBitrateMatcher.find() ?
                            selectedBitrateMatcher.group(1) : "";
                        if(!bitrate.isEmpty() && !selectedBitrate.isEmpty() && bitrate.equalsIgnoreCase(selectedBitrate)) {
                            isMatch = true;
                        }
                    }
                }

                if(isMatch) {
                    // The controller is told to switch only when the matched level's index
                    // differs, and level.index then serves as the position into the new slots
                    // list.
                    if(selectedLevel.index != level.index) {
                        qualityController.setCurrentQuality(level.index);
                    }
                    index = level.index;
                    target = level;
                    break;
                }
            }
            // Otherwise fall back to the level with the same bitrate
            if(target == null) {
                for(QualityLevel level : newLevels) {
                    // Compares the numeric bitrate field rather than the label text. Only index is
                    // updated here; target stays null.
                    if(level.bitrate == selectedLevel.bitrate) {
                        if(selectedLevel.index != level.index) {
                            qualityController.setCurrentQuality(level.index);
                        }
                        index = level.index;
                        break;
                    }
                }
            }
        }
        List<QualityLevel> levels = levelData.slots;
        // An index outside the new list leaves the earlier selection in place, while the list
        // itself is still replaced.
        if(index >= 0 && index < levels.size()) {
            this.selectedItem.setValue(levels.get(index));
        }
        this.items.setValue(levelData.slots);
        this.availability.setValue(this.hasMultipleLevels());
    }

    @Override
    public final void onLevelsChanged(PositionEvent data) {
        if (this.items.getValue() != null) {
            List<QualityLevel> levels = items.getValue();
            int index = data.position;
            // Out-of-range positions keep the current selection. With no list yet, only
            // availability is recomputed.
            boolean visible = index >= 0 && index < levels.size();
            if(visible) {
                this.selectedItem.setValue(levels.get(index));
            }
        }
        this.availability.setValue(this.hasMultipleLevels());
    }

    @Override
    public final void onPlaylistItem(ItemIndexEvent event) {
        // A new item drops the old levels and hides the menu until that item's levels arrive.
        this.items.setValue(null);
        this.availability.setValue(false);
    }
}
