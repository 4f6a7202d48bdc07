/*
 * Runs user-related network calls and reports their results as EventBus events, not return values.
 * Each RxJava call subscribes on the io scheduler and delivers on the Android main thread. Its
 * Disposable goes into the shared CompositeDisposable, so disposing that container cancels pending
 * work. loadProfile posts a sticky UserReceivedEvent and loadStreamInfo posts a WmsTokenEvent;
 * their failures go to errorHandler. refreshSubscription settles the premium state from cached
 * preferences or through a token refresh followed by a rights check, and reports it with
 * PremiumUserEvent.
 */
package pt.iol.tviplayer.androidtv.core.api.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import http.ResponsePayload;

import org.greenrobot.eventbus.EventBus;

import app.network.api.LoginApi;
import app.network.api.RightsAndUserApi;
import cache.JsonCache;
import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import config.PremiumConfig;
import events.PremiumUserEvent;
import events.WmsTokenEvent;
import events.UserReceivedEvent;
import app.net.ErrorAction;

import pt.iol.tviplayer.androidtv.core.api.model.LoginResponseModel;
import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;

public class UserSessionManager {

    /**
     * Serves the profile, stream and subscription-status requests made below.
     */
    public final RightsAndUserApi api;
    public final EventBus bus;
    public final Gson gson;
    public final ErrorAction errorHandler;
    /**
     * Supplied from outside; every RxJava subscription made here is added to it, so its owner
     * controls when they are cancelled.
     */
    public final CompositeDisposable disposables;

    public final LoginApi loginApi;


    public UserSessionManager(RightsAndUserApi api, JsonCache tokenHolder, EventBus bus, Gson gson,
                              ErrorAction errorHandler, CompositeDisposable disposables, LoginApi loginApi) {

        this.api = api;
        this.bus = bus;
        this.gson = gson;
        this.errorHandler = errorHandler;
        this.disposables = disposables;
        this.loginApi = loginApi;
    }

    /**
     * Fetches the user for sessionID and posts the parsed Profile as a sticky event, so
     * subscribers that register later still receive the latest profile.
     */
    public void loadProfile(String sessionID) {
        // subscribeOn puts the request on the io pool. observeOn then moves the map and both
        // consumers to the main thread, so the Gson parse also runs there.
        disposables.add(api.getUser(sessionID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ApiResponse<JsonElement>, Profile>() {
                    @Override
                    public Profile apply(ApiResponse<JsonElement> responseObjectApiCall) throws Exception {
                        // The HTTP status is not checked. A null body makes Gson return null,
                        // which RxJava 2 does not allow from map, so it reaches the error
                        // consumer.
                        return gson.fromJson(responseObjectApiCall.body, Profile.class);

                    }
                })
                .subscribe(new Consumer<Profile>() {
                    @Override
                    public void accept(@NonNull Profile profile) throws Exception {
                        bus.postSticky(new UserReceivedEvent(profile));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network, parsing and null-mapping failures all end here, and nothing is
                        // posted on the bus for them.
                        errorHandler.accept(throwable);
                    }
                })
        );
    }

    /**
     * Requests stream data for streamId and posts the ResponsePayload unread, together with
     * isFavorite, in a WmsTokenEvent. isFavorite is final so the anonymous consumer can capture
     * it.
     */
    public void loadStreamInfo(final boolean isFavorite, String streamId) {


        disposables.add(api.getMatrix(streamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponsePayload>() {
                    @Override
                    public void accept(@NonNull ResponsePayload responseObjectApiCall) throws Exception {
                        bus.post(new WmsTokenEvent(isFavorite, responseObjectApiCall));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        errorHandler.accept(throwable);
                    }
                })
        );
    }


