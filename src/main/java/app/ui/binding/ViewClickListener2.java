package app.ui.binding;

import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import com.jwplayer.ui.views.ChaptersView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;

import l2.j_2$a;
import app.ui.binding.u0_2;

/**
 * target's runtime type depends on type: ChaptersView, NextUpView, PlaylistView, u0_2 or r2.b_2. A
 * mismatch fails the cast.
 */
public final class ViewClickListener2 implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ViewClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0: {
                p2.g_2 chaptersViewModel = ((ChaptersView) this.target).b;
                chaptersViewModel.B0(Boolean.FALSE);
                ((d1.d_2) chaptersViewModel.k).d();
                return;
            }
            case 1: {
                p2.o_2 nextUpViewModel = ((NextUpView) this.target).g;
                nextUpViewModel.B0(Boolean.FALSE);
                nextUpViewModel.v = true;
                return;
            }
            case 2: {
                p2.r_2 playlistViewModel = ((PlaylistView) this.target).b;
                // When b is null the click is ignored.
                if (playlistViewModel != null) {
                    playlistViewModel.D0("interaction");
                    return;
                }
                return;
            }
            case 3: {
                u0_2 castingDialog = (u0_2) this.target;
                p2.e_2 castViewModel = (p2.e_2) ((j_2$a) castingDialog.b.H).this$0.b.get(o1.e_2.CASTING_MENU);
                // The route is unselected and state reset only when q and r are both present. The
                // dialog is dismissed in every case.
                if (castViewModel != null) {
                    MediaRouter mediaRouter = castViewModel.q;
                    if (mediaRouter != null && castViewModel.r != null) {
                        // 1 is MediaRouter.UNSELECT_REASON_DISCONNECTED.
                        mediaRouter.unselect(1);
                        castViewModel.i.setValue(o2.a_2.DISCONNECTED);
                        castViewModel.h.setValue(null);
                        castViewModel.B0(Boolean.FALSE);
                    }
                }
                castingDialog.dismiss();
                return;
            }
            default: {
                r2.b_2 chapterAdapter = (r2.b_2) this.target;
                p2.g_2 chaptersViewModel = chapterAdapter.a;
                // The clicked view's tag must be an i2.a_2. Its c value goes to k(), then the menu
                // closes as in case 0.
                i2.a_2 seekTag = (i2.a_2) view.getTag();
                d1.c_2 controller = chaptersViewModel.k;
                double position = seekTag.c;
                ((d1.d_2) controller).k(position);
                p2.g_2 currentViewModel = chapterAdapter.a;
                currentViewModel.B0(Boolean.FALSE);
                ((d1.d_2) currentViewModel.k).d();
                return;
            }
        }
    }
}
