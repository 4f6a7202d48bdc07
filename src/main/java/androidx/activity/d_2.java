package androidx.activity;

import player.viewmodel.PlayerViewModel2;

/**
 * A task posted to the main thread; kind says what it does with its target.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                // Opens the settings menu, if the controls have one.
                if (target != null) {
                    ((PlayerViewModel2) target).setVisible(Boolean.TRUE);
                }
                return;
            default:
                return;
        }
    }
}
