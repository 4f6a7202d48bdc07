/*
 * Immutable major.minor.patch version whose ordering, equality and hash all come from one packed
 * integer. The constructor checks that each component lies in 0..255 and packs them so that a
 * higher component always outweighs every lower one.
 */
package h4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class c_2 implements Comparable {

    @NotNull public static final c_2 f = new c_2(1, 8, 21);
    public final int b;
    public final int c;
    public final int d;
    // Components packed into one comparable number
    public final int e;

    public c_2(int major, int minor, int patch) {
        this.b = major;
        this.c = minor;
        this.d = patch;
        boolean inRange = false;
        // Each part must fit in 8 bits, or packing would let one part spill into the next; for
        // example, 1.2.300 throws.
        if (new IntRange(0, 255).contains(major) && new IntRange(0, 255).contains(minor) && new IntRange(0, 255).contains(patch)) {
            inRange = true;
        }
        if (inRange) {
            // For example, 1.2.3 packs to 65536 + 512 + 3 = 66051 and 1.3.0 to 65536 + 768 =
            // 66304, so 1.3.0 sorts after 1.2.3.
            this.e = (major << 16) + (minor << 8) + patch;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("Version components are out of range: ");
            sb.append(major);
            sb.append('.');
            sb.append(minor);
            sb.append('.');
            sb.append(patch);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    @Override
    public int compareTo(Object o) {
        c_2 other = (c_2) o;
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtraction cannot overflow because packed values lie between 0 and 16777215; only the
        // sign of the result matters.
        return this.e - other.e;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.b);
        sb.append('.');
        sb.append(this.c);
        sb.append('.');
        sb.append(this.d);
        return sb.toString();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        c_2 other = obj instanceof c_2 ? (c_2) obj : null;
        if (other == null) {
            return false;
        }
        // Versions with the same components are equal, which matches compareTo returning zero for
        // them.
        return this.e == other.e;
    }

    public int hashCode() {
        // The packed value is already unique for each version, so it serves directly as the hash.
        return this.e;
    }
}
