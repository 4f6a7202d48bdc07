/*
 * Passes a model through unchanged as its own data, for models that already are the input to
 * decode. buildLoadData keys the load on the model itself and wraps it in a fetcher that hands it
 * straight back to the callback. The factory gives every registry the one shared loader.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class ObjectLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * Shared across every Model type; the loader holds no state, so one instance serves all of
     * them.
     */
    public static final ObjectLoader<?> INSTANCE = new ObjectLoader<>();

    @Deprecated
    public ObjectLoader() {
    }

    @Override
    @NonNull
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height,
                                         @NonNull Options options) {
        // ObjectKey relies on the model's equals and hashCode, so two equal models share a cache
        // key.
        return new LoadData<>(new ObjectKey(model), new ObjectDataFetcher<>(model));
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so this loader matches whatever model type it is registered for.
        return true;
    }

    /**
     * Factory handing out the shared {@link ObjectLoader} instance.
     */
    public static class ObjectLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        public static final ObjectLoaderFactory<?> INSTANCE = new ObjectLoaderFactory<>();

        @Deprecated
        public ObjectLoaderFactory() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public ModelLoader<Model, Model> build(MultiModelLoaderFactory registry) {
            // The cast only changes the static type; the same stateless instance is returned
            // whatever Model is.
            return (ModelLoader<Model, Model>) ObjectLoader.INSTANCE;
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ObjectDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        public ObjectDataFetcher(Model model) {
            this.model = model;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // The data class is the model's runtime class; for example, a String model reports
            // String.class.
            return (Class<Model>) model.getClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model>
                callback) {
            // The model is delivered synchronously on the calling thread, which is why cleanup and
            // cancel have nothing to release or stop.
            callback.onDataReady(model);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }
    }

}
