package androidx.core.content.res;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 2 sets the native provider's quality level.
 */
public final class SetQualityTask implements Runnable {
    public final Object target;
    public final int qualityIndex;
    public final int kind;

    public SetQualityTask(Object target, int qualityIndex, int kind) {
        this.target = target;
        this.qualityIndex = qualityIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((JsPlayerBridge) target).player.setCurrentQuality(qualityIndex);
    }
}
