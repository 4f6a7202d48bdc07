package androidx.core.view.inputmethod;

import java.util.concurrent.Callable;

import app.player3.WebPlayer;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Compiler-made supplier and factory: 10 reads the native provider's tick data; as the HTTP
 * client's event-listener factory it hands every call the one listener.
 */
public final class TickDataReaderOrListenerFactory implements Callable<String>, EventListener.Factory {
    public final Object player;
    public final int kind;
    public final EventListener listener;

    public TickDataReaderOrListenerFactory(Object player, int kind) {
        this.player = player;
        this.kind = kind;
        this.listener = null;
    }

    public TickDataReaderOrListenerFactory(EventListener listener) {
        this.player = null;
        this.kind = 0;
        this.listener = listener;
    }

    @Override
    public final String call() {
        return ((WebPlayer) player).getWebTickData();
    }

    @Override
    public final EventListener create(Call call) {
        return listener;
    }
}
