package com.google.android.exoplayer2.analytics;

import androidx.leanback.widget.Presenter;

import io.reactivex.functions.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

import events.AllowLivePlayerEvent;
import events.LiveBlockEvent;
import http.ApiResponse;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

/**
 * Receives the live-rights answer of TVIPlayerManager.fetchLiveStream: a 403 with a known code
 * blocks the channel with that code's message, any other answer lets it play, and a failed
 * request or an unreadable 403 goes to the manager's error handler.
 */
public final class LiveRightsConsumer implements BiConsumer<ApiResponse<Object>, Throwable> {
    public final TVIPlayerManager manager;
    public final LiveItem liveItem;
    public final Presenter.ViewHolder viewHolder;

    public LiveRightsConsumer(TVIPlayerManager manager, LiveItem liveItem, Presenter.ViewHolder viewHolder) {
        this.manager = manager;
        this.liveItem = liveItem;
        this.viewHolder = viewHolder;
    }

    @Override
    public void accept(ApiResponse<Object> response, Throwable error) throws Exception {
        if (error != null) {
            manager.errorHandler.accept(error);
            return;
        }
        String messageType = null;
        if (response.response.code() == 403 && response.errorBody != null) {
            try {
                switch (new JSONObject(response.errorBody.string()).optString("code")) {
                    case "100": messageType = "geoblock0"; break;
                    case "101": messageType = "geoblock1"; break;
                    case "200": messageType = "login"; break;
                    case "201": messageType = "subscribe"; break;
                    case "300": messageType = "block"; break;
                    default: break;
                }
            } catch (JSONException e) {
                // An unreadable answer neither blocks nor lets the channel play.
                manager.errorHandler.accept(e);
                return;
            }
        }
        if (messageType != null) {
            manager.eventBus.post(new LiveBlockEvent(messageType));
        } else {
            manager.eventBus.post(new AllowLivePlayerEvent(liveItem, viewHolder));
        }
    }
}
