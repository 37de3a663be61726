package app.driver;

import com.garnerel.Model.ChangePasswordModel;
import com.garnerel.Model.ForgetPasswordModel;
import com.garnerel.Model.HistoryListModel;
import com.garnerel.Model.ImageDeleteModel;
import com.garnerel.Model.ImageListModel;
import com.garnerel.Model.LoginModel;
import com.garnerel.Model.LogoutModel;
import com.garnerel.Model.OnlineOfflineModel;
import com.garnerel.Model.TaskListModel;
import com.garnerel.Model.TaskUpdateModel;

import java.util.ArrayList;

import l7.b0_2;

import x7.a_2;

import z7.l_2;
import z7.o_2;
import z7.q_2;
import z7.t_2;

/**
 * Path and key strings must match the driver API exactly, including the "faild" spelling and the
 * "task_id[]" key.
 */
public interface DriverApi {
    /**
     * Takes the email under the parameter name username, and sends device token and type along
     * with the credentials.
     */
    @o_2("login")
    a_2<LoginModel> login(@t_2("email") String username,
                          @t_2("password") String password,
                          @t_2("language") String language,
                          @t_2("device_token") String fcm_token,
                          @t_2("device_type") String device_type);

    /**
     * The type and status strings go through as given; nothing here checks their values.
     */
    @o_2("task-start-cancel-status-update")
    a_2<TaskUpdateModel> updateTaskStartCancelStatus(@t_2("api_token") String apiToken,
                                                  @t_2("language") String language,
                                                  @t_2("task_id") String task_id,
                                                  @t_2("job_id") String job_id,
                                                  @t_2("acknowledgement_type") String acknowledgement_type,
                                                  @t_2("task_status") String task_status);

    /**
     * Online and offline use separate paths but the same parameters and response model.
     */
    @o_2("online-status-update")
    a_2<OnlineOfflineModel> updateOnlineStatus(@t_2("api_token") String apiToken,
                                               @t_2("language") String language);

    @o_2("offline-status-update")
    a_2<OnlineOfflineModel> updateOfflineStatus(@t_2("api_token") String apiToken,
                                                @t_2("language") String language);

    /**
     * Unlike updateTaskStartCancelStatus, this takes a list of task ids, so several tasks can be
     * acknowledged in one call.
     */
    @o_2("task-accept-decline-acknowledge")
    a_2<TaskUpdateModel> acknowledgeTaskAcceptDecline(@t_2("api_token") String apiToken,
                                                      @t_2("language") String language,
                                                      @t_2("task_id[]") ArrayList<String> taskIds,
                                                      @t_2("job_id") String job_id,
                                                      @t_2("acknowledgement_type") String acknowledgement_type,
                                                      @t_2("task_status") String task_status);

    /**
     * Needs no api token, like login.
     */
    @o_2("forgot-password")
    a_2<ForgetPasswordModel> forgotPassword(@t_2("email") String username,
                                            @t_2("language") String language);

    /**
     * Both new-password fields are sent separately; nothing here checks that they match.
     */
    @o_2("change-password")
    a_2<ChangePasswordModel> changePassword(@t_2("api_token") String apiToken,
                                            @t_2("current_password") String currentPassword,
                                            @t_2("new_password") String newPassword,
                                            @t_2("confirm_new_password") String confirmNewPassword,
                                            @t_2("language") String language);

    /**
     * The only call that needs driver_id as well as the api token.
     */
    @o_2("logout")
    a_2<LogoutModel> logout(@t_2("api_token") String apiToken,
                            @t_2("driver_id") String driver_id,
                            @t_2("language") String language);

    @o_2("driver-arrive-cancel-status-update")
    a_2<TaskUpdateModel> updateArriveCancelStatus(@t_2("api_token") String apiToken,
                                                  @t_2("language") String language,
                                                  @t_2("task_id") String task_id,
                                                  @t_2("job_id") String job_id,
                                                  @t_2("task_status") String task_status);

    /**
     * arrive_button and notes are sent together with the final task status.
     */
    @o_2("task-success-faild-status-update")
    a_2<TaskUpdateModel> updateTaskSuccessFailStatus(@t_2("api_token") String apiToken,
                                                           @t_2("language") String language,
                                                           @t_2("task_id") String task_id,
                                                           @t_2("job_id") String job_id,
                                                           @t_2("arrive_button") String arrive_button,
                                                           @t_2("notes") String notes,
                                                           @t_2("task_status") String task_status);

    /**
     * Needs only the token and language; there is no date or driver filter.
     */
    @o_2("drivers-all-assigned-task-list")
    a_2<TaskListModel> getAssignedTaskList(@t_2("api_token") String apiToken,
                                           @t_2("language") String language);

    /**
     * selected_date is a plain string; its format is not enforced here.
     */
    @o_2("driver-task-history")
    a_2<HistoryListModel> getTaskHistory(@t_2("api_token") String apiToken,
                                           @t_2("language") String language,
                                           @t_2("selected_date") String selected_date);


    /**
     * image_id is an Integer, so unlike the string ids it can be null.
     */
    @o_2("driver-delete-task-image")
    a_2<ImageDeleteModel> deleteTaskImage(@t_2("api_token") String apiToken,
                                              @t_2("language") String language,
                                              @t_2("task_id") String task_id,
                                              @t_2("job_id") String job_id,
                                              @t_2("image_id") Integer image_id);

    /**
     * Coordinates are sent as strings, and the response is read with the same model as logout.
     */
    @o_2("driver-location-update")
    a_2<LogoutModel> updateLocation(@t_2("api_token") String apiToken,
                                    @t_2("latitude") String latitude,
                                    @t_2("longitude") String longitude,
                                    @t_2("language") String language);

    /**
     * The only call with a file part; imagefileone is the one parameter with no key name.
     */
    @l_2
    @o_2("add-task-signature-image")
    a_2<ImageListModel> addTaskSignatureImage(@t_2("api_token") String apikey,
                                              @t_2("language") String language,
                                              @t_2("task_id") String task_id,
                                              @t_2("job_id") String job_id,
                                              @q_2 b0_2.b_2 imagefileone,
                                              @t_2("file_type") String file_type);
}
