/*
 * Dependency provider that builds a new TVIPlayerManager each time get() is called, taking one
 * value from each of seven injected providers. It keeps the providers, not their values, so every
 * get() asks each provider again. Whether the manager gets shared or fresh objects depends on
 * those providers.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.network.api.ProgramApi;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;
import di.InstanceProvider;
import app.net.ErrorAction;

public final class TVIPlayerManagerFactory implements InstanceProvider {
    public final InstanceProvider<ProgramApi> repositoryProvider;
    public final InstanceProvider<RightsAndUserApi> apiProvider;
    public final InstanceProvider<JsonCache> tokenHolderProvider;
    public final InstanceProvider<EventBus> busProvider;
    public final InstanceProvider<Gson> gsonProvider;
    public final InstanceProvider<ErrorAction> errorHandlerProvider;
    public final InstanceProvider<CompositeDisposable> disposablesProvider;

    public TVIPlayerManagerFactory(InstanceProvider<ProgramApi> repositoryProvider, InstanceProvider<RightsAndUserApi> apiProvider,
                                   InstanceProvider<JsonCache> tokenHolderProvider, InstanceProvider<EventBus> busProvider, InstanceProvider<Gson> gsonProvider,
                                   InstanceProvider<ErrorAction> errorHandlerProvider, InstanceProvider<CompositeDisposable> disposablesProvider) {
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.tokenHolderProvider = tokenHolderProvider;
        this.busProvider = busProvider;
        this.gsonProvider = gsonProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Returns Object because InstanceProvider is implemented without a type argument, so callers
     * must cast the result to TVIPlayerManager.
     */
    @Override
    public Object get() {
        // The arguments follow the constructor's order: program API, rights-and-user API, cache,
        // bus, Gson, error action, disposables. All seven types differ, so a wrong order fails to
        // compile instead of wiring the wrong value.
        return new TVIPlayerManager(repositoryProvider.get(), apiProvider.get(),
                tokenHolderProvider.get(), busProvider.get(),
                gsonProvider.get(), errorHandlerProvider.get(),
                disposablesProvider.get());
    }

}
