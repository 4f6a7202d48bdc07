/*
 * Wraps a Throwable in an f_2 failure object, and throws the wrapped throwable back out when
 * handed such a failure.
 */
package h4;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class g_2 {
    @NotNull
    public static final Object a(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new f_2.a_2(exception);
    }

    public static final void b(@NotNull Object obj) {
        if (obj instanceof f_2.a_2) {
            // Success values pass through silently; only a failure stops the caller.
            throw sneakyThrow(((f_2.a_2) obj).b);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions escape without being declared; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
