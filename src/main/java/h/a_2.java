package h;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/**
 * Subclasses list module classes to exclude and may supply a request-manager factory.
 */
public abstract class a_2 extends AppGlideModule {
    /**
     * Returns the module classes to exclude.
     */
    @NonNull
    public abstract Set<Class<?>> a();

    /**
     * Returns a factory for request managers, or null to use the default one.
     */
    @Nullable
    public RequestManagerRetriever.RequestManagerFactory b() {
        return null;
    }
}
