package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.network.api.RightsAndUserApi;
import auth.LoggedEvent;
import di.AppComponent;
import events.HomeContentEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;

/**
 * The launcher: shown while the app starts. It fetches the home page for the home screen's first
 * rows, then, with a stored session, refreshes its tokens and checks the subscription through
 * LoginCallback, which reports back here; without one the home screen opens for a guest.
 */
public class SplashScreenActivity extends BaseActivity {

    public RightsAndUserApi apiManager;
    public CompositeDisposable disposables;
    public EventBus bus;
    private boolean homePageReceived;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        AppComponent appComponent = ((AppApplication) getApplication()).appComponent;
        apiManager = appComponent.rightsAndUserApiProvider.get();
        disposables = appComponent.compositeDisposableProvider.get();
        bus = eventBus;
        tviPlayerManager.loadHomePage(false);
    }

    /** The home page is cached (or failed): the session is checked next, once per launch. */
    @Subscribe
    public void onHomeContentEvent(HomeContentEvent event) {
        if (homePageReceived) {
            return;
        }
        homePageReceived = true;
        String refreshToken = preferences.getString("refreshToken", "");
        if (refreshToken.isEmpty()) {
            continueStartup();
        } else {
            ApiClient.INSTANCE.refreshToken(refreshToken,
                    new LoginCallback(this, preferences, preferences.getString("userId", "")));
        }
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
