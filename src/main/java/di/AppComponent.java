package di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.net.ErrorAction;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.manager.TokenHolder;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManager;

/**
 * The application's dependency component: the screens read its providers, several of them under
 * more than one name (each name of a line below is the same provider).
 */
public abstract class AppComponent {
    public InstanceProvider<Gson> gsonProvider, gson;
    public InstanceProvider<EventBus> eventBusProvider, eventBus;
    public InstanceProvider<CompositeDisposable> compositeDisposableProvider, disposables;
    public InstanceProvider<JsonCache> jsonCacheProvider, cache;
    public InstanceProvider<ErrorAction> errorActionProvider, errorHandler;
    public InstanceProvider<RightsAndUserApi> rightsAndUserApiProvider;
    public InstanceProvider<TVIPlayerManager> tviPlayerManagerProvider, playerManagerProvider, tviPlayerManager;
    public InstanceProvider<UserSessionManager> userSessionManagerProvider, sessionManager;
    public InstanceProvider<TokenHolder> tokenHolderProvider;

    public abstract SharedPreferences preferences();

    public SharedPreferences getPreferences() {
        return preferences();
    }

    public SharedPreferences initialize() {
        return preferences();
    }

    public SharedPreferences createDependency() {
        return preferences();
    }
}
