package com.callano.learngermanfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start here, where Robolectric is the Android host: launches MainActivity as the
 * launcher would, with the speech engine ready (AppHost), prints the rows of the home screen and
 * writes the screen to target/home.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        MainActivity activity = home();
        idle();

        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RowItem item = (RowItem) list.getItemAtPosition(i);
            TextView name = list.getChildAt(i).findViewById(R.id.textName);
            System.out.println("row " + (i + 1) + ": " + name.getText()
                    + "  (picture " + activity.getResources().getResourceEntryName(item.getImageId()) + ")");
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen written to target/home.png");
    }
}
