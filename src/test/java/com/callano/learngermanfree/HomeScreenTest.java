/*
 * Checks the home screen under the AppHost harness, one behaviour per test. Each test builds
 * MainActivity through home(), which registers German and runs the speech engine's init listener
 * with SUCCESS. The test then drives the screen with taps, key presses or a raw touch. It asserts
 * on views, toasts, the exit dialog, saved preferences and the screens started. Static fields of
 * MainActivity and ContentsActivity (the speech engine, the auto-speak flag) are read and written
 * directly, so a test that changes them must set them back itself. Started screens go through
 * next(), which asserts the class of the last started intent before building that screen.
 */
package com.callano.learngermanfree;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Process;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends AppHost {

    @Test
    public void listsThePartsWithTheirGermanNamesAndPictures() {
        // home() has already run setup and window focus, so the rows are laid out and
        // getChildCount counts real row views.
        ListView list = home().findViewById(R.id.list);

        String[] names = {"Tiere", "Körperteile", "Farben"};
        int[] pictures = {R.drawable.aganimals, R.drawable.agbodyparts, R.drawable.agcolors};
        // Exactly three rows in the order animals, body parts, colors; index i pairs names[i] with
        // pictures[i].
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.textName)).getText().toString());
            assertEquals(pictures[i], picture(list.getChildAt(i).findViewById(R.id.imageView)));
        }
    }

    @Test
    public void speechEngineSpeaksGermanOrAsksForItsData() {
        // home() delivered SUCCESS with German registered, so no install screen may be started and
        // the engine's language must be de-DE.
        assertNull(shadowOf(home()).getNextStartedActivity());
        assertEquals(new Locale("de", "DE"), shadowOf(MainActivity.tts).getCurrentLanguage());

        // no German on this engine: the install-data screen opens and a toast says so
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // reset drops the German availability that home() added, so this second init finds no
        // German and must take the install path.
        ShadowTextToSpeech.reset();
        shadowOf(MainActivity.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, install.getAction());
        // The expected toast text ends in a space, and the match is exact.
        assertEquals("installing German ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoSpeakToggleFlipsSavesAndComesBackOnFocus() {
        MainActivity home = home();
        ImageView toggle = home.findViewById(R.id.imageView4);
        // Auto-speak starts off (0) with the disabled icon.
        assertEquals(0, ContentsActivity.AutoSpeak1);
        assertEquals(R.drawable.auto_speak_disabled, picture(toggle));

        // The first tap turns the flag on, swaps the icon, shows a toast and saves 1 under
        // MyPreferences; the default of -1 tells "never saved" apart from a saved 0.
        tap(home, R.id.imageView4);
        assertEquals(1, ContentsActivity.AutoSpeak1);
        assertEquals(R.drawable.autospeak, picture(toggle));
        assertEquals("Automatic Speech is Enabled Now", ShadowToast.getTextOfLatestToast());
        assertEquals(1, home.getSharedPreferences("MyPreferences", 0).getInt("Saved_AutoSpeak_value", -1));

        // Clearing the static flag and giving focus again shows that focus reloads the saved
        // value: 0 goes back to the stored 1.
        ContentsActivity.AutoSpeak1 = 0;
        home.onWindowFocusChanged(true);
        assertEquals(1, ContentsActivity.AutoSpeak1);

        // A second tap flips everything back and saves 0.
        tap(home, R.id.imageView4);
        assertEquals(0, ContentsActivity.AutoSpeak1);
        assertEquals(R.drawable.auto_speak_disabled, picture(toggle));
        assertEquals("Automatic Speech has been disabled", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.getSharedPreferences("MyPreferences", 0).getInt("Saved_AutoSpeak_value", -1));
    }

    @Test
    public void tapOnTheBackgroundReplaysTheBee() {
        MainActivity home = home();
        // The bee logo is an AnimationDrawable that is already running after home(); stopping it
        // lets the test see it restart.
        AnimationDrawable bee = (AnimationDrawable) ((ImageView) home.findViewById(R.id.logo1)).getDrawable();
        assertTrue(bee.isRunning());
        bee.stop();

        // The touch point is 2 pixels in from the content view's bottom-left corner in window
        // coordinates, e.g. a content view at (0, 63) with height 1000 gives (2, 1061).
        View background = home.findViewById(android.R.id.content);
        int[] at = new int[2];
        background.getLocationInWindow(at);
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + background.getHeight() - 2, 0));
        assertTrue(bee.isRunning());
    }

    @Test
    public void backKeyAsksBeforeClosingTheAppAndOpensTheAdScreen() {
        MainActivity home = home();
        // One back press must both show the exit dialog and start the ad screen, which next()
        // checks.
        pressBack(home);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Really Exit?", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        next(home, activity_second.class);

        // The positive button finishes the home screen and kills the process; ShadowProcess
        // records the kill, so the test JVM keeps running.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void fullScreenAdShowsThePlaceholderAndBackLeavesIt() {
        MainActivity home = home();
        tap(home, R.id.adButton);
        activity_second ad = next(home, activity_second.class);

        // AdView.loadAd sets the text "Ad", and AdView is a TextView, so the cast holds.
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.adView)).getText().toString());
        pressBack(ad);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void settingsShowItsTextInItsFontAndCloses() {
        MainActivity home = home();
        tap(home, R.id.settingsButton);
        SettingActivity settings = next(home, SettingActivity.class);

        // assertNotSame compares object identity, so any typeface object other than the default
        // one passes.
        assertNotSame(Typeface.DEFAULT, ((TextView) settings.findViewById(R.id.textView)).getTypeface());
        tap(settings, R.id.closeButton);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void partPictureNameRuleFallsBackToTheFox() {
        MainActivity home = home();
        // ShowPartPhoto turns a part name into a drawable id: "Body-Parts" gives agbodyparts, and
        // "Fruits", which has no part picture, gives fox.
        assertEquals(R.drawable.agbodyparts, MainActivity.ShowPartPhoto(home, "Body-Parts"));
        assertEquals(R.drawable.fox, MainActivity.ShowPartPhoto(home, "Fruits"));
    }
}
