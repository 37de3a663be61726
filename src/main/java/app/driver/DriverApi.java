/*
 * Declares the driver's remote calls for Retrofit: sign-in and passwords, online status, task
 * status changes, task lists and history, location reports and task images. Every method is a POST
 * whose relative path resolves against the base URL set in RetrofitClient, with its arguments sent
 * as query parameters. Only the signature upload also carries a multipart body. Each method
 * returns an unsent Call that does nothing until executed or enqueued, and the Gson converter maps
 * its JSON reply onto the model type. Every call except login and forgotPassword carries
 * api_token.
 */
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

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface DriverApi {
    @POST("login")
    Call<LoginModel> login(@Query("email") String username,
                          @Query("password") String password,
                          @Query("language") String language,
                          @Query("device_token") String fcm_token,
                          @Query("device_type") String device_type);

    /**
     * Sets a task's start or cancel status. Unlike the arrive update, it also sends
     * acknowledgement_type.
     */
    @POST("task-start-cancel-status-update")
    Call<TaskUpdateModel> updateTaskStartCancelStatus(@Query("api_token") String apiToken,
                                                  @Query("language") String language,
                                                  @Query("task_id") String task_id,
                                                  @Query("job_id") String job_id,
                                                  @Query("acknowledgement_type") String acknowledgement_type,
                                                  @Query("task_status") String task_status);

    /**
     * Online and offline are separate endpoints that take only the token and language, and both
     * replies share OnlineOfflineModel.
     */
    @POST("online-status-update")
    Call<OnlineOfflineModel> updateOnlineStatus(@Query("api_token") String apiToken,
                                               @Query("language") String language);

    @POST("offline-status-update")
    Call<OnlineOfflineModel> updateOfflineStatus(@Query("api_token") String apiToken,
                                                @Query("language") String language);

    /**
     * The list is sent as one task_id[] parameter per element, so several tasks are acknowledged
     * in a single request. An empty list sends none.
     */
    @POST("task-accept-decline-acknowledge")
    Call<TaskUpdateModel> acknowledgeTaskAcceptDecline(@Query("api_token") String apiToken,
                                                      @Query("language") String language,
                                                      @Query("task_id[]") ArrayList<String> taskIds,
                                                      @Query("job_id") String job_id,
                                                      @Query("acknowledgement_type") String acknowledgement_type,
                                                      @Query("task_status") String task_status);

    @POST("forgot-password")
    Call<ForgetPasswordModel> forgotPassword(@Query("email") String username,
                                            @Query("language") String language);

    /**
     * The current, new and confirmation passwords are all sent as query parameters. Nothing in
     * this interface checks that the new password and its confirmation match.
     */
    @POST("change-password")
    Call<ChangePasswordModel> changePassword(@Query("api_token") String apiToken,
                                            @Query("current_password") String currentPassword,
                                            @Query("new_password") String newPassword,
                                            @Query("confirm_new_password") String confirmNewPassword,
                                            @Query("language") String language);

    /**
     * Sends driver_id alongside the token.
     */
    @POST("logout")
    Call<LogoutModel> logout(@Query("api_token") String apiToken,
                            @Query("driver_id") String driver_id,
                            @Query("language") String language);

    @POST("driver-arrive-cancel-status-update")
    Call<TaskUpdateModel> updateArriveCancelStatus(@Query("api_token") String apiToken,
                                                  @Query("language") String language,
                                                  @Query("task_id") String task_id,
                                                  @Query("job_id") String job_id,
                                                  @Query("task_status") String task_status);

    /**
     * arrive_button and notes go with the final success or fail status. Null notes are omitted
     * from the query.
     */
    @POST("task-success-faild-status-update")
    Call<TaskUpdateModel> updateTaskSuccessFailStatus(@Query("api_token") String apiToken,
                                                           @Query("language") String language,
                                                           @Query("task_id") String task_id,
                                                           @Query("job_id") String job_id,
                                                           @Query("arrive_button") String arrive_button,
                                                           @Query("notes") String notes,
                                                           @Query("task_status") String task_status);

    @POST("drivers-all-assigned-task-list")
    Call<TaskListModel> getAssignedTaskList(@Query("api_token") String apiToken,
                                           @Query("language") String language);

    /**
     * selected_date is sent as a plain string, so the caller chooses its format.
     */
    @POST("driver-task-history")
    Call<HistoryListModel> getTaskHistory(@Query("api_token") String apiToken,
                                           @Query("language") String language,
                                           @Query("selected_date") String selected_date);


    /**
     * image_id is an Integer, so null drops the parameter rather than sending zero.
     */
    @POST("driver-delete-task-image")
    Call<ImageDeleteModel> deleteTaskImage(@Query("api_token") String apiToken,
                                              @Query("language") String language,
                                              @Query("task_id") String task_id,
                                              @Query("job_id") String job_id,
                                              @Query("image_id") Integer image_id);

    /**
     * Coordinates are sent as strings, and the reply is parsed into the same LogoutModel type that
     * logout uses.
     */
    @POST("driver-location-update")
    Call<LogoutModel> updateLocation(@Query("api_token") String apiToken,
                                    @Query("latitude") String latitude,
                                    @Query("longitude") String longitude,
                                    @Query("language") String language);

    @Multipart
    @POST("add-task-signature-image")
    Call<ImageListModel> addTaskSignatureImage(@Query("api_token") String apikey,
                                              @Query("language") String language,
                                              @Query("task_id") String task_id,
                                              @Query("job_id") String job_id,
                                              @Part MultipartBody.Part imagefileone,
                                              @Query("file_type") String file_type);
}
