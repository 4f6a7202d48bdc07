/*
 * Feeds an overlay view from four streams chosen by kind: a controls-enabled flag, the title, the
 * description and an image address. Title and description arrive as HTML and are reduced to plain
 * text with Html.fromHtml. Each is written both as shown text and as the accessibility content
 * description. Kind 0 passes the incoming flag together with the view model's visible value to
 * updateVisibility; OverlayVisibilityObserver supplies the same pair from the other stream.
 */
package app.ui.binding;

import android.text.Html;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.OverlayView;

import imaging.ImageLoader;

public final class OverlayTextObserver implements Observer {
    public final int kind;
    public final OverlayView view;

    public OverlayTextObserver(OverlayView overlayView, int kind) {
        this.kind = kind;
        this.view = overlayView;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                OverlayView overlayView = this.view;
                overlayView.updateVisibility((Boolean) value, overlayView.viewModel.visible.getValue());
                return;
            case 1:
                OverlayView overlayView2 = this.view;
                String str = (String) value;
                // A null string is shown and announced as empty. Markup is stripped, so
                // "<b>News</b>" shows as "News". The conversion runs once for the text and once
                // for the description.
                overlayView2.titleText.setText(str != null ? Html.fromHtml(str).toString() : "");
                String obj = str != null ? Html.fromHtml(str).toString() : "";
                overlayView2.titleText.setContentDescription(obj);
                return;
            case 2:
                OverlayView overlayView3 = this.view;
                String str2 = (String) value;
                overlayView3.descriptionText.setText(str2 != null ? Html.fromHtml(str2).toString() : "");
                String obj2 = str2 != null ? Html.fromHtml(str2).toString() : "";
                overlayView3.descriptionText.setContentDescription(obj2);
                return;
            default:
                OverlayView overlayView4 = this.view;
                String str3 = (String) value;
                ImageView imageView = overlayView4.itemImage;
                // If the layout has no image view, the address is ignored. imageLoader is cast to
                // ImageLoader, so it must be one.
                if (imageView != null) {
                    ((ImageLoader) overlayView4.imageLoader).loadInto(imageView, str3);
                    return;
                }
                return;
        }
    }
}
