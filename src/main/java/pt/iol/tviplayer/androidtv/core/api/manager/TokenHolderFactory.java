/*
 * Dependency provider that creates a new TokenHolder on every get() from six injected providers.
 * Each call asks all six providers for a value, including the cache, bus, Gson, error action and
 * disposables that TokenHolder does not keep. Any work those providers do on get() still runs.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.network.api.LoginApi;
import cache.JsonCache;
import di.InstanceProvider;
import app.net.ErrorAction;

public final class TokenHolderFactory implements InstanceProvider {

    public final InstanceProvider<LoginApi> repositoryProvider;
    public final InstanceProvider<JsonCache> tokenHolderProvider;
    public final InstanceProvider<EventBus> busProvider;
    public final InstanceProvider<Gson> gsonProvider;
    public final InstanceProvider<ErrorAction> errorHandlerProvider;
    public final InstanceProvider<CompositeDisposable> disposablesProvider;

    public TokenHolderFactory(InstanceProvider<LoginApi> repositoryProvider, InstanceProvider<JsonCache> tokenHolderProvider,
                              InstanceProvider<EventBus> busProvider, InstanceProvider<Gson> gsonProvider,
                              InstanceProvider<ErrorAction> errorHandlerProvider,
                              InstanceProvider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenHolderProvider = tokenHolderProvider;
        this.busProvider = busProvider;
        this.gsonProvider = gsonProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Declared to return Object because InstanceProvider is implemented without a type argument,
     * so callers cast the result to TokenHolder.
     */
    @Override
    public Object get() {
        // The arguments follow the TokenHolder constructor's order, and each type differs, so a
        // wrong order fails to compile.
        return new TokenHolder(repositoryProvider.get(),
                tokenHolderProvider.get(), busProvider.get(),
                gsonProvider.get(), errorHandlerProvider.get(),
                disposablesProvider.get());
    }

}
