package com.google.android.exoplayer2.drm;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.StreamRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads2.ControllerCallback;
import app.ads2.DaiAdsController;
import app.ads2.DaiWebBridge;
import app.source.SourceHub;
import ima.bridge.AdsController;
import ima.bridge.ImaJsBridge;
import ima.bridge.WebVideoAdPlayer;

/**
 * Compiler-made task with two strings. 3: the DAI bridge's stream request (arg the stream
 * request's JSON, url the content's URL), made on the controller that init built. 4: the IMA
 * bridge's init, which builds the ad player and the ads controller (arg and url, the web SDK's and
 * the ads' base URLs, are the page's and unused here).
 */
public final class DaiRequestOrImaInitTask implements Runnable {
    public final Object target;
    public final String arg;
    public final String url;
    public final int kind;

    public DaiRequestOrImaInitTask(Object target, String arg, String url, int kind) {
        this.target = target;
        this.arg = arg;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                DaiWebBridge bridge = (DaiWebBridge) target;
                DaiAdsController controller = bridge.controller;
                ads.stream.request.StreamRequest source;
                try {
                    source = bridge.streamHandler.parseStreamRequest(new JSONObject(arg));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (source == null || controller == null) {
                    return;
                }
                ImaSdkFactory factory = controller.sdkFactory;
                StreamRequest request = source.assetKey != null
                        ? factory.createLiveStreamRequest(source.assetKey, source.apiKey)
                        : factory.createVodStreamRequest(source.cmsId, source.videoId, source.apiKey);
                request.setFormat(StreamRequest.StreamFormat.valueOf(source.streamType.name()));
                request.setAdTagParameters(source.adTagParameters);
                request.setContentUrl(url);
                controller.callback = new ControllerCallback(bridge);
                controller.adsLoader.addAdErrorListener(controller);
                controller.adsLoader.addAdsLoadedListener(controller);
                controller.streamId = controller.adsLoader.requestStream(request);
                return;
            }
            case 4: {
                ImaJsBridge bridge = (ImaJsBridge) target;
                bridge.sdkSettings = bridge.sdkFactory.createImaSdkSettings();
                bridge.videoPlayer = new WebVideoAdPlayer(bridge.lifecycle, bridge.playerFactory, bridge.cueSink,
                        bridge.playerState, bridge.playerRegistry, new SourceHub());
                bridge.adsController = new AdsController(bridge, bridge.videoPlayer);
                return;
            }
            default:
                throw new IllegalArgumentException("task " + kind);
        }
    }
}
