/*
 * LiveData observer for the next-up card: kind 0 applies the UI layer's visibility against
 * viewModel.visible, 1 loads a thumbnail URL into thumbnailImage, and any other kind updates the
 * label from the remaining seconds. The imageLoader field is cast to ImageLoader for loading, so
 * it must hold that type.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import imaging.ImageLoader;
import imaging.UiStateTracker;

import com.jwplayer.ui.views.NextUpView;

public final class NextUpCountdownObserver implements Observer {
    public final int kind;
    public final NextUpView view;

    public NextUpCountdownObserver(NextUpView nextUpView, int n) {
        this.kind = n;
        this.view = nextUpView;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.kind) {
            case 0: {
                NextUpView nextUpView = this.view;
                Boolean uiLayerVisible = (Boolean) object;
                Boolean value = nextUpView.viewModel.visible.getValue();
                boolean visible = value != null ? value.booleanValue() : false;
                if (uiLayerVisible != null ? uiLayerVisible.booleanValue() : true) {
                    // The view is VISIBLE (0) only when viewModel.visible is true; a null layer
                    // flag is treated as shown.
                    nextUpView.setVisibility(!visible ? 8 : 0);
                } else {
                    nextUpView.setVisibility(8);
                }
                return;
            }
            case 1: {
                NextUpView nextUpView = this.view;
                String imageUrl = (String) object;
                // A null URL leaves the current thumbnail in place.
                if (imageUrl != null) {
                    UiStateTracker imageProvider = nextUpView.imageLoader;
                    ImageView imageView = nextUpView.thumbnailImage;
                    ((ImageLoader) imageProvider).loadInto(imageView, imageUrl);
                }
                return;
            }
            default: {
                NextUpView nextUpView = this.view;
                Integer remainingSeconds = (Integer) object;
                String seconds = remainingSeconds != null ? remainingSeconds.toString() : "";
                // Without autoplay, nextUpWithoutCountdown is shown and the seconds are not used.
                if (!nextUpView.viewModel.autoplay) {
                    nextUpView.nextUpLabel.setText(nextUpView.nextUpWithoutCountdown);
                } else {
                    // Example: 5 remaining seconds becomes the string "5", which is substituted
                    // into countdownFormat; a null value substitutes an empty string.
                    nextUpView.nextUpLabel.setText(String.format(nextUpView.countdownFormat, seconds));
                }
                return;
            }
        }
    }
}
