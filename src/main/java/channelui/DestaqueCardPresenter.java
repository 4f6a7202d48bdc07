package channelui;

import android.view.ViewGroup;

import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.Glide;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.DestaqueItem;

/**
 * Shows the highlights (DestaqueItem) as wide cards with their title and cover.
 */
public class DestaqueCardPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageCardView card = new ImageCardView(parent.getContext());
        card.setFocusable(true);
        card.setFocusableInTouchMode(true);
        card.setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_ALWAYS);
        card.setMainImageDimensions(
                parent.getResources().getDimensionPixelSize(R.dimen.destaque_card_width),
                parent.getResources().getDimensionPixelSize(R.dimen.destaque_card_height));
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        DestaqueItem destaque = (DestaqueItem) item;
        ImageCardView card = (ImageCardView) viewHolder.view;
        card.setTitleText(destaque.getTitle());
        Glide.with(card.getContext()).load(destaque.getCover()).centerCrop()
                .error(R.drawable.splash_l).into(card.getMainImageView());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ((ImageCardView) viewHolder.view).setMainImage(null);
    }
}
