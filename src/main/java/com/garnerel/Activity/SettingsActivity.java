package com.garnerel.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.garnerel.R;

/**
 * Settings, opened from the drawer (which finishes). One switch sets
 * BaseActivity.keepScreenOnSetting ("On" or "Off"), which every screen applies when it opens; the
 * other stores "alwaysKey" ("true" or "false") in "mypref", the alert sound setting read for new
 * tasks. Back returns to MainActivity.
 */
public class SettingsActivity extends BaseActivity {

    LinearLayout backArrow;
    SwitchCompat keepScreenOnSwitch, alertSoundSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        backArrow = (LinearLayout) findViewById(R.id.settings_back_arrow);
        keepScreenOnSwitch = (SwitchCompat) findViewById(R.id.switch_keepScreenOn);
        alertSoundSwitch = (SwitchCompat) findViewById(R.id.switch_alertSound);

        final SharedPreferences myPref = getSharedPreferences("mypref", MODE_PRIVATE);
        // An unset "alwaysKey" ("") plays the sound, as its readers treat it.
        String alwaysSound = myPref.getString("alwaysKey", "");
        keepScreenOnSwitch.setChecked(keepScreenOnSetting.equalsIgnoreCase("On"));
        alertSoundSwitch.setChecked(alwaysSound.equalsIgnoreCase("true") || alwaysSound.equalsIgnoreCase(""));

        keepScreenOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                keepScreenOnSetting = checked ? "On" : "Off";
            }
        });

        alertSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                myPref.edit().putString("alwaysKey", checked ? "true" : "false").commit();
            }
        });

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
        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
