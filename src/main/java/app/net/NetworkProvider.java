/*
 * One provider class serves two bindings, chosen by which constructor ran. Kind 0 builds an
 * ErrorAction from the preference, event bus and Gson providers. Kind 1 builds the OkHttpClient
 * from the application and AuthInterceptor providers. Each get call creates a new instance, and
 * nothing is cached here.
 */
package app.net;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import app.di.NetworkMonitor;
import di.InstanceProvider;
import pt.iol.tviplayer.androidtv.core.api.manager.AuthInterceptor;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

public final class NetworkProvider implements InstanceProvider {
    public final int kind;
    public final InstanceProvider firstProvider;
    public final InstanceProvider secondProvider;
    /**
     * Holds a Gson provider for kind 0 and a NetworkMonitor for kind 1; get casts it according to
     * kind.
     */
    public final Object thirdDependency;

    public NetworkProvider(InstanceProvider prefsProvider,
                           InstanceProvider eventBusProvider,
                           InstanceProvider gsonProvider) {
        kind = 0;
        firstProvider = prefsProvider;
        secondProvider = eventBusProvider;
        thirdDependency = gsonProvider;
    }

    public NetworkProvider(NetworkMonitor module, InstanceProvider applicationProvider, InstanceProvider interceptorProvider) {
        kind = 1;
        thirdDependency = module;
        firstProvider = applicationProvider;
        secondProvider = interceptorProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                ErrorAction ea = new ErrorAction((SharedPreferences) firstProvider.get(), (EventBus) secondProvider.get());
                // ErrorAction takes Gson as a field rather than a constructor argument, so it is
                // assigned here before the instance is returned.
                ea.gson = (Gson) ((InstanceProvider) thirdDependency).get();
                return ea;
            }
            default: {
                NetworkMonitor module = (NetworkMonitor) thirdDependency;
                Application application = (Application) firstProvider.get();
                AuthInterceptor interceptor = (AuthInterceptor) secondProvider.get();
                Objects.requireNonNull(module);
                HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
                // Bodies are logged in full only for debuggable builds; otherwise the logger is
                // still added but set to NONE.
                boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                logger.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Application interceptors run in the order added, so the logger records each
                // request before AuthInterceptor handles it.
                builder.addInterceptor(logger);
                builder.addInterceptor(interceptor);
                // Responses are cached in an http subdirectory of the app cache directory.
                File cacheDir = new File(application.getCacheDir(), "http");
                // 75 MiB response cache
                builder.cache(new Cache(cacheDir, 78643200L));
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Allows 15 s to connect and 20 s per read; the write timeout keeps OkHttp's
                // default.
                builder.connectTimeout(15000L, unit);
                builder.readTimeout(20000L, unit);
                return builder.build();
            }
        }
    }
}
