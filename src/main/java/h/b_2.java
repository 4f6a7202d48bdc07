package h;


import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.aminography.redirectglide.OkHttpAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

public final class b_2 extends a_2 {
    public final OkHttpAppGlideModule a = new OkHttpAppGlideModule();

    public b_2() {
        // The result is discarded, so this call changes nothing.
        Log.isLoggable("Glide", Log.DEBUG);
    }

    @NonNull
    @Override
    public Set<Class<?>> a() {
        // No module classes are excluded.
        return Collections.emptySet();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Options, manifest parsing and component registration are all delegated to the wrapped
        // OkHttpAppGlideModule.
        a.applyOptions(context, builder);
    }

    @Override
    @NonNull
    public RequestManagerRetriever.RequestManagerFactory b() {
        // A new factory is returned on every call, in place of the base class's null default.
        return new c_2();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return a.isManifestParsingEnabled();
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        a.registerComponents(context, glide, registry);
    }
}
