package h5;

import h4.g_2;
import h4.i_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import r4.l_2;

public final class a_2 {
    /**
     * On any throw, the failure is first reported to receiver as a wrapped result and then
     * rethrown.
     */
    public static final void a(@NotNull Continuation<? super i_2> completion, @NotNull Continuation<?> receiver) {
        try {
            i_2 unit = i_2.a;
            g5.a_2.c(k4.d_2.b(completion), unit, null);
        } catch (Throwable e) {
            ((b5.a_2) receiver).resumeWith(g_2.a(e));
            throw e;
        }
    }

    /**
     * Same pattern: a throw is passed to completion as a failure and also rethrown.
     */
    public static void b(Function2 block, Object receiver, Continuation completion, l_2 handler, int mask) {
        try {
            g5.a_2.c(k4.d_2.b(k4.d_2.a(block, receiver, completion)), i_2.a, null);
        } catch (Throwable e) {
            completion.resumeWith(g_2.a(e));
            throw e;
        }
    }
}
