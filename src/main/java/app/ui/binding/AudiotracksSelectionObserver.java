/*
 * LiveData observer for the audio-tracks submenu: kind 0 applies the observed visibility flag, and
 * any other kind mirrors the selected AudioTrack onto the radio buttons. A selection update checks
 * the button mapped in itemToId while the change listener is detached, so a programmatic check is
 * not fed back as a user choice.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import app.media.AudioTrack;

import com.jwplayer.ui.views.AudiotracksSubmenuView;

public final class AudiotracksSelectionObserver implements Observer {
    public final int kind;
    public final AudiotracksSubmenuView view;

    public AudiotracksSelectionObserver(AudiotracksSubmenuView audiotracksSubmenuView, int n) {
        this.kind = n;
        this.view = audiotracksSubmenuView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                AudiotracksSubmenuView submenuView = this.view;
                Boolean isVisible = (Boolean) object;
                boolean visible = isVisible != null ? isVisible.booleanValue() : false;
                Boolean value = submenuView.viewModel.controlsEnabled.getValue();
                // The view is GONE (8) when controlsEnabled is false or when the observed flag is
                // false or null; a null controlsEnabled does not hide it. Example: flag true with
                // controlsEnabled null gives VISIBLE (0).
                submenuView.setVisibility((value != null ? !value.booleanValue() : false) || !visible ? 8 : 0);
                return;
            }
            default: {
                AudiotracksSubmenuView submenuView = this.view;
                AudioTrack track = (AudioTrack) object;
                // Detach the listener so checking the button does not trigger a selection
                submenuView.setOnCheckedChangeListener(null);
                if (track != null) {
                    Integer buttonId = submenuView.itemToId.get(track);
                    if (buttonId != null) {
                        submenuView.check(buttonId);
                    } else {
                        submenuView.clearCheck();
                    }
                } else {
                    submenuView.clearCheck();
                }
                // Listener checkListener is restored on every path, so user taps select tracks again.
                submenuView.setOnCheckedChangeListener(submenuView.checkListener);
                return;
            }
        }
    }
}
