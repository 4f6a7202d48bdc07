package androidx.core.view.inputmethod;

import java.util.concurrent.Callable;

import app.player3.WebPlayer;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Compiler-made supplier and factory: 10 reads the native provider's tick data; as the HTTP
 * client's event-listener factory it hands every call the one listener d.
 */
public final class a_2 implements Callable<String>, EventListener.Factory {
    public final Object a;
    public final int b;
    public final EventListener d;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
        this.d = null;
    }

    public a_2(EventListener d) {
        this.a = null;
        this.b = 0;
        this.d = d;
    }

    @Override
    public final String call() {
        return ((WebPlayer) a).getWebTickData();
    }

    @Override
    public final EventListener create(Call call) {
        return d;
    }
}
