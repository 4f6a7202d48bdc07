package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.network.api.RightsAndUserApi;
import auth.LoggedEvent;
import di.AppComponent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;

/**
 * The launcher: shown while the app starts. LoginCallback checks the subscription through
 * apiManager and reports back here.
 */
public class SplashScreenActivity extends FragmentActivity {

    public RightsAndUserApi apiManager;
    public CompositeDisposable disposables;
    public EventBus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        AppComponent appComponent = ((AppApplication) getApplication()).appComponent;
        apiManager = appComponent.rightsAndUserApiProvider.get();
        disposables = appComponent.compositeDisposableProvider.get();
        bus = appComponent.eventBusProvider.get();
    }

    /** The subscription check has ended, whatever its answer. */
    public void onSubscriptionChecked() {
        continueStartup();
    }

    /** The start-up is over: the home screen opens. */
    public void continueStartup() {
        bus.post(new LoggedEvent());
    }
}
