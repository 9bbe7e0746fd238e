/*
 * Shows a ViewPager whose pages come from a customSwip adapter built with this activity, all set
 * up in onCreate.
 */
package com.callano.learngermanfree;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class testSliderActivity extends AppCompatActivity {
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_slider);

        viewPager = findViewById(R.id.viewPager);
        customSwip customswip = new customSwip(this);
        viewPager.setAdapter(customswip);
    }
}
