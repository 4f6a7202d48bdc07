package app.ui.binding;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

/**
 * One observer serves several LiveData sources. type picks the branch and must match the payload:
 * Boolean, Integer or List. A mismatch fails the cast.
 */
public final class PlaylistObserver implements Observer {

    public final int type;
    public final PlaylistView view;

    public PlaylistObserver(PlaylistView playlistView, int i) {
        this.type = i;
        this.view = playlistView;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        boolean show = true;
        switch (type) {
            case 0: {
                PlaylistView playlistView = this.view;
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool != null ? bool.booleanValue() : false;
                // A null payload counts as false, but an unset b.c counts as true. The view shows
                // (0 is VISIBLE, 8 is GONE) only when both are true.
                Boolean value = playlistView.b.c.getValue();
                boolean uiVisible = value != null ? value.booleanValue() : true;
                playlistView.setVisibility((!uiVisible || !booleanValue) ? 8 : 0);
                if (!uiVisible || !booleanValue) {
                    show = false;
                }
                playlistView.setVisibility(show ? 0 : 8);
                if (show) {
                    r2.f_2 itemAdapter = playlistView.i;
                    // The refresh and the scroll to the index from i.a() run only while i.f is
                    // set.
                    if (itemAdapter.f) {
                        itemAdapter.notifyDataSetChanged();
                        playlistView.e.scrollToPosition(playlistView.i.a());
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                PlaylistView playlistView = this.view;
                Integer num = (Integer) obj;
                r2.f_2 itemAdapter = playlistView.i;
                // The payload is unboxed directly, so it must be a non-null Integer.
                int intValue = num.intValue();
                // While i.h is set the new value is ignored, but c() and the k update below still
                // run.
                if (!itemAdapter.h) {
                    itemAdapter.g = intValue;
                    itemAdapter.notifyDataSetChanged();
                }
                playlistView.c();
                // k ends up true only when b.i holds a non-empty list and p is false.
                if (!(playlistView.b.i.getValue() != null && playlistView.b.i.getValue().size() > 0) || playlistView.p) {
                    show = false;
                }
                r2.f_2 currentAdapter = playlistView.i;
                currentAdapter.k = show;
                currentAdapter.notifyDataSetChanged();
                return;
            }
            case 2:
                this.view.i.j = (Boolean) obj;
                return;
            case 3: {
                PlaylistView playlistView = this.view;
                List list = (List) obj;
                playlistView.j.b(list, playlistView.p);
                if (playlistView.p) {
                    playlistView.i.b(list, true);
                }
                r2.f_2 itemAdapter = playlistView.i;
                // j always gets the list and i only when p is set. An empty list or a set p leaves
                // k false.
                if (list.size() == 0 || playlistView.p) {
                    show = false;
                }
                itemAdapter.k = show;
                itemAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                PlaylistView playlistView = this.view;
                Boolean bool = (Boolean) obj;
                // The default covers every type above 3. Its payload must be a non-null Boolean.
                if (bool.booleanValue()) {
                    playlistView.m.b(Integer.valueOf(playlistView.b.countdownSeconds), Integer.valueOf(playlistView.b.countdownStart));
                    return;
                }
                playlistView.m.c();
                return;
            }
        }
    }
}
