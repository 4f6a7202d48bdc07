/*
 * Acts on the result of a country lookup for one live item. An error goes to the manager's error
 * handler. A country of "pt" combined with one of three known channel titles posts a channel-code
 * event. Every other case posts an event that allows playback, carrying the item and its card.
 */
package dispatch;

import androidx.leanback.widget.Presenter;

import io.reactivex.functions.BiConsumer;

import java.util.Objects;

import events.AllowPlayerEvent;
import events.ChannelCodeEvent;

import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

/**
 * The country check of a live channel chosen on the home screen: receives the country code that
 * the back-end sees (getgcc/countrycode) for the manager, the channel and its card.
 */
public final class ChannelPostCallback implements BiConsumer {
    /**
     * Untyped holders for the manager, the live item and the view holder, in that order. accept
     * casts them, so a wrong type fails there with ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object p1, Object p2) {
        TVIPlayerManager tviPlayerManager = (TVIPlayerManager) this.first;
        LiveItem liveItem = (LiveItem) this.second;
        Presenter.ViewHolder viewHolder = (Presenter.ViewHolder) this.third;
        String country = (String) p1;
        Throwable error = (Throwable) p2;
        // Throws NullPointerException before either branch uses the manager.
        Objects.requireNonNull(tviPlayerManager);
        if (error != null) {
            tviPlayerManager.errorHandler.accept(error);
        } else if ("pt".equals(country)) {
            // Each channel matches on its display title or on its code-form constant, and the
            // posted event always carries the code form.
            if ("TVI Direct".equals(liveItem.getTitulo()) || "TVI_REALITY".equals(liveItem.getTitulo())) {
                tviPlayerManager.eventBus.post(new ChannelCodeEvent("TVI_REALITY"));
            } else if ("TVI Fic\u00e7\u00e3o".equals(liveItem.getTitulo()) || "TVI_FICCAO".equals(liveItem.getTitulo())) {
                tviPlayerManager.eventBus.post(new ChannelCodeEvent("TVI_FICCAO"));
            } else if ("V+ TVI".equals(liveItem.getTitulo()) || "TVI_VMAIS".equals(liveItem.getTitulo())) {
                tviPlayerManager.eventBus.post(new ChannelCodeEvent("TVI_VMAIS"));
            } else {
                tviPlayerManager.eventBus.post(new AllowPlayerEvent(viewHolder, liveItem));
            }
        } else {
            tviPlayerManager.eventBus.post(new AllowPlayerEvent(viewHolder, liveItem));
        }
    }

    public ChannelPostCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
