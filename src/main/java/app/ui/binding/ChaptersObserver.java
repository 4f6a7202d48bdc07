/*
 * Keeps a ChaptersView in step with LiveData. Type 0 replaces the chapter list in its
 * ChapterAdapter, and any other type resizes the view inside its ConstraintLayout parent. The
 * resize clones the parent's current constraints, changes only this view's percent height and
 * applies them back.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import app.ui.ChapterAdapter;

import com.jwplayer.ui.views.ChaptersView;

import java.util.ArrayList;
import java.util.List;

public final class ChaptersObserver implements Observer {

    public final int type;
    public final ChaptersView view;

    public ChaptersObserver(ChaptersView chaptersView, int i) {
        this.type = i;
        this.view = chaptersView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        if (type != 0) {
            ChaptersView chaptersView = this.view;
            Boolean bool = (Boolean) obj;
            // The cast expects the parent to be a ConstraintLayout or null. With no parent yet,
            // the resize is skipped until a later update.
            ConstraintLayout constraintLayout = (ConstraintLayout) chaptersView.getParent();
            if (constraintLayout != null) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                if (bool != null ? bool.booleanValue() : false) {
                    // True gives 70% of the parent's height. False or null gives the full height.
                    constraintSet.constrainPercentHeight(chaptersView.getId(), 0.7f);
                } else {
                    constraintSet.constrainPercentHeight(chaptersView.getId(), 1.0f);
                }
                constraintSet.applyTo(constraintLayout);
                return;
            }
            return;
        }
        ChaptersView chaptersView = this.view;
        List list = (List) obj;
        ChapterAdapter chapterAdapter = chaptersView.adapter;
        // A null list is replaced by a new empty ArrayList, so chapters is not set to null here.
        // notifyDataSetChanged then redraws every row.
        chapterAdapter.chapters = list == null ? new ArrayList<>() : list;
        chapterAdapter.notifyDataSetChanged();
    }
}
