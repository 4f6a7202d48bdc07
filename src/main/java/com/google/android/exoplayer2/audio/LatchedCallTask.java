package com.google.android.exoplayer2.audio;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Compiler-made task: 3 puts what the supplier gives in the result and releases the waiting
 * caller. (A class of the project, not of the player library.)
 */
public final class LatchedCallTask implements Runnable {
    public final String[] result;
    public final Callable<String> supplier;
    public final CountDownLatch latch;
    public final int kind;

    public LatchedCallTask(String[] result, Callable<String> supplier, CountDownLatch latch, int kind) {
        this.result = result;
        this.supplier = supplier;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            result[0] = supplier.call();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            latch.countDown();
        }
    }
}
