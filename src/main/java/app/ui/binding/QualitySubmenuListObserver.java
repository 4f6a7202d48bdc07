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
            // A null list goes to e() and leaves the listener unchanged. Otherwise c() gets the
            // list and the current d.h value before the listener is installed.
            if (list == null) {
                qualitySubmenuView.clearItems();
                return;
            } else {
                qualitySubmenuView.populate(list, qualitySubmenuView.d.selectedItem.getValue());
                qualitySubmenuView.setOnCheckedChangeListener(new SubmenuCheckListener(qualitySubmenuView, 2));
                return;
            }
        } else {
            QualitySubmenuView qualitySubmenuView = this.view;
            Boolean bool = (Boolean) obj;
            // An unset d.b counts as false and a null payload as enabled. Disabled always hides;
            // otherwise d.b decides.
            boolean booleanValue = qualitySubmenuView.d.visible.getValue() != null ? qualitySubmenuView.d.visible.getValue().booleanValue() : false;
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
