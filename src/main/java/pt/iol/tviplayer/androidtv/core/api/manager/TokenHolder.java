package pt.iol.tviplayer.androidtv.core.api.manager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import api.AuthApi;
import cache.JsonCache;
import app.net.ErrorAction;

/**
 * Holds the AuthApi passed as repository; of the constructor arguments only that one is kept.
 */
public class TokenHolder {

    public final AuthApi repository;

    public TokenHolder(AuthApi repository, JsonCache tokenHolder, EventBus bus, Gson gson, ErrorAction errorHandler, CompositeDisposable disposables) {
        this.repository = repository;
    }
}
