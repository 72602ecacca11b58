/*
 * Starts an AppServer once per process and writes its base URL into the url_config preferences
 * under both host names before ReaderApplication.onCreate runs. Tests then use await to pump the
 * main looper while background threads answer. They use record to wrap an endpoint's existing
 * handler and collect one request parameter.
 */
package com.pelratec.discover;

import android.os.Looper;

import com.pelratec.ReaderApplication;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/**
 * The app pointed at an in-process server stand-in (its own host and the ranking site) before it
 * starts; tests of the discover and community parts run in it.
 */
public class ServerTestApp extends ReaderApplication {

    /** One server for the whole run: the app's URL settings are read once per process. */
    public static AppServer server;

    @Override
    public void onCreate() {
        try {
            // Robolectric creates a new application for each test, so this check keeps one server
            // for all of them.
            if (server == null) {
                server = new AppServer().start();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String url = server.baseUrl();
        // commit, not apply, writes the setting synchronously before super.onCreate starts the
        // app.
        getSharedPreferences("url_config", MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"" + url
                        + "\"},{\"name\":\"shenma\",\"value\":\"" + url + "\"}]}").commit();
        super.onCreate();
    }

    /** Runs the main looper until the condition holds (network and pool threads work meanwhile). */
    public static void await(BooleanSupplier condition) {
        // Sets a 30 s deadline; the condition is checked before each wait, so a condition that
        // already holds returns without idling.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            // Idling runs whatever other threads have posted to the main looper; the 20 ms sleep
            // gives those threads time to work.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The values of one parameter in the requests to an endpoint from now on; the endpoint answers as before. */
    public static List<String> record(String pathSuffix, String param) {
        // Synchronized because the server's threads add to the list while the test reads it.
        List<String> values = Collections.synchronizedList(new ArrayList<>());
        // The current handler is captured first so the wrapper can forward to it; calling record
        // twice on one path chains the wrappers.
        AppServer.Handler answer = server.handler(pathSuffix);
        server.on(pathSuffix, r -> {
            values.add(r.param(param));
            return answer.handle(r);
        });
        return values;
    }
}
