package com.google.android.exoplayer2.audio;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Compiler-made task: 3 puts what the supplier gives in the result and releases the waiting
 * caller. (A class of the project, not of the player library.)
 */
public final class c_2 implements Runnable {
    public final String[] a;
    public final Callable<String> b;
    public final CountDownLatch c;
    public final int d;

    public c_2(String[] a, Callable<String> b, CountDownLatch c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        try {
            a[0] = b.call();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.countDown();
        }
    }
}
