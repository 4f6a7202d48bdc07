/*
 * Result-style helpers in which a failure is the nested a_2 wrapping a Throwable, and any other
 * object counts as a success value. The static a pulls the throwable out of a failure and returns
 * null for a success value.
 */
package h4;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class f_2<T> implements Serializable {

    /**
     * Failure marker; two failures are equal when their throwables are equal.
     */
    public static final class a_2 implements Serializable {
        @NotNull public final Throwable b;

        public a_2(@NotNull Throwable exception) {
            this.b = exception;
        }

        public boolean equals(@Nullable Object obj) {
            return (obj instanceof a_2) && Intrinsics.areEqual(this.b, ((a_2) obj).b);
        }

        public int hashCode() {
            return this.b.hashCode();
        }

        @NotNull
        public String toString() {
            StringBuilder sb = android.support.v4.media.StringHelpers.newBuilder("Failure(");
            sb.append(this.b);
            sb.append(')');
            return sb.toString();
        }
    }

    @Nullable
    public static final Throwable a(Object obj) {
        // Any object that is not a failure, including null, yields null.
        if (obj instanceof a_2) {
            return ((a_2) obj).b;
        }
        return null;
    }
}
