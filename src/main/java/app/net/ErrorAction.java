package app.net;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.event.HideProgressDialogEvent;
import app.event.RetrofitErrorEvent;
import app.media2.MediaUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import m5.g0_2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Rx error consumer that always logs the error and hides the progress dialog before any further
 * event.
 */
public class ErrorAction implements Consumer<Throwable> {
    public final SharedPreferences prefs;
    public final EventBus eventBus;

    public ErrorAction(SharedPreferences prefs, EventBus eventBus) {
        this.prefs = prefs;
        this.eventBus = eventBus;
    }

    /**
     * Assigned after construction by the provider. If it is still null, parsing throws and the
     * catch below only logs it.
     */
    public Gson gson;

    @Override
    public void accept(Throwable error) {
        Log.e("StreamApp", "ErrorAction accept", error);
        eventBus.post(new HideProgressDialogEvent());
        if (error instanceof IOException)
            eventBus.post(new RetrofitErrorEvent(error));
        else if (error instanceof HttpException) {
            HttpException he = (HttpException) error;
            g0_2 errorBody = he.c.c;
            // An HTTP error without a body posts nothing beyond hiding the dialog.
            if (errorBody == null) return;
            int code = he.b;
            // Only 401 and 403 bodies are inspected; other HTTP codes post no error event.
            if (code == 401 || code == 403)
                try {
                    JsonElement json = gson.fromJson(errorBody.f(), JsonElement.class);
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
        // A 401 with access_denied posts false and a 403 with access_locked posts true. Otherwise
        // false is posted only when no refresh_token is stored or it is empty.
        if (he.b == 401 && jo.get("error").getAsString().equals("access_denied"))
            eventBus.post(new MediaUtils(false));
        else if (he.b == 403 && jo.get("error").getAsString().equals("access_locked"))
            eventBus.post(new MediaUtils(true));
        else if (TextUtils.isEmpty(prefs.getString("refresh_token", "")))
            eventBus.post(new MediaUtils(false));
    }
}
