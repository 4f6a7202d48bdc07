/*
 * Binds a QualitySubmenuView to LiveData. Type 0 sets the view's visibility, and any other type
 * checks the entry for the selected QualityLevel. The selection path looks up the level's id in
 * itemToId and detaches the checked-change listener while it changes the check.
 */
package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.QualitySubmenuView;

import player.quality.QualityLevel;


public final class QualitySubmenuObserver implements Observer {

    public final int type;
    public final QualitySubmenuView view;

    public QualitySubmenuObserver(QualitySubmenuView qualitySubmenuView, int i) {
        this.type = i;
        this.view = qualitySubmenuView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        if (type != 0) {
            QualitySubmenuView qualitySubmenuView = this.view;
            QualityLevel qualityLevel = (QualityLevel) obj;
            // The listener is removed first, so the check made here does not fire the old
            // listener. A new CheckedChangeAdapter of type 2 is attached afterwards.
            qualitySubmenuView.setOnCheckedChangeListener(null);
            // A null level, or one missing from itemToId, clears the check instead of failing.
            if (qualityLevel != null && qualitySubmenuView.itemToId.get(qualityLevel) != null) {
                qualitySubmenuView.check(qualitySubmenuView.itemToId.get(qualityLevel).intValue());
            } else {
                qualitySubmenuView.clearCheck();
            }
            qualitySubmenuView.setOnCheckedChangeListener(new CheckedChangeAdapter(qualitySubmenuView, 2));
            return;
        }
        QualitySubmenuView qualitySubmenuView = this.view;
        Boolean bool = (Boolean) obj;
        boolean booleanValue = bool != null ? bool.booleanValue() : false;
        Boolean value = qualitySubmenuView.viewModel.controlsEnabled.getValue();
        // An unset viewModel.controlsEnabled counts as shown. The view is visible only when the
        // payload is true and viewModel.controlsEnabled is not false.
        boolean uiHidden = value != null ? !value.booleanValue() : false;
        // For example, a true payload with controlsEnabled unset gives VISIBLE (0), while a null
        // payload gives GONE (8).
        qualitySubmenuView.setVisibility(uiHidden || !booleanValue ? 8 : 0);
    }
}
