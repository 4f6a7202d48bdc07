package presenters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.home.Setting;

/**
 * Shows a home.Setting as a card: its title, and its image URL or else the drawable named by its
 * icon.
 */
public class SettingPresenter extends Presenter {

    public final Context context;

    public SettingPresenter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        card.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        int size = context.getResources().getDimensionPixelSize(R.dimen.setting_card_size);
        card.setMainImageDimensions(size, size);
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        Setting setting = (Setting) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        card.setTitleText(setting.getTitle());
        if (setting.getImageUrl() != null) {
            Glide.with(context).load(setting.getImageUrl()).centerCrop().into(card.getMainImageView());
        } else {
            int icon = context.getResources().getIdentifier(setting.getIconName(), "drawable", context.getPackageName());
            card.setMainImage(icon != 0 ? ContextCompat.getDrawable(context, icon) : null);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((ImageCardView) viewHolder.view).setMainImage(null);
    }
}
