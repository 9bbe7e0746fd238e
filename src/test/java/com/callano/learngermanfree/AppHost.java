package com.callano.learngermanfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the Android host does for the app's screens under Robolectric: it plays the raw sounds,
 * calls the speech engine's init listener and starts the screens that the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    @Before
    public void registerSounds() {
        for (int id : new int[]{R.raw.normal, R.raw.win, R.raw.loser, R.raw.newscore}) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://com.callano.learngermanfree/" + id),
                    new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    /** The home screen as the launcher opens it, with the speech engine ready in German. */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("de", "DE"));
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return home;
    }

    /** Launches the screen that {@code from} started last, which must be a {@code type}. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String spoken() {
        return shadowOf(MainActivity.tts).getLastSpokenText();
    }

    /** The drawable resource an ImageView shows. */
    static int picture(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
