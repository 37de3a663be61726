// Stand-in for the driver API server (https://driver-api.example/api/driver/v1/, what app.driver.DriverApi
// calls) and its uploads host (http://uploads.example/public/upload/...), neither of which is reachable here.
// Written from the app's callers: it answers every DriverApi path with the JSON its models read, computed
// from its state, which is seeded from driverapi/seed.json (task days are offsets from today). Serves the
// API under /api/driver/v1/ and the stored images under /public/upload/ on 127.0.0.1.
// Run alone: java -cp <test-classes>:<classes>:<gson.jar> driverapi.DriverApiServer [port]
package driverapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class DriverApiServer {
    private static final String API = "/api/driver/v1/";
    private static final String UPLOADS = "/public/upload/";
    private static final List<String> ENDPOINTS = Arrays.asList("login", "forgot-password", "change-password", "logout",
            "online-status-update", "offline-status-update", "drivers-all-assigned-task-list",
            "task-accept-decline-acknowledge", "task-start-cancel-status-update", "driver-arrive-cancel-status-update",
            "task-success-faild-status-update", "driver-task-history", "driver-delete-task-image",
            "driver-location-update", "add-task-signature-image");
    private static DriverApiServer shared;

    private final HttpServer server;
    private final int port;
    private boolean stopped;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private JsonObject statuses;
    private final Map<Integer, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> tasks = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<Integer, List<String>> locations = new HashMap<>();
    private int nextImageId;

    private DriverApiServer(HttpServer server) {
        this.server = server;
        this.port = server.getAddress().getPort();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), seeded. */
    public static DriverApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        DriverApiServer s = new DriverApiServer(http);
        s.reset();
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    /**
     * The one server of this JVM (tests share RetrofitClient's cached Retrofit): started on first use,
     * with the system properties driver.api.url and driver.uploads.url pointed at it, and started again on
     * the same port after stop(). Reseed with reset().
     */
    public static synchronized DriverApiServer shared() {
        if (shared == null || shared.stopped) {
            try {
                shared = start(shared == null ? 0 : shared.port);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("driver.api.url", shared.baseUrl());
            System.setProperty("driver.uploads.url", shared.uploadsUrl());
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        DriverApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("driver.api.url=" + s.baseUrl());
        System.out.println("driver.uploads.url=" + s.uploadsUrl());
    }

    public String baseUrl() {
        return uploadsUrl() + API;
    }

    public String uploadsUrl() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        stopped = true;
        server.stop(0);
    }

    /** Drops tokens, uploads and kept locations and reloads drivers and tasks from the seed file. */
    public synchronized void reset() {
        JsonObject seed;
        try (InputStreamReader in = new InputStreamReader(DriverApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        statuses = seed.getAsJsonObject("statuses");
        drivers.clear();
        tasks.clear();
        tokens.clear();
        files.clear();
        locations.clear();
        nextImageId = 1;
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            int id = d.get("driver_id").getAsInt();
            files.put(UPLOADS + "drivers/" + id + ".png", png(d.get("image_color").getAsString(), false));
            drivers.put(id, d);
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("task_id").getAsInt();
            LocalDate day = today.plusDays(t.remove("day").getAsInt());
            t.addProperty("scheduled_date_time", day + " " + t.remove("time").getAsString());
            t.addProperty("task_created_time", day.minusDays(1) + "T18:00:00.000000Z");
            JsonArray images = new JsonArray();
            for (JsonElement i : t.remove("images").getAsJsonArray()) {
                images.add(storeImage(id, png(i.getAsJsonObject().get("color").getAsString(), false),
                        i.getAsJsonObject().get("caption").getAsString()));
            }
            t.add("task_image", images);
            if (t.get("is_signature").getAsInt() == 1) {
                files.put(taskPath(id, "signature.png"), png("#FFFFFF", true));
            }
            tasks.put(id, t);
        }
    }

    /** Logs a driver in as the login endpoint does; returns the new api token, or null when refused. */
    public synchronized String login(String email, String password) {
        JsonObject answer = login(email, password, "");
        return answer.has("data") ? answer.getAsJsonObject("data").get("api_token").getAsString() : null;
    }

    public synchronized int taskStatus(int taskId) {
        return tasks.get(taskId).get("task_status").getAsInt();
    }

    public synchronized int onlineStatus(int driverId) {
        return drivers.get(driverId).get("online_status").getAsInt();
    }

    /** The driver's kept location updates, oldest first, each "latitude,longitude". */
    public synchronized List<String> locations(int driverId) {
        return new ArrayList<>(locations.getOrDefault(driverId, new ArrayList<>()));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(UPLOADS) && ex.getRequestMethod().equals("GET")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) {
                    send(ex, 404, fail(404, "File not found"));
                } else {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, file.length);
                    ex.getResponseBody().write(file);
                }
            } else if (!path.startsWith(API) || !ENDPOINTS.contains(path.substring(API.length()))) {
                send(ex, 404, fail(404, "Not found"));
            } else if (!ex.getRequestMethod().equals("POST")) {
                send(ex, 405, fail(405, "Method not allowed"));
            } else {
                Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
                byte[] body = ex.getRequestBody().readAllBytes();
                JsonObject answer;
                synchronized (this) {
                    answer = answer(path.substring(API.length()), q, ex.getRequestHeaders().getFirst("Content-Type"), body);
                }
                send(ex, answer.get("status_code").getAsInt() == 401 ? 401 : 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String endpoint, Map<String, List<String>> q, String contentType, byte[] body) {
        if (endpoint.equals("login")) {
            return login(param(q, "email"), param(q, "password"), param(q, "device_token"));
        }
        if (endpoint.equals("forgot-password")) {
            return forgotPassword(param(q, "email"));
        }
        Integer driverId = tokens.get(param(q, "api_token"));
        if (driverId == null) {
            return fail(401, "Unauthenticated.");
        }
        JsonObject driver = drivers.get(driverId);
        switch (endpoint) {
            case "change-password":
                return changePassword(driver, param(q, "current_password"), param(q, "new_password"), param(q, "confirm_new_password"));
            case "logout":
                if (!param(q, "driver_id").equals(String.valueOf(driverId))) {
                    return fail(403, "The driver does not match the token.");
                }
                tokens.remove(param(q, "api_token"));
                driver.addProperty("online_status", 0);
                return ok("Logged out successfully.");
            case "online-status-update":
                driver.addProperty("online_status", 1);
                return ok("You are online.");
            case "offline-status-update":
                for (JsonObject t : tasks.values()) {
                    int status = t.get("task_status").getAsInt();
                    if (t.get("driver_id").getAsInt() == driverId && (status == 4 || status == 5)) {
                        return fail(422, "Finish your started task before going offline.");
                    }
                }
                driver.addProperty("online_status", 0);
                return ok("You are offline.");
            case "drivers-all-assigned-task-list":
                return list(driver, "2345", null, "Assigned tasks.");
            case "driver-task-history":
                try {
                    LocalDate.parse(param(q, "selected_date"));
                } catch (RuntimeException e) {
                    return fail(422, "The selected date is not a valid date (yyyy-MM-dd).");
                }
                return list(driver, "67", param(q, "selected_date"), "Task history.");
            case "task-accept-decline-acknowledge":
                return move(driverId, q.getOrDefault("task_id[]", new ArrayList<>()), q, "2>3", "2>8");
            case "task-start-cancel-status-update":
                return move(driverId, q.getOrDefault("task_id", new ArrayList<>()), q, "3>4", "4>3");
            case "driver-arrive-cancel-status-update":
                return move(driverId, q.getOrDefault("task_id", new ArrayList<>()), q, "4>5", "5>4");
            case "task-success-faild-status-update":
                JsonObject moved = move(driverId, q.getOrDefault("task_id", new ArrayList<>()), q, "4>6", "5>6", "4>7", "5>7");
                if (moved.get("status_code").getAsInt() == 200) {
                    JsonObject t = tasks.get(Integer.valueOf(param(q, "task_id")));
                    t.addProperty("task_notes", param(q, "notes"));
                    t.addProperty("is_arrived_button", param(q, "arrive_button").equals("1") ? 1 : 0);
                }
                return moved;
            case "driver-location-update":
                try {
                    locations.computeIfAbsent(driverId, k -> new ArrayList<>())
                            .add(Double.parseDouble(param(q, "latitude")) + "," + Double.parseDouble(param(q, "longitude")));
                } catch (NumberFormatException e) {
                    return fail(422, "The latitude and longitude must be numbers.");
                }
                return ok("Location updated.");
            case "driver-delete-task-image":
                return deleteImage(task(driverId, param(q, "task_id"), param(q, "job_id")), param(q, "image_id"));
            default:
                return upload(task(driverId, param(q, "task_id"), param(q, "job_id")), param(q, "file_type"),
                        part(contentType, body, "upload_image"));
        }
    }

    private JsonObject login(String email, String password, String deviceToken) {
        if (email.isEmpty() || password.isEmpty()) {
            return fail(422, "The email and password fields are required.");
        }
        JsonObject driver = driverByEmail(email);
        if (driver == null || !driver.get("password").getAsString().equals(password)) {
            return fail(403, "These credentials do not match our records.");
        }
        int id = driver.get("driver_id").getAsInt();
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        driver.addProperty("device_token", deviceToken);
        driver.addProperty("online_status", 1);
        JsonObject data = driver.deepCopy();
        for (String hidden : new String[] {"password", "latitude", "longitude", "image_color", "device_token"}) {
            data.remove(hidden);
        }
        data.addProperty("driver_image", uploadsUrl() + UPLOADS + "drivers/" + id + ".png");
        data.addProperty("api_token", token);
        JsonObject answer = ok("Login successful.");
        answer.add("data", data);
        return answer;
    }

    private JsonObject forgotPassword(String email) {
        if (email.isEmpty()) {
            JsonObject answer = fail(422, "The email field is required.");
            JsonArray errors = new JsonArray();
            errors.add("The email field is required.");
            answer.getAsJsonObject("error").add("email", errors);
            return answer;
        }
        if (driverByEmail(email) == null) {
            return fail(422, "We can't find a driver with that e-mail address.");
        }
        return withDataMessage(ok("Reset link sent."), "We have e-mailed a password reset link to " + email + ".");
    }

    private JsonObject changePassword(JsonObject driver, String current, String fresh, String confirm) {
        String field = null;
        String message = null;
        if (!driver.get("password").getAsString().equals(current)) {
            field = "current_password";
            message = "The current password is incorrect.";
        } else if (fresh.length() < 6) {
            field = "new_password";
            message = "The new password must be at least 6 characters.";
        } else if (!fresh.equals(confirm)) {
            field = "new_password";
            message = "The new password confirmation does not match.";
        }
        if (field != null) {
            JsonObject answer = fail(422, message);
            answer.getAsJsonObject("error").addProperty(field, message);
            return answer;
        }
        driver.addProperty("password", fresh);
        return withDataMessage(ok("Password changed."), "Your password has been changed.");
    }

    /** The driver's tasks whose status is one of the given digits (and, with a date, scheduled that day). */
    private JsonObject list(JsonObject driver, String statusDigits, String date, String message) {
        int driverId = driver.get("driver_id").getAsInt();
        List<String> last = locations.get(driverId);
        double[] here = last == null
                ? new double[] {driver.get("latitude").getAsDouble(), driver.get("longitude").getAsDouble()}
                : Arrays.stream(last.get(last.size() - 1).split(",")).mapToDouble(Double::parseDouble).toArray();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks.values()) {
            if (t.get("driver_id").getAsInt() == driverId
                    && statusDigits.contains(t.get("task_status").getAsString())
                    && (date == null || t.get("scheduled_date_time").getAsString().startsWith(date + " "))) {
                JsonObject row = t.deepCopy();
                row.remove("driver_id");
                JsonObject status = statuses.getAsJsonObject(t.get("task_status").getAsString());
                row.addProperty("task_status_name", status.get("name").getAsString());
                row.addProperty("task_status_color_code", status.get("color").getAsString());
                row.addProperty("kilometer", String.format(Locale.US, "%.1f", km(here[0], here[1],
                        t.get("address_lat").getAsDouble(), t.get("address_long").getAsDouble())));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("scheduled_date_time").getAsString())
                .thenComparingInt(r -> r.get("task_id").getAsInt()));
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        JsonObject answer = ok(message);
        answer.add("data", data);
        return answer;
    }

    /** Moves every listed task along one of the "from>to" steps; all or none. */
    private JsonObject move(int driverId, List<String> ids, Map<String, List<String>> q, String... steps) {
        if (ids.isEmpty()) {
            return fail(422, "The task id field is required.");
        }
        String to = param(q, "task_status");
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) {
            JsonObject t = task(driverId, id, param(q, "job_id"));
            if (t == null) {
                return fail(404, "Task " + id + " not found in job " + param(q, "job_id") + ".");
            }
            if (!Arrays.asList(steps).contains(t.get("task_status").getAsString() + ">" + to)) {
                return fail(422, "Task " + id + " cannot go from status " + t.get("task_status").getAsString() + " to " + to + ".");
            }
            found.add(t);
        }
        for (JsonObject t : found) {
            t.addProperty("task_status", Integer.parseInt(to));
        }
        return ok("Task status updated.");
    }

    private JsonObject deleteImage(JsonObject task, String imageId) {
        if (task == null) {
            return fail(404, "Task not found.");
        }
        JsonArray images = task.getAsJsonArray("task_image");
        for (JsonElement e : images) {
            if (e.getAsJsonObject().get("image_id").getAsString().equals(imageId)) {
                images.remove(e);
                files.remove(e.getAsJsonObject().get("image_url").getAsString().substring(uploadsUrl().length()));
                return ok("Image deleted.");
            }
        }
        return fail(404, "Image not found.");
    }

    private JsonObject upload(JsonObject task, String fileType, byte[] file) {
        if (task == null) {
            return fail(404, "Task not found.");
        }
        if (file == null || file.length == 0) {
            return fail(422, "The upload image field is required.");
        }
        int id = task.get("task_id").getAsInt();
        if (fileType.equals("0")) {
            files.put(taskPath(id, "signature.png"), file);
            task.addProperty("is_signature", 1);
        } else if (fileType.equals("1")) {
            task.getAsJsonArray("task_image").add(storeImage(id, file, ""));
        } else {
            return fail(422, "The file type must be 0 (signature) or 1 (photo).");
        }
        JsonObject answer = ok("Image uploaded.");
        answer.add("data", task.getAsJsonArray("task_image").deepCopy());
        return answer;
    }

    private JsonObject task(int driverId, String taskId, String jobId) {
        for (JsonObject t : tasks.values()) {
            if (t.get("task_id").getAsString().equals(taskId) && t.get("job_id").getAsString().equals(jobId)
                    && t.get("driver_id").getAsInt() == driverId) {
                return t;
            }
        }
        return null;
    }

    private JsonObject driverByEmail(String email) {
        for (JsonObject d : drivers.values()) {
            if (d.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                return d;
            }
        }
        return null;
    }

    private JsonObject storeImage(int taskId, byte[] png, String caption) {
        int imageId = nextImageId++;
        String path = taskPath(taskId, "image_" + imageId + ".png");
        files.put(path, png);
        JsonObject image = new JsonObject();
        image.addProperty("image_id", imageId);
        image.addProperty("image_url", uploadsUrl() + path);
        image.addProperty("image_caption", caption);
        return image;
    }

    private static String taskPath(int taskId, String name) {
        return UPLOADS + "tasks/" + taskId + "/" + name;
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("status_code", 200);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("status_code", code);
        answer.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        answer.add("error", error);
        return answer;
    }

    private static JsonObject withDataMessage(JsonObject answer, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private void send(HttpExchange ex, int code, JsonObject json) throws IOException {
        byte[] out = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
        return q;
    }

    private static String param(Map<String, List<String>> q, String key) {
        List<String> values = q.get(key);
        return values == null ? "" : values.get(0);
    }

    /** The content of the multipart/form-data part with the given name, or null. */
    private static byte[] part(String contentType, byte[] body, String name) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).split(";")[0].replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd);
            if (next < 0) {
                return null;
            }
            if (new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1).contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headEnd + 4, next - 2);
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A 64x64 PNG in the given colour; a signature gets a dark stroke across it. */
    private static byte[] png(String color, boolean signature) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
            if (signature) {
                image.setRGB(x, 32 + (int) (12 * Math.sin(x / 5.0)), 0x1A237E);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
