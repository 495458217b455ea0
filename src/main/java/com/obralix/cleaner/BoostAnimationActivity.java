/*
 * Screen that only sets the activity_boost_animation layout and adds no logic of its own.
 */
package com.obralix.cleaner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obralix.ccleanerpro.vpnmoba.R;

public class BoostAnimationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_animation);
    }
}
