package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.HolderEvent;
import app.ads.event.SourceEvent;
import app.events.MetadataEvent;

import base.ClientScope;

import visitors.OnMetadataCueParsedListener;
import visitors.OnMetaListener;

/**
 * Dispatches {@link MetadataEvent} events to the matching listeners.
 */
public final class StateEventDispatcher extends FilteredEventListener {
    public StateEventDispatcher(
            Handler handler,
            ActionEventDispatcher actionDispatcher,
            AdEventDispatcher adDispatcher
    ) {
        // An empty array goes to the superclass here, whereas DiagnosticDispatcher passes ERROR
        // and WARNING.
        super(handler, actionDispatcher, adDispatcher,
                    new MetadataEvent[0]);
    }

    @Override
    public void onEvent(Enum event, Set listeners, ClientScope obj) {
        // Only META and METADATA_CUE_PARSED are handled; other constants pass through with no delivery. The
        // payload must match the case's event type, or the cast throws ClassCastException.
        switch ((MetadataEvent) event) {
            case META:
                SourceEvent sourceEvent = (SourceEvent) obj;
                for (OnMetaListener listener : (Set<OnMetaListener>)listeners) {
                    listener.onMeta(sourceEvent);
                }
                break;
            case METADATA_CUE_PARSED:
                HolderEvent holderEvent = (HolderEvent) obj;
                for (OnMetadataCueParsedListener listener : (Set<OnMetadataCueParsedListener>)listeners) {
                    listener.onMetadataCueParsed(holderEvent);
                }
                break;
        }
    }
}
