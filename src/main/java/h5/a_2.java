/*
 * Starts coroutine continuations by resuming them with the unit value through their dispatcher, in
 * cancellable mode. If starting throws, the error is first delivered to a continuation as a
 * failure result and then rethrown, so the coroutine completes before the caller sees the
 * exception.
 */
package h5;

import h4.g_2;
import h4.i_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

public final class a_2 {
    public static final void a(@NotNull Continuation<? super i_2> completion, @NotNull Continuation<?> receiver) {
        try {
            i_2 unit = i_2.a;
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(completion), unit, null);
        } catch (Throwable e) {
            ((AbstractCoroutine) receiver).resumeWith(g_2.a(e));
            throw e;
        }
    }

    public static void b(Function2 block, Object receiver, Continuation completion, Function1 handler, int mask) {
        try {
            // Builds the coroutine from block, receiver and completion, intercepts it for its
            // dispatcher, and resumes it with Unit so it starts running.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), i_2.a, null);
        } catch (Throwable e) {
            completion.resumeWith(g_2.a(e));
            throw e;
        }
    }
}
