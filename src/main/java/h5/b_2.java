/*
 * Runs a suspending block directly inside a scope coroutine and turns its outcome into the scope's
 * completion state. It returns either the final value or the suspension marker, and rethrows the
 * cause when the scope ends in failure.
 */
package h5;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.TypeIntrinsics;

public final class b_2 {
    @Nullable
    public static final <T, R> Object a(@NotNull ScopeCoroutine<? super T> channel, R receiver, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) throws Throwable {
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // The scope coroutine itself is passed as the block's continuation, so a later resume
            // completes the scope.
            result = block.invoke(receiver, channel);
        } catch (Throwable e) {
            // A thrown exception becomes an exceptional result rather than escaping at once, so it
            // still completes the scope below before being rethrown.
            result = new CompletedExceptionally(e, false);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            Object state = channel.makeCompletingOnce$kotlinx_coroutines_core(result);
            // Children are still running, so the caller suspends until they finish.
            if (state == JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                return suspended;
            }
            if (state instanceof CompletedExceptionally) {
                // Failures, including those thrown by the block, are rethrown with their stored
                // cause.
                throw ((CompletedExceptionally) state).cause;
            }
            // Unboxing strips the internal state wrapper, so callers get the plain value.
            return JobSupportKt.unboxState(state);
        }
        return suspended;
    }
}
