/*
 * Dependency provider that builds a new UserSessionManager on each get() call from seven injected
 * providers. It keeps the providers, not their values, so each call asks every provider again,
 * including for the cache that the manager's constructor receives but does not store. Whether
 * managers share a bus, Gson or disposables depends on those providers.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.network.api.LoginApi;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;
import di.InstanceProvider;
import app.net.ErrorAction;

public final class UserSessionManagerFactory implements InstanceProvider {

    public final InstanceProvider<RightsAndUserApi> apiProvider;
    public final InstanceProvider<JsonCache> tokenHolderProvider;
    public final InstanceProvider<EventBus> busProvider;
    public final InstanceProvider<Gson> gsonProvider;
    public final InstanceProvider<ErrorAction> errorHandlerProvider;
    public final InstanceProvider<CompositeDisposable> disposablesProvider;
    public final InstanceProvider<LoginApi> loginApiProvider;
    public UserSessionManagerFactory(InstanceProvider<RightsAndUserApi> apiProvider, InstanceProvider<JsonCache> tokenHolderProvider,
                                     InstanceProvider<EventBus> busProvider, InstanceProvider<Gson> gsonProvider,
                                     InstanceProvider<ErrorAction> errorHandlerProvider,
                                     InstanceProvider<CompositeDisposable> disposablesProvider, InstanceProvider<LoginApi> loginApiProvider ) {
        this.apiProvider = apiProvider;
        this.tokenHolderProvider = tokenHolderProvider;
        this.busProvider = busProvider;
        this.gsonProvider = gsonProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.disposablesProvider = disposablesProvider;
        this.loginApiProvider = loginApiProvider;
    }

    /**
     * Returns Object because InstanceProvider is implemented without a type argument, so callers
     * cast the result to UserSessionManager.
     */
    @Override
    public Object get() {
        // The arguments follow the constructor's order with loginApi last. Every type differs, so
        // a wrong order fails to compile instead of wiring the wrong value.
        return new UserSessionManager(apiProvider.get(), tokenHolderProvider.get(),
                busProvider.get(), gsonProvider.get(), errorHandlerProvider.get(), disposablesProvider.get(), loginApiProvider.get());
    }

}
