package h5;

import b5.e_2;
import b5.s_2;

import app.util.t_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import s4.u_2;

public final class b_2 {
    @Nullable
    public static final <T, R> Object a(@NotNull t_2<? super T> channel, R receiver, @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) throws Throwable {
        Object result;
        try {
            u_2.a(block, 2);
            result = block.invoke(receiver, channel);
        } catch (Throwable e) {
            // A throwing block becomes a failure value and is handled below like any other result.
            result = new s_2(e, false, 2);
        }
        // Only a completed result, value or failure, is handed to the channel; a suspended block
        // just returns the suspension marker.
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            Object state = channel.V(result);
            if (state == e_2.b) {
                return suspended;
            }
            if (state instanceof s_2) {
                throw ((s_2) state).a;
            }
            return e_2.i(state);
        }
        return suspended;
    }
}
