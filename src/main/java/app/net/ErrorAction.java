/*
 * Turns a failed reactive network call into bus events. Every error is logged and dismisses the
 * progress dialog. Network I/O failures and non-HTTP errors are reported as RetrofitErrorEvent.
 * 401 and 403 responses are parsed as JSON and passed to handleAuthError, which decides whether to
 * post a LogoutEvent. Other HTTP status codes post nothing further. The gson field must be set
 * before an auth error arrives, and NetworkProvider assigns it right after construction.
 */
package app.net;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import account.LogoutEvent;

import events.HideProgressDialogEvent;
import events.RetrofitErrorEvent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class ErrorAction implements Consumer<Throwable> {
    public final SharedPreferences prefs;
    public final EventBus eventBus;

    public ErrorAction(SharedPreferences prefs, EventBus eventBus) {
        this.prefs = prefs;
        this.eventBus = eventBus;
    }

    public Gson gson;

    @Override
    public void accept(Throwable error) {
        Log.e("StreamApp", "ErrorAction accept", error);
        // Posted before branching, so the dialog is dismissed even when an HTTP error is otherwise
        // ignored.
        eventBus.post(new HideProgressDialogEvent());
        if (error instanceof IOException)
            eventBus.post(new RetrofitErrorEvent(error));
        else if (error instanceof HttpException) {
            HttpException he = (HttpException) error;
            ResponseBody errorBody = he.response().errorBody();
            // A missing error body ends handling silently, with no RetrofitErrorEvent posted.
            if (errorBody == null) return;
            int code = he.code();
            if (code == 401 || code == 403)
                try {
                    // Failures while reading or parsing the body are caught below and only logged,
                    // including a body that is not a JSON object when it reaches handleAuthError.
                    JsonElement json = gson.fromJson(errorBody.string(), JsonElement.class);
                    handleAuthError(json, he);
                } catch (IOException e) {
                    Log.e("StreamApp", "ErrorAction accept error instanceof IOException", e);
                } catch (Exception e) {
                    Log.e("StreamApp", "ErrorAction accept error instanceof HttpException", e);
                }
        } else
            eventBus.post(new RetrofitErrorEvent(error));
    }

    public final void handleAuthError(JsonElement json, HttpException he) {
        if (json == null || json.getAsJsonObject() == null)
            return;
        JsonObject jo = json.getAsJsonObject();
        String errorCode = jo.get("error") == null ? null : jo.get("error").getAsString();
        // A 401 with access_denied posts false and a 403 with access_locked posts true. Otherwise
        // false is posted only when no refreshToken is stored or it is empty.
        if (he.code() == 401 && "access_denied".equals(errorCode))
            eventBus.post(new LogoutEvent(false));
        else if (he.code() == 403 && "access_locked".equals(errorCode))
            eventBus.post(new LogoutEvent(true));
        else if (TextUtils.isEmpty(prefs.getString("refreshToken", "")))
            eventBus.post(new LogoutEvent(false));
    }
}
