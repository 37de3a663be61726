package com.garnerel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.room.Room;

import com.garnerel.Activity.LoginActivity;
import com.garnerel.Activity.MainActivity;
import com.garnerel.Activity.SplashScreenActivity;
import com.garnerel.DB.MyDatabase;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import driverapi.DriverApiServer;

import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared test set-up: the stub driver API, the app started as its launcher starts it, a logged-in driver. */
public final class AppTest {

    public static final String EMAIL = "driver@example.com";
    public static final String PASSWORD = "driver123";

    private static HttpServer failing;

    private AppTest() {
    }

    /**
     * Stops the stub server and answers every request on its port with this HTTP status and the given
     * body, as a failing server does, until the next host() brings the stub back.
     */
    public static void failWith(int code, String body) {
        DriverApiServer server = host();
        server.stop();
        try {
            failing = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), URI.create(server.baseUrl()).getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(code, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        failing.start();
    }

    /**
     * The stub server, with the host made to look like a device to Retrofit, which then answers on the
     * main thread as it does there (it tells a device by java.vm.name).
     */
    public static DriverApiServer host() {
        if (failing != null) {
            failing.stop(0);
            failing = null;
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        return DriverApiServer.shared();
    }

    /** The stub server reseeded, the launcher's preference handles bound and the app's database open. */
    public static DriverApiServer start() {
        DriverApiServer server = host();
        server.reset();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        LoginActivity.database = Room.databaseBuilder(context, MyDatabase.class, "app_db").fallbackToDestructiveMigration().build();
        return server;
    }

    /** As start(), with the driver logged in and on duty as login and the duty switch leave loginpref. */
    public static DriverApiServer startLoggedIn() {
        DriverApiServer server = start();
        SplashScreenActivity.loginPreferences.edit()
                .putString("apitokenKey", server.login(EMAIL, PASSWORD))
                .putString("driveridKey", "1")
                .putString("loggedKey", "true")
                .putString("ondutyKey", "online")
                .commit();
        return server;
    }

    /** Runs work on another thread and returns its result: Room refuses the main thread. */
    public static <T> T offMain(Callable<T> work) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } catch (ExecutionException | InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    /** As startLoggedIn(), with the task table filled from the API as home's fetchTaskList fills it. */
    public static MainActivity startWithTasks() {
        startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.fetchTaskList(main);
        waitUntil(() -> main.taskAdapter != null);
        return main;
    }

    /** The text of the snackbar on screen, or null; then lets it go, so the next one shows alone. */
    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text == null ? null : text.getText().toString();
    }

    /** Runs the main looper until done holds: Retrofit answers on OkHttp's threads here. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
