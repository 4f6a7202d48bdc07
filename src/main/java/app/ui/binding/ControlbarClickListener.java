package app.ui.binding;

import android.view.View;

import com.jwplayer.ui.views.ControlbarView;

import l2.j_2$c;

public final class ControlbarClickListener implements View.OnClickListener {

    public final int type;
    public final ControlbarView controlbar;

    public ControlbarClickListener(ControlbarView controlbarView, int i) {
        this.type = i;
        this.controlbar = controlbarView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            p2.i_2 controlbarViewModel = this.controlbar.b;
            // z must hold a value, as it is unboxed without a null check. U.t() gets its inverse
            // before C0().
            boolean toggled = !controlbarViewModel.z.getValue().booleanValue();
            controlbarViewModel.U.t(toggled);
            controlbarViewModel.C0();
        } else if (type == 1) {
            p2.i_2 controlbarViewModel = this.controlbar.b;
            Boolean value = controlbarViewModel.t.getValue();
            // k() runs only when t is true, and an unset t counts as false. F must then hold a
            // value.
            if (value != null ? value.booleanValue() : false) {
                d1.c_2 controller = controlbarViewModel.V;
                double position = controlbarViewModel.F.getValue().b;
                ((d1.d_2) controller).k(position);
            }
        } else {
            l2.j_2 registry = ((j_2$c) this.controlbar.b.j0).this$0;
            o1.e_2 componentType = o1.e_2.CHAPTERS;
            // A missing CHAPTERS entry yields null and the click is ignored. A present entry must
            // be a j2.a_2.
            j2.a_2 chaptersMenu = (j2.a_2) (registry.b.containsKey(componentType) ? (p2.c_2) registry.b.get(componentType) : null);
            if (chaptersMenu != null) {
                chaptersMenu.t();
            }
        }
    }
}
