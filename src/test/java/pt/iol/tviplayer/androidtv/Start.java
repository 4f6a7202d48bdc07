package pt.iol.tviplayer.androidtv;

import java.io.IOException;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubs.server.StandInServer;

/**
 * The program's start on this machine: starts the stand-in back-end server, points the app at it
 * (system property api.base.url), runs StartApp under Robolectric, stops the server, then exits
 * (Robolectric leaves a non-daemon thread behind).
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws IOException {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result;
        try (StandInServer server = StandInServer.start()) {
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("analytics.gateway.url", server.baseUrl() + "analytics/");
            System.out.println("stand-in server: " + server.baseUrl());
            if (System.getProperty("start.country") != null) {
                server.setCountry(System.getProperty("start.country"));
            }
            result = new JUnitCore().run(StartApp.class);
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println((result.getRunCount() - result.getFailureCount()) + " passed, "
                + result.getFailureCount() + " failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
