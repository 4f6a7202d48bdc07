package device;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.internal.zzn;
import com.google.android.gms.internal.cast.zzbd;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's cast service (Play services, which Robolectric has none of): a shadow
 * of CastContext whose shared instance's session manager, once a cast device is there, starts a
 * cast session when the app selects a route that carries a cast device, and ends it when the
 * route is unselected, telling the session listeners (the session itself is not handed on: there
 * is no receiver to connect).
 * addDevice publishes a cast device's route to the media router, as the service's route provider
 * does.
 */
@Implements(CastContext.class)
public class CastService {
    private static CastContext shared;
    private static HostSessionManager sessionManager;

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        // One per application: Robolectric makes a new one for each test.
        if (shared == null || sessionManager.application != context.getApplicationContext()) {
            shared = create(CastContext.class, 5);
            sessionManager = new HostSessionManager(context.getApplicationContext());
        }
        return shared;
    }

    /**
     * The context is made without the service's options and modules.
     */
    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<?> providers, zzbd router,
            zzn client) {
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * Publishes a cast device's route (remote playback) named friendlyName to the media router.
     */
    public static void addDevice(Context context, String friendlyName) {
        // The device's id, address (none), name, model, version, port, icons and capabilities.
        CastDevice device = create(CastDevice.class, 17, "device-" + friendlyName.hashCode(), "", friendlyName,
                "Receiver", "1", 8009, new ArrayList<>(), CastDevice.CAPABILITY_VIDEO_OUT, -1, null, null, 0, null,
                null, null, false, null);
        Bundle extras = new Bundle();
        device.putInBundle(extras);
        IntentFilter remote = new IntentFilter();
        remote.addCategory("android.media.intent.category.REMOTE_PLAYBACK");
        MediaRouteProvider provider = new MediaRouteProvider(context) {
        };
        provider.setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(device.getDeviceId(), friendlyName)
                        .addControlFilter(remote).setExtras(extras)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setConnectionState(MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED)
                        .setEnabled(true).build())
                .build());
        getSharedInstance(context);
        sessionManager.follow();
        sessionManager.router.addProvider(provider);
    }

    /**
     * Calls the library's own constructor of that many parameters (not public).
     */
    static <T> T create(Class<T> type, int count, Object... arguments) {
        try {
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == count) {
                    constructor.setAccessible(true);
                    return type.cast(constructor.newInstance(arguments.length == 0 ? new Object[count] : arguments));
                }
            }
            throw new IllegalStateException(type.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The session manager: one cast session at a time, from a selected cast route.
     */
    static final class HostSessionManager extends SessionManager {
        final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();
        final Context application;
        MediaRouter router;
        boolean connected;

        HostSessionManager(Context context) {
            super(null, context);
            application = context;
        }

        /**
         * From the first cast device on, follows the router's selection of cast routes.
         */
        void follow() {
            if (router != null) {
                return;
            }
            MediaRouteSelector remote = new MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK").build();
            // The router keeps its callbacks only while its instance is held.
            router = MediaRouter.getInstance(application);
            router.addCallback(remote, new MediaRouter.Callback() {
                @Override
                public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                    if (CastDevice.getFromBundle(route.getExtras()) != null) {
                        connected = true;
                        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                            listener.onSessionStarting(null);
                            listener.onSessionStarted(null, route.getId());
                        }
                    }
                }

                @Override
                public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
                    if (connected) {
                        connected = false;
                        for (SessionManagerListener<CastSession> listener : new ArrayList<>(listeners)) {
                            listener.onSessionEnding(null);
                            listener.onSessionEnded(null, 0);
                        }
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends com.google.android.gms.cast.framework.Session> void addSessionManagerListener(
                SessionManagerListener<T> listener, Class<T> type) {
            listeners.add((SessionManagerListener<CastSession>) listener);
        }

        @Override
        public <T extends com.google.android.gms.cast.framework.Session> void removeSessionManagerListener(
                SessionManagerListener<T> listener, Class<T> type) {
            listeners.remove(listener);
        }

        @Override
        public CastSession getCurrentCastSession() {
            return null;
        }
    }
}
