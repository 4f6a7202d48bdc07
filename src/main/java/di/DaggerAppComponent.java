package di;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

import app.di.NetworkMonitor;
import app.net.NetworkProvider;
import app.network.api.LoginApi;
import app.network.api.ProgramApi;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;

import k6.CrashReporter;
import k6.Preferences;

import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;
import pt.iol.tviplayer.androidtv.core.api.manager.AuthInterceptor;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManagerFactory;
import pt.iol.tviplayer.androidtv.core.api.manager.TokenHolderFactory;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManagerFactory;

import y5.CastManager;

/**
 * Builds the application component from its modules. The bus, the Gson, the preferences, the JSON
 * cache and the APIs are one instance for the whole app; the managers and the error handler are
 * built by their factories on each request, and a disposable container is made per request.
 */
public final class DaggerAppComponent extends AppComponent {
    public final Preferences preferencesModule;
    public final CrashReporter applicationModule;
    public final NetworkMonitor networkModule;
    public final CastManager apiModule;
    private final SharedPreferences sharedPreferences;

    @SuppressWarnings("unchecked")
    public DaggerAppComponent(Preferences preferencesModule, CrashReporter applicationModule,
                              NetworkMonitor networkModule, CastManager apiModule, Object unused) {
        this.preferencesModule = preferencesModule;
        this.applicationModule = applicationModule;
        this.networkModule = networkModule;
        this.apiModule = apiModule;
        Application application = applicationModule.provideApplication();
        sharedPreferences = preferencesModule.provideSharedPreferences(application);
        Gson gsonInstance = new Gson();
        gson = gsonProvider = () -> gsonInstance;
        EventBus eventBusInstance = EventBus.getDefault();
        eventBus = eventBusProvider = () -> eventBusInstance;
        disposables = compositeDisposableProvider = CompositeDisposable::new;
        JsonCache jsonCache = new JsonCache(application);
        cache = jsonCacheProvider = () -> jsonCache;
        errorHandler = errorActionProvider = new NetworkProvider(this::preferences, eventBusProvider, gsonProvider);

        OkHttpClient client = (OkHttpClient) new NetworkProvider(networkModule, () -> application, AuthInterceptor::new).get();
        Retrofit retrofit = apiModule.provideRetrofit(client, gsonInstance);
        ProgramApi programApi = retrofit.create(ProgramApi.class);
        RightsAndUserApi rightsAndUserApi = retrofit.create(RightsAndUserApi.class);
        rightsAndUserApiProvider = () -> rightsAndUserApi;
        // The login API is the ApiClient singleton's, asked for when a manager is built.
        InstanceProvider<LoginApi> loginApiProvider = () -> ApiClient.INSTANCE.getAuthService();

        tviPlayerManager = playerManagerProvider = tviPlayerManagerProvider = new TVIPlayerManagerFactory(
                () -> programApi, rightsAndUserApiProvider, jsonCacheProvider, eventBusProvider,
                gsonProvider, errorActionProvider, compositeDisposableProvider);
        sessionManager = userSessionManagerProvider = new UserSessionManagerFactory(
                rightsAndUserApiProvider, jsonCacheProvider, eventBusProvider, gsonProvider,
                errorActionProvider, compositeDisposableProvider, loginApiProvider);
        tokenHolderProvider = new TokenHolderFactory(loginApiProvider, jsonCacheProvider,
                eventBusProvider, gsonProvider, errorActionProvider, compositeDisposableProvider);
    }

    @Override
    public SharedPreferences preferences() {
        return sharedPreferences;
    }
}
