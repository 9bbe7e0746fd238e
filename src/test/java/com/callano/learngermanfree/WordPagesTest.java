/*
 * Tests the word pages that the home screen's body-parts row opens in ContentsActivity. A
 * ViewPager shows one page per word of the part, labelled in German. The tests cover the speaker,
 * auto-speak, the arrows, the home control and back key, the customSwip adapter, the test slider,
 * the picture-name rule and the two-way Languages lookup. The tests read ContentsActivity's static
 * PartWords, CurrentIndex and resArray directly, and they set CurrentIndex themselves where they
 * need it.
 */
package com.callano.learngermanfree;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WordPagesTest extends AppHost {

    /** Taps the home row of Body Parts (head, hand, foot) and opens its word pages. */
    private static ContentsActivity openBodyParts(MainActivity home) {
        // Item 1 is the second home row, body parts, in the list order checked on the home screen.
        ListView list = home.findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        return next(home, ContentsActivity.class);
    }

    private static String label(ViewPager pager, int child) {
        return ((TextView) pager.getChildAt(child).findViewById(R.id.imageCount)).getText().toString();
    }

    @Test
    public void rowTapOpensThePartAtItsFirstWordInGerman() {
        ContentsActivity contents = openBodyParts(home());

        // The "key" extra carries the section's file name.
        assertEquals("body_parts.txt", contents.getIntent().getStringExtra("key"));
        // PartWords holds the lowercase English keys, while the page labels show their German, so
        // head appears as Kopf.
        assertEquals(Arrays.asList("head", "hand", "foot"), ContentsActivity.PartWords);
        assertEquals(0, contents.viewPager.getCurrentItem());
        assertEquals("Kopf", label(contents.viewPager, 0));
        assertEquals(R.drawable.body_parts_head, picture(contents.viewPager.getChildAt(0).findViewById(R.id.swip_image_view)));
        assertEquals("Hand", label(contents.viewPager, 1));
    }

    @Test
    public void pagerStartsOverPastTheLastWord() {
        ContentsActivity contents = openBodyParts(home());
        // The pager first moves to the last page, index 2, and the next step to 3 must send it
        // back to page 0 with Kopf.
        contents.viewPager.setCurrentItem(2);
        idle();
        contents.viewPager.setCurrentItem(3);
        idle();
        assertEquals(0, contents.viewPager.getCurrentItem());
        assertEquals("Kopf", label(contents.viewPager, 0));
    }

    @Test
    public void speakerSpeaksTheGermanWordAndFlipsItsIcon() {
        ContentsActivity contents = openBodyParts(home());
        ImageView speaker = contents.findViewById(R.id.ivSpeaker);

        // The speaker speaks the current word and shows speaker2, then returns to speaker1 within
        // 2 seconds of looper time.
        tap(contents, R.id.ivSpeaker);
        assertEquals("Kopf", spoken());
        assertEquals(R.drawable.speaker2, picture(speaker));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.speaker1, picture(speaker));
    }

    @Test
    public void autoSpeakSpeaksOnArrivalAndOnSwipe() {
        MainActivity home = home();
        // Auto-speak is switched on at home before the part opens, so arriving speaks the first
        // word and each page change speaks its word.
        tap(home, R.id.imageView4);
        ContentsActivity contents = openBodyParts(home);
        assertEquals("Kopf", spoken());

        contents.viewPager.setCurrentItem(1);
        assertEquals("Hand", spoken());
        contents.viewPager.setCurrentItem(0);
        assertEquals("Kopf", spoken());
    }

    @Test
    public void arrowsMoveOnePageAndSpeakIt() {
        ContentsActivity contents = openBodyParts(home());

        // Each arrow tap moves one page, speaks the new word and starts that arrow's animation;
        // right, right and left go from 0 to 2 and back to 1.
        tap(contents, R.id.arrowright);
        assertEquals(1, contents.viewPager.getCurrentItem());
        assertEquals("Hand", spoken());
        assertTrue(((AnimationDrawable) ((ImageView) contents.findViewById(R.id.arrowright)).getDrawable()).isRunning());

        tap(contents, R.id.arrowright);
        assertEquals("Fuß", spoken());

        tap(contents, R.id.arrowleft);
        assertEquals(1, contents.viewPager.getCurrentItem());
        assertEquals("Hand", spoken());
        assertTrue(((AnimationDrawable) ((ImageView) contents.findViewById(R.id.arrowleft)).getDrawable()).isRunning());
    }

    @Test
    public void homeControlAndBackKeyReturnHome() {
        ContentsActivity contents = openBodyParts(home());
        // Both the home control and the back key must start MainActivity, and afterwards
        // CurrentIndex must be 0.
        tap(contents, R.id.homeButton);
        next(contents, MainActivity.class);

        pressBack(contents);
        next(contents, MainActivity.class);
        assertEquals(0, ContentsActivity.CurrentIndex);
    }

    @Test
    public void adapterFromAViewGroupOrThePictureIdsMakesThePartsPages() {
        ContentsActivity contents = openBodyParts(home());
        FrameLayout container = new FrameLayout(contents);
        // A customSwip made from a ViewGroup and 0 has an empty displayName.
        assertEquals("", new customSwip(container, 0).displayName);

        // A customSwip built from resArray makes pages on demand: position 1 is the second body
        // part, Hand, with its picture.
        customSwip pages = new customSwip(ContentsActivity.resArray);
        View page = (View) pages.instantiateItem(container, 1);
        assertEquals("Hand", ((TextView) page.findViewById(R.id.imageCount)).getText().toString());
        assertEquals(R.drawable.body_parts_hand, picture(page.findViewById(R.id.swip_image_view)));
    }

    @Test
    public void testSliderShowsTheSamePartsWords() {
        ContentsActivity contents = openBodyParts(home());
        // The test slider must show the same German words in the same order as the word pages.
        tap(contents, R.id.testButton);
        testSliderActivity slider = next(contents, testSliderActivity.class);

        ViewPager pager = slider.findViewById(R.id.viewPager);
        assertEquals("Kopf", label(pager, 0));
        assertEquals("Hand", label(pager, 1));
    }

    @Test
    public void sliderPageShowsItsLayout() {
        SliderActivity slider = Robolectric.setupActivity(SliderActivity.class);
        assertNotNull(slider.findViewById(R.id.swip_image_view));
        assertNotNull(slider.findViewById(R.id.imageCount));
    }

    @Test
    public void wordPictureNameRuleFallsBackToTheFox() {
        ContentsActivity contents = openBodyParts(home());
        ImageView picture = contents.findViewById(R.id.iv);

        // With a two-word list an index of 5 comes back as 0, and the first word, dog in Animals,
        // shows animals_dog.
        ContentsActivity.CurrentIndex = 5;
        ContentsActivity.ShowWordsPhoto(new ArrayList<String>(Arrays.asList("dog", "cat")), "Animals");
        assertEquals(0, ContentsActivity.CurrentIndex);
        assertEquals(R.drawable.animals_dog, picture(picture));

        // "red fox" is shown with only its first letter capitalised, and with no picture of its
        // own the fox drawable is shown.
        ContentsActivity.ShowWordsPhoto(new ArrayList<String>(Arrays.asList("red fox")), "Animals");
        assertEquals("Red fox", ((TextView) contents.findViewById(R.id.tv1)).getText().toString());
        assertEquals(R.drawable.fox, picture(picture));
    }

    @Test
    public void languagesTranslateBothWaysByLine() {
        MainActivity home = home();
        Languages languages = new Languages();

        // getword ignores case and surrounding spaces (" Dog " gives Hund) and returns an unknown
        // word such as zebra unchanged. getwordReverse goes from German back to English (" GRÜN"
        // gives green), and the test expects Apfel to give animals.
        assertEquals("Körperteile", languages.getword(home, "body-parts"));
        assertEquals("Hund", languages.getword(home, " Dog "));
        assertEquals("zebra", languages.getword(home, "zebra"));
        assertEquals("green", languages.getwordReverse(home, " GRÜN"));
        assertEquals("animals", languages.getwordReverse(home, "Apfel"));
    }
}
