/*
 * Stateless singleton whose text form is kotlin.Unit.
 */
package h4;

import org.jetbrains.annotations.NotNull;

public final class i_2 {
    @NotNull public static final i_2 a = new i_2();

    @NotNull
    public String toString() {
        return "kotlin.Unit";
    }
}
