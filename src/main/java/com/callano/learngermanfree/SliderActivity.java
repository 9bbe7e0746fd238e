/*
 * Screen that shows only the activity_slider layout, the same layout customSwip inflates for each
 * page.
 */
package com.callano.learngermanfree;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SliderActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);

    }
}
