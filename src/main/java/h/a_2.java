package h;

import a0.l_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Subclasses list module classes to exclude and may supply a request-manager factory.
 */
public abstract class a_2 extends b0.a_2 {
    /**
     * Returns the module classes to exclude.
     */
    @NonNull
    public abstract Set<Class<?>> a();

    /**
     * Returns a factory for request managers, or null to use the default one.
     */
    @Nullable
    public l_2.b_2 b() {
        return null;
    }
}
