/*
 * Small static helpers: one attaches a throwable as suppressed to another, and one builds a
 * synchronized lazy value. The shared instance a also serves as the sentinel that h_2 uses to tell
 * an uncomputed value from a computed one.
 */
package h4;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class a_2 {
    // Shared marker instance, e.g. for a lazy value that is not initialized yet
    @NotNull public static final a_2 a = new a_2();

    public static final void a(@NotNull Throwable receiver, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Guards against suppressing a throwable into itself, which Throwable.addSuppressed
        // rejects with an exception.
        if (receiver != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(receiver, exception);
        }
    }

    @NotNull
    public static final d_2 b(@NotNull Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Returns an h_2 that locks on itself and runs the initializer on the first getValue call.
        return new h_2(initializer, null, 2);
    }
}
