/*
 * Binds a captions submenu view to one of two LiveData streams, chosen by the kind given at
 * construction. Kind 0 receives a visibility flag and combines it with the view model's
 * controlsEnabled value on each change. Any other kind receives the selected caption and moves the
 * radio check to match it.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;

import java.util.Objects;

import tracks.Caption;

public final class CaptionsSubmenuObserver implements Observer {
    public final int kind;
    public final CaptionsSubmenuView view;

    public CaptionsSubmenuObserver(CaptionsSubmenuView captionsSubmenuView, int kind) {
        this.kind = kind;
        this.view = captionsSubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer checkedId;
        switch (this.kind) {
            case 0:
                CaptionsSubmenuView captionsSubmenuView = this.view;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(captionsSubmenuView);
                // A null visibility value counts as hidden.
                boolean visible = bool != null ? bool.booleanValue() : false;
                // Example: visible true with controlsEnabled null gives VISIBLE (0), while visible
                // true with controlsEnabled false gives GONE (8).
                Boolean controlsEnabled = captionsSubmenuView.viewModel.controlsEnabled.getValue();
                // hidden unless requested visible and controls are not explicitly disabled
                captionsSubmenuView.setVisibility((controlsEnabled != null ? !controlsEnabled.booleanValue() : false) || !visible ? 8 : 0);
                return;
            default:
                CaptionsSubmenuView captionsSubmenuView2 = this.view;
                Caption caption = (Caption) obj;
                // A null caption, or one missing from itemToId, clears the check instead of
                // leaving an old choice marked.
                if (caption != null && (checkedId = captionsSubmenuView2.itemToId.get(caption)) != null) {
                    // The listener is detached so the programmatic check is not reported back
                    // through checkListener as a new user choice. It is reattached right after.
                    captionsSubmenuView2.setOnCheckedChangeListener(null);
                    captionsSubmenuView2.check(checkedId.intValue());
                    captionsSubmenuView2.setOnCheckedChangeListener(captionsSubmenuView2.checkListener);
                    return;
                }
                captionsSubmenuView2.clearCheck();
                return;
        }
    }
}
