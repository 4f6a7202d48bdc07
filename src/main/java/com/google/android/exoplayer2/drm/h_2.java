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
 * Compiler-made task with two strings. 3: the DAI bridge's stream request (b the stream request's
 * JSON, c the content's URL), made on the controller that init built. 4: the IMA bridge's init,
 * which builds the ad player and the ads controller (b and c, the web SDK's and the ads' base URLs,
 * are the page's and unused here).
 */
public final class h_2 implements Runnable {
    public final Object a;
    public final String b;
    public final String c;
    public final int d;

    public h_2(Object a, String b, String c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (d) {
            case 3: {
                DaiWebBridge bridge = (DaiWebBridge) a;
                DaiAdsController controller = bridge.controller;
                ads.stream.request.StreamRequest source;
                try {
                    source = bridge.streamHandler.parseStreamRequest(new JSONObject(b));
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
                request.setContentUrl(c);
                controller.callback = new ControllerCallback(bridge);
                controller.adsLoader.addAdErrorListener(controller);
                controller.adsLoader.addAdsLoadedListener(controller);
                controller.streamId = controller.adsLoader.requestStream(request);
                return;
            }
            case 4: {
                ImaJsBridge bridge = (ImaJsBridge) a;
                bridge.sdkSettings = bridge.sdkFactory.createImaSdkSettings();
                bridge.videoPlayer = new WebVideoAdPlayer(bridge.lifecycle, bridge.playerFactory, bridge.cueSink,
                        bridge.playerState, bridge.playerRegistry, new SourceHub());
                bridge.adsController = new AdsController(bridge, bridge.videoPlayer);
                return;
            }
            default:
                throw new IllegalArgumentException("task " + d);
        }
    }
}