    /**
     * Without forceReload, a check made less than PREMIUM_CHECK_INTERVAL ago reuses the stored
     * isSubscribed flag. Otherwise it stamps lastPremiumCheckedTs, then reports false for a
     * missing userId, or refreshes the token and, on success, asks the API whether the
     * subscription is active.
     */
    public void refreshSubscription(final Context context, final boolean forceReload) {

        // Stays false when forceReload is true, which sends the call down the network path.
        boolean assumePremium = false;
        if (!forceReload) {
            // Example: if the interval were 60000 ms and the last check was 1000 ms ago, 1000 <
            // 60000 and the cached flag is used. A missing timestamp reads as 0, so the difference
            // is the whole epoch time and a new check runs. A clock moved backwards gives a
            // negative difference, which also counts as recent.
            SharedPreferences checkPreferences = context.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
            // The stored subscription state is reused while the last check is recent enough
            assumePremium = checkPreferences != null && new Date().getTime()
                    - checkPreferences.getLong("lastPremiumCheckedTs", 0L) < PremiumConfig.PREMIUM_CHECK_INTERVAL.intValue();
        }

            final SharedPreferences preferences = context.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
            if (assumePremium) {
                // Defaults to false when no flag has been stored yet.
                boolean isPremium = preferences != null && preferences.getBoolean("isSubscribed", false);
                bus.post(new PremiumUserEvent(isPremium));
            } else {
                // A missing userId reads as an empty string, which the check below treats as no
                // user.
                final String userID = preferences != null ? preferences.getString("userId", "") : "";
                // The timestamp is written before any network call. So even a failed or still
                // pending check counts as recent, and calls within the interval reuse the cached
                // flag instead of retrying.
                preferences
                        .edit()
                        .putLong("lastPremiumCheckedTs", new Date().getTime())
                        .commit();
                // With no user id there is nothing to check. It reports not premium and stores
                // false, so the cached path agrees on later calls.
                if (userID.isEmpty()) {
                    bus.post(new PremiumUserEvent(false));
                    preferences
                            .edit()
                            .putBoolean("isSubscribed", false)
                            .commit();
                } else {
                    // A missing refresh token is sent as an empty string, and the refresh response
                    // decides the outcome.
                    final String refreshToken = preferences.getString("refreshToken", "");
                    final String accessToken = preferences.getString("accessToken","");
                    // This callback-style call is not added to disposables, so disposing them does
                    // not cancel it or stop its callbacks.
                    ApiClient.INSTANCE.refreshToken(refreshToken,new ApiCallback<LoginResponseModel>() {

                        @Override
                        public void onFailure(ApiCall<LoginResponseModel> apiCall, Throwable throwable) {
                            // Any failure of the refresh call itself is treated as not premium.
                            bus.post(new PremiumUserEvent(false));
                            preferences
                                    .edit()
                                    .putBoolean("isSubscribed", false)
                                    .commit();
                        }

                        @Override
                        public void onResponse(ApiCall<LoginResponseModel> apiCall, ApiResponse<LoginResponseModel> apiResponse) {
                            // The subscription is queried only when the refresh succeeds, returns
                            // a body, reports no error and yields a non-empty access token. Each
                            // failed condition has its own else branch, and each of those posts
                            // false and stores false.
                            if (apiResponse.isSuccessful()) {
                                final LoginResponseModel loginResponseModel = apiResponse.body;
                                if(loginResponseModel != null) {
                                    if (!loginResponseModel.isError()) {
                                        // The new token pair is committed before the subscription
                                        // request, so later reads of the preferences see the
                                        // refreshed values.
                                        SharedPreferences.Editor editor =preferences.edit();
                                        editor.putString("accessToken", loginResponseModel.getAccessToken());
                                        editor.putString("refreshToken",loginResponseModel.getRefreshToken());
                                        editor.commit();
                                        // getAccessToken() must not return null here, because
                                        // isEmpty() is called on it directly.
                                        if(!loginResponseModel.getAccessToken().isEmpty() ){
                                            // Both consumers use kind 0, which casts the owner
                                            // back to this manager, posts on bus and stores
                                            // isSubscribed. UserSessionManager.this is needed
                                            // because plain this inside the anonymous callback
                                            // refers to the callback.
                                            Disposable disposable = api.isSubscriptionActive(userID, loginResponseModel.getAccessToken())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new SubscriptionResultConsumer(UserSessionManager.this, preferences, 0),
                                                            new SubscriptionFailureConsumer(UserSessionManager.this, preferences, 0));
                                            // Tracked so that disposing the shared container
                                            // cancels a pending subscription check.
                                            disposables.add(disposable);

                                        }else {
                                            // An empty access token means no subscription request
                                            // is made.
                                            bus.post(new PremiumUserEvent(false));
                                            preferences
                                                    .edit()
                                                    .putBoolean("isSubscribed", false)
                                                    .commit();
                                        }
                                    }else {
                                        // The server reported an error inside the login response
                                        // body.
                                        bus.post(new PremiumUserEvent(false));
                                        preferences
                                                .edit()
                                                .putBoolean("isSubscribed", false)
                                                .commit();
                                    }
                                } else {
                                    // The status was successful but there was no body to read.
                                    bus.post(new PremiumUserEvent(false));
                                    preferences
                                            .edit()
                                            .putBoolean("isSubscribed", false)
                                            .commit();
                                }
                            }else {
                                // The refresh returned a non-successful HTTP status, for example
                                // 401 or 500.
                                bus.post(new PremiumUserEvent(false));
                                preferences
                                        .edit()
                                        .putBoolean("isSubscribed", false)
                                        .commit();
                            }
                        }
                    });

                }
            }
        }
}
