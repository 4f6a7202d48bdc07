/*
 * Thread-safe lazy value using double-checked locking. The volatile c holds the a_2.a sentinel
 * until the initializer has run, later reads skip the lock, and the initializer is dropped once
 * its result is stored.
 */
package h4;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class h_2<T> implements d_2<T>, Serializable {

    @Nullable public Function0<? extends T> b;

    @Nullable public volatile Object c;

    @NotNull public final Object d;

    public h_2(Function0 initializer, Object lock, int mask) {
        this.b = initializer;
        this.c = a_2.a;
        this.d = this;
    }

    @Override
    public T getValue() {
        T value = (T) this.c;
        a_2 uninitialized = a_2.a;
        // Fast path: a value already published through the volatile field needs no lock.
        if (value != uninitialized) {
            return value;
        }
        T result;
        synchronized (this.d) {
            result = (T) this.c;
            // Rechecked under the lock so that two racing threads run the initializer only once.
            if (result == uninitialized) {
                Function0<? extends T> initializer = this.b;
                Intrinsics.checkNotNull(initializer);
                result = (T) initializer.invoke();
                this.c = result;
                // Cleared only after a successful store; if invoke throws, c keeps the sentinel
                // and the next getValue runs the initializer again.
                this.b = null;
            }
        }
        return result;
    }

    @NotNull
    public String toString() {
        // Shows the value only once it has been computed, so printing never triggers
        // initialization.
        return this.c != a_2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
