package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.QualitySubmenuView;

import java.util.List;


public final class QualitySubmenuListObserver implements Observer {

    public final int type;
    public final QualitySubmenuView view;

    public QualitySubmenuListObserver(QualitySubmenuView qualitySubmenuView, int i) {
        this.type = i;
        this.view = qualitySubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        boolean enabled = true;
        if (type != 0) {
            QualitySubmenuView qualitySubmenuView = this.view;
            List list = (List) obj;
            // A null list goes to clearItems() and leaves the listener unchanged. Otherwise
            // populate() gets the list and the current viewModel.selectedItem value before the
            // listener is installed.
            if (list == null) {
                qualitySubmenuView.clearItems();
                return;
            } else {
                qualitySubmenuView.populate(list, qualitySubmenuView.viewModel.selectedItem.getValue());
                qualitySubmenuView.setOnCheckedChangeListener(new SubmenuCheckListener(qualitySubmenuView, 2));
                return;
            }
        } else {
            QualitySubmenuView qualitySubmenuView = this.view;
            Boolean bool = (Boolean) obj;
            // An unset viewModel.visible counts as false and a null payload as enabled. Disabled
            // always hides; otherwise viewModel.visible decides.
            boolean booleanValue = qualitySubmenuView.viewModel.visible.getValue() != null ? qualitySubmenuView.viewModel.visible.getValue().booleanValue() : false;
            if (bool != null) {
                enabled = bool.booleanValue();
            }
            if (!enabled) {
                qualitySubmenuView.setVisibility(8);
            } else {
                qualitySubmenuView.setVisibility(!booleanValue ? 8 : 0);
            }
        }
    }
}
