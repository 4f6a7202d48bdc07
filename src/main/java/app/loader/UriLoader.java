package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Internal class for loading data from content provider Uris. */
public class UriLoader<Data> implements ModelLoader {
    /**
     * Only the file, android.resource and content schemes are handled; any other scheme, including
     * a null one, makes handles return false.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));

    /**
     * Decides which fetcher each Uri gets; the loader itself only builds the key.
     */
    public final UriFetcherFactory<Data> factory;

    public UriLoader(UriFetcherFactory<Data> factory) {
        this.factory = factory;
    }

    @Override
    public LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        // The raw ModelLoader signature takes Object, so a model that is not a Uri throws
        // ClassCastException here.
        Uri uri = (Uri) model;
        // The key is the Uri alone, so width, height and options affect neither caching nor the
        // fetcher.
        return new LoadData(new ObjectKey(uri), factory.createFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Object model) {
        // Same cast as buildLoadData. Only the scheme is checked, not whether the target exists.
        return SCHEMES.contains(((Uri) model).getScheme());
    }

    /**
     * Loads {@link ParcelFileDescriptor ParcelFileDescriptors} for {@link Uri Uris} using the
     * {@link android.content.ContentResolver} and {@link Uri Uris}.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> createFetcher(Uri model) {
            // The sibling of the fetcher that AssetFileDescriptorFactory uses.
            return new FileDescriptorLocalUriFetcher(contentResolver, model);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
            // Each build returns a new loader that shares this factory and its ContentResolver.
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing;
        }
    }

    /**
     * Loads {@link InputStream InputStreams} for {@link Uri Uris} using the
     * {@link android.content.ContentResolver} and {@link Uri Uris}.
     */
    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriFetcherFactory<InputStream> {
        public final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<InputStream> createFetcher(Uri model) {
            // Streams are opened through the ContentResolver held by this factory.
            return new StreamLocalUriFetcher(contentResolver, model);
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Loads {@link AssetFileDescriptor} for {@link Uri Uris} using the
     * {@link android.content.ContentResolver} and {@link Uri Uris}.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public DataFetcher<AssetFileDescriptor> createFetcher(Uri model) {
            // The sibling of the fetcher that ParcelFileDescriptorFactory uses.
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, model);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new UriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Internal interface for loading data from content provider Uris.
     *
     * @param <Data> The type of data that will be loaded for a given Uri.
     */
    public interface UriFetcherFactory<Data> {
        /**
         * Returns {@link DataFetcher} for the given Uri.
         *
         * @param uri The {@link Uri} to decode.
         */
        DataFetcher<Data> createFetcher(Uri uri);
    }
}
