package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.SideSeekView;


public final class ViewVisibilityObserver2 implements Observer {

    public final int type;
    public final Object target;

    /**
     * target is stored as a ConstraintLayout but cast per type: 0 to ChaptersView, 1 to
     * SideSeekView, any other to UpNextView.
     */
    public ViewVisibilityObserver2(ConstraintLayout constraintLayout, int i) {
        this.type = i;
        this.target = constraintLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                ((UpNextView) this.target).setNextUpText((String) obj);
                return;
            }
            // Type 1 ignores the payload and always hides rewindIndicator and forwardIndicator.
            SideSeekView sideSeekView = (SideSeekView) this.target;
            sideSeekView.rewindIndicator.setVisibility(8);
            sideSeekView.forwardIndicator.setVisibility(8);
            return;
        }
        ChaptersView chaptersView = (ChaptersView) this.target;
        Boolean bool = (Boolean) obj;
        chaptersView.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
