package analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.conviva.api.ConvivaException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import gateway.ServiceConfig;
import j0.ActivityCallbacks;
import logging.Logger;
import model.ClientConfig;
import model.ClientSettings;
import platform.AndroidSystemInterface;
import session.SessionManager2;
import t0.CacheRegistry;
import transport.HttpTransport;

/**
 * The analytics client: opens the sessions, runs their tasks one at a time and sends their reports
 * to the gateway of the settings.
 */
public class ClientInstance {
    public final ClientConfig config;
    public ClientSettings settings;
    public final String customerKey;
    public final String instanceId = UUID.randomUUID().toString();
    public Logger logger;
    public final TaskRunner taskRunner = new TaskRunner();
    public final SessionManager2 sessionManager = new SessionManager2();
    public ServiceConfig serviceConfig;
    public HttpTransport probe;
    public int ipv4Id = -1;
    public int ipv6Id = -1;
    public int probeId = -1;
    public int lastSeq;
    public ActivityCallbacks activityCallbacks;
    /** What every app event carries to say whose it is. */
    public Map<String, Object> sessionInfo = new HashMap<>();
    public boolean released;

    public ClientInstance(ClientConfig config, ClientSettings settings, String customerKey) {
        this.config = config;
        this.settings = settings;
        this.customerKey = customerKey;
        this.logger = settings.getLogger();
        CacheRegistry.logger = logger;
        serviceConfig = new ServiceConfig(settings.gatewayUrl);
        probe = new HttpTransport(serviceConfig, logger);
        Context context = ((AndroidSystemInterface) config.systemInterface).context;
        activityCallbacks = new ActivityCallbacks((Application) context.getApplicationContext());
        sessionInfo.put("cid", customerKey);
        sessionInfo.put("clid", clientId());
        sessionInfo.put("iid", instanceId);
    }

    public boolean isActive() {
        return !released;
    }

    public String getHost() {
        return serviceConfig.gatewayHost;
    }

    /** The id of this device's client, kept across starts. */
    public String clientId() {
        SharedPreferences preferences = ((AndroidSystemInterface) config.systemInterface).context
                .getSharedPreferences("video_analytics", Context.MODE_PRIVATE);
        String id = preferences.getString("clid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("clid", id).apply();
        }
        return id;
    }

    public void cancelRequest(int id) {
        probe.cancel(id);
    }

    public ExtendedPlayerState createPlayerState() throws ConvivaException {
        if (!isActive()) {
            throw new ConvivaException("This instance of the client is not active.");
        }
        return new ExtendedPlayerState(settings);
    }

    /** Sends an event of the app, outside any session when sessionKey is -2. */
    public void sendAppEvent(int sessionKey, String name, Map attributes) throws ConvivaException {
        taskRunner.execute(() -> {
            JSONObject event = new JSONObject(sessionInfo);
            event.put("name", name).put("attr", new JSONObject(attributes == null ? new HashMap() : attributes));
            if (sessionKey != -2) {
                event.put("sid", sessionManager.sessionIds.get(sessionKey));
            }
            probe.send("event", event);
            return null;
        }, "Client.sendCustomEvent");
    }

    /**
     * Runs the client's tasks one at a time on the calling thread; a task's failure is thrown as a
     * ConvivaException named after the task.
     */
    public final class TaskRunner {
        public synchronized <T> T execute(Callable<T> task, String name) throws ConvivaException {
            if (released && !name.equals("Client.release")) {
                throw new ConvivaException(name + ": the client is released");
            }
            try {
                return task.call();
            } catch (ConvivaException e) {
                throw e;
            } catch (Exception e) {
                if (logger != null) {
                    logger.log(name + " failed: " + e, 4);
                }
                throw new ConvivaException(name + ": " + e);
            }
        }

        public <T> T run(Callable<T> task, String name) throws ConvivaException {
            return execute(task, name);
        }
    }
}
