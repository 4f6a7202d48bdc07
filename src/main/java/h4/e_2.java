/*
 * Immutable, serializable pair of two values, either of which may be null, with value-based
 * equality and a (first, second) text form.
 */
package h4;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class e_2<A, B> implements Serializable {
    public final A b;
    public final B c;

    public e_2(A first, B second) {
        this.b = first;
        this.c = second;
    }

    @NotNull
    public String toString() {
        StringBuilder sb = android.support.v4.media.EnumNames.newBuilder('(');
        sb.append(this.b);
        sb.append(", ");
        sb.append(this.c);
        sb.append(')');
        return sb.toString();
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof e_2)) {
            return false;
        }
        e_2 other = (e_2) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so
        // pairs holding nulls still compare by value.
        return Intrinsics.areEqual(this.b, other.b) && Intrinsics.areEqual(this.c, other.c);
    }

    public int hashCode() {
        A first = this.b;
        int secondHash = 0;
        // A null part hashes as 0; for example, part hashes 2 and 5 give 2*31 + 5 = 67, while
        // (null, null) gives 0.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        B second = this.c;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return result + secondHash;
    }
}
