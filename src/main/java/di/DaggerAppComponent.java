package di;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.di.NetworkMonitor;

import k6.CrashReporter;
import k6.Preferences;

import y5.CastManager;

/**
 * Builds the application component from its modules. The bus, the Gson and the preferences are
 * one instance for the whole app; a disposable container is made per request.
 */
public final class DaggerAppComponent extends AppComponent {
    public final Preferences preferencesModule;
    public final CrashReporter applicationModule;
    public final NetworkMonitor networkModule;
    public final CastManager apiModule;
    private final SharedPreferences sharedPreferences;

    public DaggerAppComponent(Preferences preferencesModule, CrashReporter applicationModule,
                              NetworkMonitor networkModule, CastManager apiModule, Object unused) {
        this.preferencesModule = preferencesModule;
        this.applicationModule = applicationModule;
        this.networkModule = networkModule;
        this.apiModule = apiModule;
        Application application = applicationModule.provideApplication();
        sharedPreferences = preferencesModule.provideSharedPreferences(application);
        Gson gson = new Gson();
        gsonProvider = () -> gson;
        EventBus eventBus = EventBus.getDefault();
        eventBusProvider = () -> eventBus;
        compositeDisposableProvider = CompositeDisposable::new;
    }

    @Override
    public SharedPreferences preferences() {
        return sharedPreferences;
    }
}
