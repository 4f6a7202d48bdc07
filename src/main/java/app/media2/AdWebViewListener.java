/*
 * Switches a WebView to software rendering in response to ad events: the constructor registers the
 * listener with the ad and session dispatchers, and the ad break end and ad skipped callbacks then
 * decide whether to change the layer type.
 */
package app.media2;

import android.webkit.WebView;

import app.events.AdEvent2;
import app.events.SetupEvent;

import app.ads.event.OffsetEvent;
import app.ads.event.RateEvent;
import app.ads.event.TitleEvent;

import visitors.AdBreakEndListener;
import visitors.AdSkippedListener;
import visitors.ReadyListener;

import player.events.PlayerEventSink;

import app.player2.AdEventListener;
import event.dispatch.AdEventDispatcher;
import event.dispatch.SessionDispatcher;

public final class AdWebViewListener implements AdBreakEndListener, AdSkippedListener, ReadyListener {
   public final WebView webView;

   public AdWebViewListener(WebView webView, PlayerEventSink eventSink, AdEventListener adEventListener, AdEventDispatcher adEventDispatcher, SessionDispatcher sessionDispatcher) {
      this.webView = webView;
      // Registration happens in the constructor, so callbacks can arrive as soon as the
      // dispatchers fire these events.
      adEventDispatcher.addListener(AdEvent2.AD_BREAK_END, this);
      adEventDispatcher.addListener(AdEvent2.AD_SKIPPED, this);
      sessionDispatcher.addListener(SetupEvent.READY, this);
   }

   @Override
   public final void onAdBreakEnd(OffsetEvent event) {
      // Only an offset of exactly 1 triggers the switch; setLayerType(1, null) selects
      // View.LAYER_TYPE_SOFTWARE.
      if (event.offset == 1) {
         this.webView.setLayerType(1, null);
      }
   }

   @Override
   public final void onReady(RateEvent rateEvent) {
   }

   @Override
   public final void onAdSkipped(TitleEvent titleEvent) {
      String mimeType = titleEvent.title;
      // These are exact, case-sensitive matches on two titles; any other value, null included,
      // leaves the layer type untouched.
      boolean shouldUseSoftwareRendering = "application/javascript".equals(mimeType) || "vpaid-js".equals(mimeType);
      if (shouldUseSoftwareRendering) {
         this.webView.setLayerType(1, null);
      }

   }
}
