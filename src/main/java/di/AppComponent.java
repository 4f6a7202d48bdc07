package di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The application's dependency component: the screens read its providers.
 */
public abstract class AppComponent {
    public InstanceProvider<Gson> gsonProvider;
    public InstanceProvider<EventBus> eventBusProvider;
    public InstanceProvider<CompositeDisposable> compositeDisposableProvider;

    public abstract SharedPreferences preferences();
}
