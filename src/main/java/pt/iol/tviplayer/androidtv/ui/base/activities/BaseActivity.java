package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import di.AppComponent;

import app.net.ErrorAction;

import cache.JsonCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import account.LogoutEvent;
import auth.LoggedEvent;

import events.HideProgressDialogEvent;
import events.RetrofitErrorEvent;
import events.ShowProgressDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.manager.TokenHolder;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManager;

/**
 * Base for screens that pull shared services from the application component and react to bus
 * events while they are in the foreground.
 */
public abstract class BaseActivity extends SearchAwareActivity {

    public static final int DEFAULT_FLAG = 0;

    public UserSessionManager sessionManager;

    public EventBus eventBus;

    public SharedPreferences preferences;

    public TVIPlayerManager tviPlayerManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = (AppComponent) ((AppApplication) getApplication()).appComponent;
        Gson gson = appComponent.gsonProvider.get();
        preferences = appComponent.preferences();
        eventBus = appComponent.eventBusProvider.get();
        ErrorAction errorAction = appComponent.errorActionProvider.get();
        sessionManager = appComponent.userSessionManagerProvider.get();
        tviPlayerManager = appComponent.tviPlayerManagerProvider.get();
        TokenHolder tokenHolder = appComponent.tokenHolderProvider.get();
        JsonCache jsonCache = appComponent.jsonCacheProvider.get();
        ButterKnife.bind(this);

        // Registration is guarded because the bus rejects registering the same subscriber twice,
        // and onResume registers again right after onCreate.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        FirebaseAnalytics.getInstance(this);
    }

    @Subscribe
    public void onLogged(LoggedEvent event) {
        // finish() only schedules teardown, so the rest of this method still runs and starts
        // MainActivity.
        finish();

        Intent i = new Intent(BaseActivity.this, MainActivity.class);
        // Extras and the link-derived video id are copied only when the launching intent has
        // extras; a link arriving without extras is not passed on.
        if (getIntent() != null && getIntent().getExtras() != null) {
            i.putExtras(getIntent().getExtras());
            Uri data = getIntent().getData();
            if (data != null) {
                String[] split = data.toString().split("https://watch.example/");
                if (split.length > 1) {
                    i.putExtra("video_id", split[1]);
                }
            }
        }
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /** The session ended: the stored user and tokens go, so the screens show a guest again. */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        preferences.edit().remove("userId").remove("accessToken").remove("refreshToken").commit();
    }

    @Override
    public void onPause() {
        // Because of this, events posted while the screen is in the background are not delivered
        // to it.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Subscribe
    public void onRetrofitIOExceptionEvent(RetrofitErrorEvent event) {
        boolean connected = false;

        // A missing ConnectivityManager or no active network counts as offline.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(BaseActivity.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            connected = activeNetwork != null && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
        }

        if (!connected) {
            // The offline dialog has no button and cannot be cancelled, so it stays until the
            // screen goes away.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.generic_error_title))
                    .setMessage("Network not connected")
                    .setCancelable(false)
                    .show();
        } else if (event.throwable != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            event.throwable.printStackTrace(printWriter);
            String stacktrace = writer.toString();
            new AlertDialog.Builder(this)
                .setTitle(getString(R.string.generic_error_title))
                .setMessage(event.throwable.getCause() + " " + event.throwable.getMessage() + " " + stacktrace)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.settings_error_message),
                        new WifiSettingsClickListener(this)).show();

        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.generic_error_title))
                    .setMessage(getString(R.string.request_error_message))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.settings_error_message),
                        new WifiSettingsClickListener(this)).show();
        }

    }

    @Subscribe
    public void onShowProgressDialog(ShowProgressDialogEvent event) {
        onHideProgressDialog(new HideProgressDialogEvent());

        getResources();
    }

    @Subscribe
    public void onHideProgressDialog(HideProgressDialogEvent event) {

    }
}
