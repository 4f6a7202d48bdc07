package transport;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import gateway.ServiceConfig;
import logging.Logger;
import util.NamedThreadFactory;

/**
 * Posts the client's JSON reports to the gateway, one at a time on its own thread, in the order
 * they are given. Each request has an id until it is sent, by which it can be cancelled.
 */
public class HttpTransport {
    public final ServiceConfig gateway;
    public final Logger logger;
    public final ExecutorService sender = Executors.newSingleThreadExecutor(new NamedThreadFactory("AnalyticsTransport"));
    public final Map<Integer, Future<?>> pending = new ConcurrentHashMap<>();
    public final AtomicInteger lastId = new AtomicInteger();

    public HttpTransport(ServiceConfig gateway, Logger logger) {
        this.gateway = gateway;
        this.logger = logger;
    }

    /** Posts body to the gateway URL + path; returns the request's id. */
    public int send(String path, JSONObject body) {
        int id = lastId.incrementAndGet();
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        FutureTask<Void> request = new FutureTask<>(() -> {
            pending.remove(id);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(gateway.gatewayUrl + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
                if (connection.getResponseCode() != 200) {
                    logger.log("gateway answered " + connection.getResponseCode() + " to " + path, 3);
                }
                connection.disconnect();
            } catch (IOException e) {
                logger.log("report to " + path + " not sent: " + e, 3);
            }
        }, null);
        pending.put(id, request);
        sender.execute(request);
        return id;
    }

    /**
     * Asks the gateway which IP families reach it: family 4 or 5 (IPv4, IPv6), with the probe's
     * parameters.
     */
    public int startProbe(j0.ProbeConfig config, int family, Object listener, Object options) {
        JSONObject body = new JSONObject(config.params);
        try {
            body.put("family", family == 4 ? "ipv4" : "ipv6");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return send("probe", body);
    }

    public void cancel(int id) {
        Future<?> request = pending.remove(id);
        if (request != null) {
            request.cancel(false);
        }
    }

    public void shutdown() {
        sender.shutdown();
    }
}
