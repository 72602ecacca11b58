/*
 * Runs UpdateService under Robolectric's ServiceController against two HTTP servers and reads the
 * file it saves. The helper download builds the intent and binds to get the service's binder. It
 * sets the callback before startCommand, so any result from the download has a receiver, and then
 * polls until the callback has fired. One test uses ShellTestApp's server; the other starts a JDK
 * HttpServer that sends the body chunked, so the response has no Content-Length.
 */
package com.pelratec.common.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pelratec.common.ShellTestApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.ShellApi;

/** The bound update service downloads the package from the server and reports success to its binder's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class UpdateServiceTest {

    /** Starts the bound service on a package and waits for its callback: "success" or "fail". */
    private static String download(String url, int newestVersion) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class)
                .putExtra("downloadUrl", url)
                .putExtra("newestVersion", newestVersion);
        // create() runs only onCreate; onBind and startCommand are then called by hand, binding
        // first so the callback is set before the download starts.
        ServiceController<UpdateService> controller = Robolectric.buildService(UpdateService.class, intent).create();
        // Stays null until onSuccess or onFail runs, which is what the await below polls for;
        // onProgress is ignored.
        AtomicReference<String> result = new AtomicReference<>();
        ((UpdateService.UpdateServiceBinder) controller.get().onBind(intent)).setCallback(new UpdateService.BindCallback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onSuccess() {
                result.set("success");
            }

            @Override
            public void onFail() {
                result.set("fail");
            }
        });
        // Passes flags 0 and start id 1 to onStartCommand, which begins the download.
        controller.startCommand(0, 1);
        ShellTestApp.await("download", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void download_savesTheServersPackageAndReportsSuccess() throws Exception {
        ShellTestApp.server.state.put(ShellApi.UPDATE_PACKAGE, "package v2 bytes");
        assertEquals("success", download(ShellTestApp.server.baseUrl() + "/shell/download/update.apk", 2));
        // The service saves the package as new.apk in the app's external files dir, and the file's
        // bytes must equal what the server sent.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "new.apk");
        assertEquals("package v2 bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void download_ofAPackageSentWithoutLength_isSavedAndReportsSuccess() throws Exception {
        // a server streaming the package chunked, so the response has no Content-Length
        HttpServer streaming = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        streaming.createContext("/update.apk", ex -> {
            // A length of 0 makes HttpServer send the body chunked, so the client sees no
            // Content-Length and must read until the stream ends.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream os = ex.getResponseBody()) {
                os.write("package v3 bytes".getBytes(StandardCharsets.UTF_8));
            }
        });
        streaming.start();
        try {
            assertEquals("success", download("http://127.0.0.1:" + streaming.getAddress().getPort() + "/update.apk", 3));
            File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "new.apk");
            assertEquals("package v3 bytes", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Stopping in finally frees the server's port and thread even when an assertion fails.
            streaming.stop(0);
        }
    }
}
