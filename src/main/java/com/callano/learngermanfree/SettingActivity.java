/*
 * Settings screen that shows a text view in a font loaded from the assets and leaves through the
 * normal back handling.
 */
package com.callano.learngermanfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class SettingActivity extends AppCompatActivity {

    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        textView=findViewById(R.id.textView);
        // createFromAsset throws if fonts/arabic_font.ttf is missing from the assets.
        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/arabic_font.ttf");
        textView.setTypeface(myFont);

    }

    /**
     * Same result as pressing Back, which finishes this screen.
     */
    public void exit(View view){

        onBackPressed();

    }
}
