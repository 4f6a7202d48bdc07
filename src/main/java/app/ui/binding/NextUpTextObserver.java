/*
 * Forwards string updates to an up-next view. Kind 0 sets its title and other kinds set its
 * next-up text; PlaylistViewObserver wires these to titleText and countdownText.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

public final class NextUpTextObserver implements Observer {
    public final int kind;
    public final UpNextView view;

    public NextUpTextObserver(UpNextView playlistFullscreenNextUpView, int kind) {
        this.kind = kind;
        this.view = playlistFullscreenNextUpView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.view.setTitle((String) obj);
                return;
            default:
                this.view.setNextUpText((String) obj);
                return;
        }
    }
}
