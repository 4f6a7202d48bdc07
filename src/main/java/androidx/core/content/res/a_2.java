package androidx.core.content.res;

import android.webkit.WebView;

/**
 * Compiler-made task: 12 registers the DAI bridge with the web view.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public a_2(Object a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (c) {
            case 12:
                ((WebView) b).addJavascriptInterface(a, "DaiWebBridge");
                return;
            default:
                throw new IllegalArgumentException("task " + c);
        }
    }
}
