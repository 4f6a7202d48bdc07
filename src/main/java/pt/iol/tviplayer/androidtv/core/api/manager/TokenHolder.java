package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import app.network.api.LoginApi;
import cache.JsonCache;
import app.net.ErrorAction;

/**
 * Holds the LoginApi passed as repository; of the constructor arguments only that one is kept.
 */
public class TokenHolder {

    public final LoginApi repository;

    public TokenHolder(LoginApi repository, JsonCache tokenHolder, EventBus bus, Gson gson, ErrorAction errorHandler, CompositeDisposable disposables) {
        this.repository = repository;
    }
}
