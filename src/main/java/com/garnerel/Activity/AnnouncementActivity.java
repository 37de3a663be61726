package com.garnerel.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garnerel.R;

/**
 * Announcements, opened from the drawer (which finishes). There is no announcement source, so the
 * screen shows its title and an empty message. Back returns to MainActivity.
 */
public class AnnouncementActivity extends BaseActivity {

    LinearLayout backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        backArrow = (LinearLayout) findViewById(R.id.announcement_back_arrow);

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(AnnouncementActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
