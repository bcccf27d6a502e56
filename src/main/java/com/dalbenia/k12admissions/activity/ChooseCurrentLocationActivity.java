/*
 * Inflates the location-choice layout and wires its one button; the screen holds no data of its
 * own and sends no extras onward.
 */
package com.dalbenia.k12admissions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dalbenia.k12admissions.R;

/**
 * Opened by SplashActivity. Its one button leads on to SelectManuallyLocationActivity, where the
 * user picks how to find schools.
 */
public class ChooseCurrentLocationActivity extends AppCompatActivity {
    private Button selectLocationBt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_current_location);
        selectLocationBt = (Button) findViewById(R.id.select_location_bt);
        selectLocationBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so it stays on the back stack and Back from
                // the next screen returns to it.
                startActivity(new Intent(ChooseCurrentLocationActivity.this, SelectManuallyLocationActivity.class));
            }
        });
    }
}
