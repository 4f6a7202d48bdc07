/*
 * Lets the controller pass a synthetic IMA ad event of a chosen type, such as pause or resume,
 * through its own onAdEvent handling.
 */
package app.ads2;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;

import java.util.Map;

public final class AdEventWrapper implements AdEvent {
    public final DaiAdsController owner;
    public final AdEvent.AdEventType type;

    public AdEventWrapper(DaiAdsController controller, AdEvent.AdEventType eventType) {
        this.owner = controller;
        this.type = eventType;
    }

    @Override
    public Ad getAd() {
        // Looked up when called, so the controller's stream manager must already be set by then.
        return this.owner.streamManager.getCurrentAd();
    }

    @Override
    public AdEvent.AdEventType getType() {
        return this.type;
    }

    @Override
    public Map<String, String> getAdData() {
        return null;
    }
}
