/*
 * Runs DriverApi calls over Retrofit against a stub driver API server and checks the parsed
 * models. Before each test the server goes back to its seed. The test logs in for a fresh token
 * where it needs one and finds tasks by id in the assigned list. The expected ids, statuses and
 * image counts all come from that seed, so the tests depend on the seed staying the same.
 */
package app.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garnerel.Model.ImageListModel;
import com.garnerel.Model.LoginModel;
import com.garnerel.Model.TaskListModel;

import driverapi.DriverApiServer;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

/** DriverApi through RetrofitClient against the stub driver API server. */
public class DriverApiTest {
    private static final DriverApiServer server = DriverApiServer.shared();
    private final DriverApi api = RetrofitClient.getRetrofit().create(DriverApi.class);

    @Before
    public void reseed() {
        server.reset();
    }

    /**
     * Logs in as the seeded driver and returns the token that later calls pass as their first
     * argument.
     */
    private String login() throws IOException {
        return api.login("driver@example.com", "driver123", "en", "device-1", "2").execute().body().getData().getApiToken();
    }

    /**
     * Fetches the whole assigned list on each call, so the result reflects any update made earlier
     * in the test; returns null when no task has that id.
     */
    private TaskListModel.Datum task(String token, int taskId) throws IOException {
        for (TaskListModel.Datum d : api.getAssignedTaskList(token, "en").execute().body().getData()) {
            if (d.getTaskId() == taskId) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void loginGivesTokenAndProfile() throws IOException {
        LoginModel body = api.login("driver@example.com", "driver123", "en", "device-1", "2").execute().body();
        assertEquals(200, (int) body.getStatusCode());
        assertEquals(1, (int) body.getData().getDriverId());
        assertEquals("support@example.com", body.getData().getSupport_email());
        assertNotNull(body.getData().getApiToken());
    }

    @Test
    public void wrongPasswordIsRefused() throws IOException {
        LoginModel body = api.login("driver@example.com", "wrong", "en", "device-1", "2").execute().body();
        assertEquals(403, (int) body.getStatusCode());
        assertNull(body.getData());
        assertNotNull(body.getError().getMessage());
    }

    @Test
    public void assignedListHoldsTheDriversOpenTasks() throws IOException {
        TaskListModel.Datum[] data = api.getAssignedTaskList(login(), "en").execute().body().getData();
        // The ids are sorted before the comparison, so the test checks only which open tasks the
        // driver has, not the order the server lists them in.
        assertArrayEquals(new Integer[] {1001, 1002, 1003, 1004, 1005, 1006, 1007, 1012},
                Arrays.stream(data).map(TaskListModel.Datum::getTaskId).sorted().toArray());
        // Task 1003 is due today: its date-time text starts with today's ISO date followed by a
        // space.
        assertTrue(task(login(), 1003).getScheduledDateTime().startsWith(LocalDate.now() + " "));
    }

    @Test
    public void acceptedJobShowsAcceptedInNextList() throws IOException {
        String token = login();
        // Both ids go in one list in a single call, and afterwards each reads status 3 in the next
        // assigned list, so the update applies to every id given.
        assertEquals(200, (int) api.acknowledgeTaskAcceptDecline(token, "en", new ArrayList<>(Arrays.asList("1003", "1004")),
                "102", "2", "3").execute().body().getStatusCode());
        assertEquals(3, (int) task(token, 1003).getTaskStatus());
        assertEquals(3, (int) task(token, 1004).getTaskStatus());
    }

    @Test
    public void historyHoldsTheFinishedTasksOfTheDay() throws IOException {
        String yesterday = LocalDate.now().minusDays(1).toString();
        // History is requested by day. Yesterday's finished tasks are 1010 and 1011, and the array
        // is compared unsorted, so that order is expected too.
        assertArrayEquals(new Integer[] {1010, 1011}, Arrays.stream(api.getTaskHistory(login(), "en", yesterday).execute().body()
                .getData()).map(d -> d.getTaskId()).toArray());
    }

    @Test
    public void loggedOutTokenGets401() throws IOException {
        String token = login();
        assertEquals(200, (int) api.logout(token, "1", "en").execute().body().getStatusCode());
        Response<TaskListModel> response = api.getAssignedTaskList(token, "en").execute();
        assertEquals(401, response.code());
        // For a non-2xx reply Retrofit leaves body() null, so the JSON carrying status_code 401 is
        // read from errorBody instead.
        assertTrue(response.errorBody().string().contains("\"status_code\":401"));
    }

    @Test
    public void uploadedPhotoIsServedThenDeleted() throws IOException {
        String token = login();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The photo goes to task 1006 as the multipart part upload_image. The response lists the
        // task's images, and the test takes the last one as the new upload.
        ImageListModel up = api.addTaskSignatureImage(token, "en", "1006", "104", MultipartBody.Part.createFormData("upload_image",
                "upload_image.png", RequestBody.create(MediaType.parse("image/png"), png)), "1").execute().body();
        ImageListModel.TaskImage added = up.getData()[up.getData().length - 1];
        // The served URL sits under the uploads base, in the folder for task 1006.
        assertTrue(added.getImageUrl().startsWith(RetrofitClient.UPLOADS_URL + "/public/upload/tasks/1006/"));
        // Downloading that URL with a plain client returns exactly the bytes that were uploaded.
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(added.getImageUrl()).build()).execute().body().bytes());

        assertEquals(200, (int) api.deleteTaskImage(token, "en", "1006", "104", added.getImageId()).execute().body().getStatusCode());
        // After the delete, task 1006 in the assigned list carries one image again.
        assertEquals(1, task(token, 1006).getTaskImage().length);
    }
}
