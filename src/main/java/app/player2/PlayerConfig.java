/*
 * Holds player setup objects as final fields assigned once in the constructor: the context, the
 * WebView, two CastManager references, a logger and a request JSON mapper. It has no behaviour of
 * its own.
 */
package app.player2;

import android.content.Context;
import android.webkit.WebView;

import app.media2.MediaUtils;

import cast.CastManager;

import gateway.ClientGateway;

import json.RequestJsonMapper;

import logging.PlayerLogger;

public final class PlayerConfig {
    public final Context context;
    public final WebView webView;
    public final CastManager gateway;
    public final PlayerLogger logger;
    /**
     * Taken from the sixth constructor argument, while gateway comes from the fourth; both are
     * CastManager instances.
     */
    public final CastManager executor;
    public final RequestJsonMapper settings;

    public PlayerConfig(
            Context context,
            WebView webView,
            ClientGateway clientGateway,
            CastManager gateway,
            PlayerLogger logger,
            CastManager executor,
            CastManager executor2,
            MediaUtils mediaUtils,
            RequestJsonMapper settings) {
        this.context = context;
        this.webView = webView;
        this.gateway = gateway;
        this.logger = logger;
        this.executor = executor;
        this.settings = settings;
    }
}
