package imaging;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an image view.
 */
public class ImageLoader implements UiStateTracker {
    public final void loadInto(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }
}
