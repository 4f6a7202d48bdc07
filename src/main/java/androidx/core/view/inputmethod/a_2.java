package androidx.core.view.inputmethod;

import java.util.concurrent.Callable;

import app.player3.WebPlayer;

/**
 * Compiler-made supplier: 10 reads the native provider's tick data.
 */
public final class a_2 implements Callable<String> {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final String call() {
        return ((WebPlayer) a).getWebTickData();
    }
}
