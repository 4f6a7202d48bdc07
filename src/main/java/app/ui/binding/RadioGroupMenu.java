package app.ui.binding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.components.ComponentType;
import player.viewmodel.ListViewModel;
import pt.iol.tviplayer.androidtv.R;
import ui.controls.ControlsObserver;
import ui.controls.ControlsViewRegistry;

/**
 * Radio group that maps each button id to its item and back. Subclasses supply the labels. The
 * settings menu's submenus: each binds its list view model through bind.
 */
public abstract class RadioGroupMenu<T> extends RadioGroup implements ControlsObserver {

    public Map<Integer, T> idToItem;
    public Map<T, Integer> itemToId;

    public RadioGroupMenu(Context context, AttributeSet attr) {
        super(context, attr);

        // initMaps is overridable. An override runs here, before the subclass's own fields are
        // initialised.
        initMaps();
    }

    public final void populate(List<T> items, T activeItem) {
        this.removeAllViews();
        this.idToItem.clear();
        this.itemToId.clear();
        // The listener is removed before the buttons are rebuilt, so setChecked during populate
        // fires no callbacks. Callers must set the listener again afterwards.
        this.setOnCheckedChangeListener(null);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // Items must be non-null, because equals is called on each one.
            boolean active = item.equals(activeItem);
            String label = labelFor(item);
            if (label == null) {
                // A null label is replaced by a random UUID. That UUID becomes the visible text,
                // so the id differs on every call.
                label = UUID.randomUUID().toString();
            }

            // The id is built from the index and the label hash. For example, index 2 with hash
            // 100 gives 122. Equal items share one itemToId entry, and the last one wins.
            int id = Math.abs(i * 11 + label.hashCode());
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.components_menu_radio_button, this, false);
            radioButton.setText(label);
            radioButton.setId(id);
            radioButton.setChecked(active);
            idToItem.put(id, item);
            itemToId.put(item, id);

            addView(radioButton);
        }
    }

    public void initMaps() {
        idToItem = new HashMap<>();
        itemToId = new HashMap<>();
    }

    public abstract @Nullable String labelFor(T item);

    public final void clearItems() {
        this.removeAllViews();
        this.idToItem.clear();
        this.itemToId.clear();
        this.setOnCheckedChangeListener(null);
    }

    /**
     * Binds the list view model of this submenu's type, which the view has already kept, to the
     * observers of its controls-enabled flag, items, visibility and selection (they may fire at
     * once and read it). Hides the submenu when the controls have none.
     */
    public final void bind(ControlsViewRegistry registry, ListViewModel<T> viewModel,
            Observer enabled, Observer items, Observer visible, Observer selected) {
        if (viewModel == null) {
            setVisibility(GONE);
            return;
        }
        LifecycleOwner owner = registry.lifecycleOwner;
        viewModel.controlsEnabled.observe(owner, enabled);
        viewModel.items.observe(owner, items);
        viewModel.visible.observe(owner, visible);
        viewModel.selectedItem.observe(owner, selected);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // When the group becomes visible, its first button is announced to accessibility services.
        if (visibility == VISIBLE && getChildCount() > 0) {
            getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
