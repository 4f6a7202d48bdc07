/*
 * Observer for the error view. Kind 0 combines an incoming visibility flag with the view model's
 * visible value, and any other kind sets the message text.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ErrorView;

public final class ErrorViewObserver implements Observer {
    
    public final ErrorView view;
    
    public final int kind;
    
    public ErrorViewObserver(ErrorView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                final ErrorView view2 = this.view;
                final Boolean visibility = (Boolean) o;
                final Boolean value = view2.viewModel.visible.getValue();
                final boolean shown = value != null && value;
                // A null or true flag leaves the choice to visible, and false always hides the
                // view. Example: flag null and visible true give VISIBLE (0), while flag false and
                // visible true give GONE (8).
                final boolean allowed = visibility == null || visibility;
                if (!allowed) {
                    view2.setVisibility(8);
                } else {
                    view2.setVisibility((shown ? 0 : 8));
                }
                return;
            default:
                final ErrorView view3 = this.view;
                final String message = (String) o;
                // The message goes to setText as it arrives, null included.
                view3.messageText.setText(message);
        }
    }
}
