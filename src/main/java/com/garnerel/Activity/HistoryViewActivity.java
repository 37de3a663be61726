/*
 * Shows the details of one past task on a read-only screen. onCreate binds the layout's views,
 * reads every value from the history preferences held statically by SplashScreenActivity, and
 * fills the views. The image, landmark, notes and signature sections are each shown or hidden
 * depending on whether their stored value is empty. Uploaded images arrive as a JSON array string
 * and go to a horizontal list adapter, while the signature is fetched from its URL with Glide. The
 * back button only finishes the activity.
 */
package com.garnerel.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garnerel.Model.ImageListModel;
import com.garnerel.R;

import app.adapter.HistoryImageAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.google.gson.Gson;

public class HistoryViewActivity extends BaseActivity {

    public TextView timeTaskType, taskStatus, taskHolderName, address, description, taskIdHeader, orderId;
    private ImageView signatureImage;
    LinearLayout backButton;
    LinearLayout uploadImageView,signatureView,notesView,descriptionView;
    RecyclerView uploadImageList;
    TextView notesText;
    HistoryImageAdapter imageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_view);

        timeTaskType = findViewById(R.id.tv_timeTaskType);
        taskStatus = findViewById(R.id.tv_taskStatus);
        taskHolderName = findViewById(R.id.tv_taskHolderName);
        address = findViewById(R.id.tv_address);
        description = findViewById(R.id.tv_description);
        taskIdHeader = findViewById(R.id.tv_taskIdHeader);
        orderId = findViewById(R.id.tv_orderId);
        backButton = findViewById(R.id.imv_back_historyview);
        uploadImageView = findViewById(R.id.ll_uploadImageView);
        uploadImageList =  findViewById(R.id.uploadimage_recyclerView);
        signatureView = findViewById(R.id.ll_signatureView);
        notesView = findViewById(R.id.ll_noteView);
        notesText = findViewById(R.id.tv_notesData);
        signatureImage = findViewById(R.id.signature_image);
        descriptionView = findViewById(R.id.ll_description);

        // Every key defaults to an empty string, so a missing key acts like an empty value in the
        // visibility checks below.
        String taskID = SplashScreenActivity.historyPreferences.getString("isselectedtaskKey", "");
        String tasktype = SplashScreenActivity.historyPreferences.getString("historytimetypeKey", "");
        String taskStatus1 = SplashScreenActivity.historyPreferences.getString("historytaskstatusKey", "");
        String holdername = SplashScreenActivity.historyPreferences.getString("historyholdernameKey", "");
        String address1 = SplashScreenActivity.historyPreferences.getString("historyaddressKey", "");
        String description1 = SplashScreenActivity.historyPreferences.getString("historydescKey", "");
        String orderID = SplashScreenActivity.historyPreferences.getString("historyorderIDKey", "");
        String Statuscolorcode = SplashScreenActivity.historyPreferences.getString("historystatuscolorcodeKey", "");
        String TaskNotes = SplashScreenActivity.historyPreferences.getString("historynotesKey", "");
        String uploadImage = SplashScreenActivity.historyPreferences.getString("historyuploadimageKey", "");
        String signatureImageURL = SplashScreenActivity.historyPreferences.getString("historysignatureKey", "");



        Log.e("history_view",uploadImage);

        try {

            // JSONArray parses the text first and throws JSONException if it is not a JSON array.
            // That skips the whole image block and leaves the image container at its
            // layout-defined visibility. Gson then maps the re-serialised array into typed
            // TaskImage objects.
            JSONArray jsonArray = new JSONArray(uploadImage);
            ArrayList<ImageListModel.TaskImage> exces = new ArrayList();
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ImageListModel.TaskImage>>() {
            }.getType();
            ArrayList<ImageListModel.TaskImage> taskImagesList = gson.fromJson(jsonArray.toString(), type);

            // Check if there are any uploaded images
            if (taskImagesList.size() > 0) {

                uploadImageView.setVisibility(View.VISIBLE);

                uploadImageList.setHasFixedSize(true);
                // The third argument reverses the layout, so the first image sits at the right end
                // and later ones extend to the left.
                LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryViewActivity.this, LinearLayoutManager.HORIZONTAL, true);
                uploadImageList.setLayoutManager(layoutManager);

                // A failure while building the adapter is only logged, so the remaining fields
                // below are still filled.
                try {
                    Log.e("historyimage_split_list", String.valueOf(taskImagesList));

                    imageAdapter = new HistoryImageAdapter(HistoryViewActivity.this, taskImagesList);
                    uploadImageList.setAdapter(imageAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{

                uploadImageView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tasktype.equalsIgnoreCase("1")) {

        }
        timeTaskType.setText(tasktype);
        // The localized prefix and the raw ID are joined directly, with no separator added between
        // them.
        orderId.setText(getResources().getString(R.string.order_id)+orderID);

        taskStatus.setText(taskStatus1);
        // The stored code goes straight to Color.parseColor, which accepts forms such as "#FF8800"
        // or a colour name and throws IllegalArgumentException for other text.
        taskStatus.setTextColor(Color.parseColor(Statuscolorcode));
        taskHolderName.setText(holdername);
        address.setText(address1);

        // equalsIgnoreCase against an empty string matches only an empty value, so a description
        // made of spaces still shows.
        if(description1.equalsIgnoreCase("")){

            descriptionView.setVisibility(View.GONE);
        }
        else {
            descriptionView.setVisibility(View.VISIBLE);
            // For example, a stored description "Near gate" shows as the landmark label, then " :
            // ", then "Near gate".
            description.setText(getResources().getString(R.string.landmark) + " : " + description1);
        }

        taskIdHeader.setText(taskID);

        if(TaskNotes.equalsIgnoreCase("")){

            notesView.setVisibility(View.GONE);
        }
        else {

            notesView.setVisibility(View.VISIBLE);

            notesText.setText(TaskNotes);
        }

        if(signatureImageURL.equalsIgnoreCase("")){

            signatureView.setVisibility(View.GONE);
        }
        else {

            // The signature shows only when its URL contains the task ID, for example task "T42"
            // with a URL ending "sign_T42.png". A non-empty URL without the ID leaves the section
            // at its layout visibility.
            if(signatureImageURL.contains(taskID)) {


                signatureView.setVisibility(View.VISIBLE);

                // override(250, 200) makes Glide size the decoded image to 250 by 200 pixels
                // instead of the target view's measured size.
                RequestBuilder requestOptions = Glide.with(HistoryViewActivity.this).load(signatureImageURL)
                        .override(250, 200);
                requestOptions.into(signatureImage);
            }
        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen without setting any result.
                finish();
            }
        });
    }
}
