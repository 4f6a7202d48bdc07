/*
 * Glide's app module entry point. It forwards options, component registration and the
 * manifest-parsing choice to a single OkHttpAppGlideModule. It excludes no modules and supplies a
 * factory so that request managers are GlideRequests instances.
 */
package com.bumptech.glide;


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

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Every override except the excluded-set and factory methods forwards to this one instance.
     */
    public final OkHttpAppGlideModule appGlideModule = new OkHttpAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
        Log.isLoggable("Glide", Log.DEBUG);
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    @NonNull
    public RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory is made on each call; it holds no state, so the instances are
        // interchangeable.
        return new GeneratedRequestManagerFactory();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }
}
