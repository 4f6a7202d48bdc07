package app.net;

import android.app.Application;
import android.content.SharedPreferences;

import app.di.NetworkMonitor;
import app.interceptor.RequestInterceptor;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m5.d_2;
import m5.x_2;

import org.greenrobot.eventbus.EventBus;

public final class NetworkProvider implements f4.a_2 {
    /**
     * 0 builds ErrorAction and any other value builds the HTTP client; the constructor used fixes
     * it.
     */
    public final int kind;
    public final f4.a_2 firstProvider;
    public final f4.a_2 secondProvider;
    /**
     * Holds a Gson provider for kind 0, or the NetworkMonitor module otherwise.
     */
    public final Object thirdDependency;

    public NetworkProvider(f4.a_2 prefsProvider,
                           f4.a_2 eventBusProvider,
                           f4.a_2 gsonProvider) {
        kind = 0;
        firstProvider = prefsProvider;
        secondProvider = eventBusProvider;
        thirdDependency = gsonProvider;
    }

    public NetworkProvider(NetworkMonitor module, f4.a_2 applicationProvider, f4.a_2 interceptorProvider) {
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
                // ErrorAction's constructor takes no Gson, so it is injected here before
                // returning.
                ea.gson = (Gson) ((f4.a_2) thirdDependency).get();
                return ea;
            }
            default: {
                NetworkMonitor module = (NetworkMonitor) thirdDependency;
                Application application = (Application) firstProvider.get();
                RequestInterceptor interceptor = (RequestInterceptor) secondProvider.get();
                // The module is only null-checked and plays no further part in the build.
                Objects.requireNonNull(module);
                x5.a_2 logger = new x5.a_2();
                logger.c = 4;
                x_2.b_2 builder = new x_2.b_2();
                builder.a(logger);
                builder.a(interceptor);
                // Responses are cached in an "http" subdirectory of the app cache.
                File cacheDir = new File(application.getCacheDir(), "http");
                // 75 MiB response cache
                builder.i = new d_2(cacheDir, 78643200L);
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Timeouts are 15 s and 20 s, given in milliseconds.
                builder.t = n5.d_2.c("timeout", 15000L, unit);
                builder.u = n5.d_2.c("timeout", 20000L, unit);
                return new x_2(builder);
            }
        }
    }
}
