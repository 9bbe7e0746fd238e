/*
 * Shows the words of one lesson part, one word and photo at a time, and can speak the current word
 * aloud. onCreate reads the asset file named by the "key" extra into PartWords and shows the first
 * word; swipes, arrow taps and the speaker then move CurrentIndex and speak through
 * MainActivity.tts. Most state is static and is shared with the static helpers and other classes,
 * so it outlives any one instance. Because of this, contentsActi and the text and image views must
 * be set before ReadShow runs.
 */
package com.callano.learngermanfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;

import junit.framework.Assert;

public class ContentsActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public InterstitialAd mInterstitialAd;

    static TextView txtContent;
    static public ImageView ivPhoto;
    static public ImageView ivSpeaker;
    /**
     * Set by readfile to the number of non-blank lines it kept.
     */
    public static int counter = 0;
    /**
     * Words of the current part, one per non-blank line of the asset file. Index i matches
     * ViewPager page i.
     */
    public static ArrayList<String> PartWords = new ArrayList<String>();

    /**
     * English word on display. CurrentForeign holds its translation for the app language.
     */
    public static String Current = "";
    public static String CurrentForeign = "";

    /**
     * Drawable id last picked by ShowWordsPhoto.
     */
    public static int SwipID;
    /**
     * When ttss sees 1, it resets to the first word before speaking. Every page change sets it to
     * 2.
     */
    public static int FirstRun = 0;

    /**
     * When 1, each page change speaks the new word, and onCreate taps the speaker once.
     */
    public static int AutoSpeak1 = 0;

    /**
     * Scratch drawable id shared by ShowWordsPhoto and the speaker timers, so each overwrites the
     * other's value.
     */
    public static int id = 0;
    public static int imageID = 0;

    /**
     * True after a backward swipe and false after a forward one.
     */
    public static boolean SlideChanged = false;

    /**
     * Instance that the static methods use as their Context and for getAssets.
     */
    public static ContentsActivity contentsActi;

    AnimationDrawable rightArrowAnimation;
    AnimationDrawable leftArrowAnimation;

    public static int CurrentIndex = 0;
    public static String ImageName;

    /**
     * Resource id of each field of R.drawable, filled in onCreate.
     */
    public static int[] resArray;

    static Languages languages = new Languages();

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents);

        //************* start ads **************
        //banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //********* end ads  *********************


        contentsActi = this;
        setTitle("Learning By Photos");

        viewPager = findViewById(R.id.viewPager);
        // The adapter's FileSize is read by the page listener to detect a swipe past the last
        // word.
        customSwip customSwip = new customSwip(this);
        viewPager.setAdapter(customSwip);

        // These views must be found before ReadShow, since ShowWordsPhoto writes straight into
        // them.
        txtContent = findViewById(R.id.tv1);
        ivPhoto = findViewById(R.id.iv);
        ivSpeaker = findViewById(R.id.ivSpeaker);

        ImageView arrowRight = findViewById(R.id.arrowright);
        ImageView arrowLeft = findViewById(R.id.arrowleft);

        arrowRight.setImageResource(R.drawable.arrow_movment);

        // Get the drawable, which has been compiled to an AnimationDrawable object.
        rightArrowAnimation = (AnimationDrawable) arrowRight.getDrawable();

        arrowLeft.setImageResource(R.drawable.arrow_movmentleft);

        // Get the drawable, which has been compiled to an AnimationDrawable object.
        leftArrowAnimation = (AnimationDrawable) arrowLeft.getDrawable();

        // The statics keep values from an earlier launch, so they are reset before the new part is
        // read.
        CurrentIndex = 0;
        ContentsActivity.ImageName = "";
        PartWords = null;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // The "key" extra names the asset file of words. Without extras or that key, a
        // NullPointerException is thrown here or at trim.
        String key = bundle.getString("key");
        ReadShow(contentsActi, key.trim());

        //get all photos id into resArray
        Field[] fields = R.drawable.class.getFields();
        resArray = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            try {
                resArray[i] = fields[i].getInt(null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Previous page, compared with the new position to tell a backward swipe from a
            // forward one.
            int lastPage = viewPager.getCurrentItem();
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Wraps around. With FileSize 5, selecting page 5 jumps to page 0. Since lastPage
                // is then 4, which is greater than 0, the backward branch shows word 0.
                if (position == customSwip.FileSize) { // swipe to right on last item
                    position = 0;
                    viewPager.setCurrentItem(position);

                }
                if (lastPage > position) {  //return page
                    CurrentIndex = position;
                    SlideChanged = true;
                    Current = PartWords.get(CurrentIndex);
                    CurrentForeign = languages.getword(getApplicationContext(), Current);
                    try {

                        // The translation is spoken unless the app language is English, in which
                        // case the English word is spoken.
                        if (AutoSpeak1 == 1) {
                            if(!MainActivity.AppLanguage.equals("English"))
                                SpeakOut(CurrentForeign);
                            else
                                SpeakOut(Current);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (lastPage < position) {// go to next page
                    CurrentIndex = position; //swiped to next
                    Current = PartWords.get(CurrentIndex);
                    SlideChanged = false;
                    CurrentForeign = languages.getword(getApplicationContext(), Current);

                    try { //set it here to autospeak when swiped
                        if (AutoSpeak1 == 1) {
                             if(!MainActivity.AppLanguage.equals("English"))
                                SpeakOut(CurrentForeign);
                            else
                                SpeakOut(Current);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Updated on every selection so the next direction test compares against this
                // page.
                lastPage = position;
                FirstRun = 2;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (AutoSpeak1 == 1) {
            // Simulates a tap on the speaker view, running whatever click handler it has.
            ivSpeaker.performClick();
        }
    }

    /**
     * The View parameter gives the signature Android requires for a layout onClick handler.
     */
    public void Next_activityTest(View v) {
        Intent intent_test = new Intent(this, testSliderActivity.class);
        startActivity(intent_test);
    }

    /**
     * The cache is cleared before MainActivity is started on top of this activity.
     */
    public void Back_Home(View v) {
        MainActivity.deleteCache(this);
        Intent in = new Intent(this, MainActivity.class);
        startActivity(in);
    }


    /**
     * Reads through contentsActi, so this works only after onCreate has set it. Each line that is
     * not blank becomes one entry, and counter ends equal to the entry count. An IOException is
     * printed and the lines read so far, possibly none, are returned.
     */
    public static ArrayList<String> readfile(String fileName) {
        counter = 0;
        ArrayList<String> aList = new ArrayList<String>();

        BufferedReader in = null;
        try {
            AssetManager am = contentsActi.getAssets();
            InputStream inputStream = am.open(fileName);
            in = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                aList.add(line);
                counter += 1;
            }

        } catch (IOException e) {
            e.printStackTrace();
            System.out.print(e.getMessage());

        } finally {
            // The reader is still null when open failed, so the close step is skipped.
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return aList;
    }

    /**
     * getIdentifier returns 0 when no drawable has this lowercased name, and callers rely on that
     * to choose a fallback. A null argument fails the assertion.
     */
    public static int getDrawable(Context context, String name) {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);

        String photoname = name.toLowerCase();

        return context.getResources().getIdentifier(photoname, "drawable", context.getPackageName());
    }

    /**
     * Underscores become spaces, then the first character is uppercased and the rest lowercased:
     * "red_FOX" gives "Red fox". A string that is empty after trim throws at substring(0, 1).
     */
    public static String TextToName(Context context, String str1) {
        String st = str1.replace("_", " ").trim();
        st = st.substring(0, 1).toUpperCase() + st.substring(1, st.length()).toLowerCase();
        return st;
    }

    /**
     * Like TextToName but also turns hyphens into spaces: " ice-cream_cone" gives "Ice cream
     * cone".
     */
    public static String readyToShowName(String str1) {
        String st = str1.trim();
        st = st.replace("_", " ").replace("-", " ");
        st = st.substring(0, 1).toUpperCase() + st.substring(1, st.length()).toLowerCase();
        return st;
    }

    /**
     * Shows word CurrentIndex of wordList, first resetting CurrentIndex to 0 when it is out of
     * range; an empty list throws on get(0). The drawable name joins PartName and the word in
     * lowercase, with spaces and hyphens turned into underscores: "Animals" and "Red Fox" give
     * "animals_red_fox". When no such drawable exists, the "fox" image is shown.
     */
    public static void ShowWordsPhoto(ArrayList<String> wordList, String PartName) {
        String InsertedName = "";
        if (CurrentIndex > wordList.size() - 1 || CurrentIndex < 0) {
            CurrentIndex = 0;
            txtContent.setText(TextToName(contentsActi, wordList.get(CurrentIndex)));
            ImageName = wordList.get(CurrentIndex);
            // An empty PartName makes InsertedName empty instead of the bare word.
            InsertedName = (PartName.equals("") ? "" : PartName + "_" + ImageName).replace("-", "_").replace(" ", "_").trim().toLowerCase();
            id = getDrawable(contentsActi, InsertedName);
            if (id == 0) //if image for this name not found
                id = getDrawable(contentsActi, "fox");


            imageID = id;
            ivPhoto.setImageResource(id);
        } else {
            txtContent.setText(TextToName(contentsActi, wordList.get(CurrentIndex)));
            ImageName = wordList.get(CurrentIndex);
            InsertedName = (PartName.equals("") ? "" : PartName + "_" + ImageName).replace("-", "_").replace(" ", "_").trim().toLowerCase();

            id = getDrawable(contentsActi, InsertedName);
            if (id == 0) //if image for this name not found
                id = getDrawable(contentsActi, "fox");

            imageID = id;
            ivPhoto.setImageResource(id);

        }
        // Both imageID and SwipID end with the id shown, fallback included.
        SwipID = id;
    }


    public void ttss(View v) throws IOException {

        // For 1.2 s, each 200 ms tick sets the speaker2 image, and speaker1 is restored when the
        // timer finishes.
        new CountDownTimer(1200, 200) { // 1.2 sec / 0.2 sec

            public void onTick(long millisUntilFinished) {
                id = getDrawable(ContentsActivity.this, "speaker2");
                ivSpeaker.setImageResource(id);
            }

            public void onFinish() {
                id = getDrawable(ContentsActivity.this, "speaker1");
                ivSpeaker.setImageResource(id);
            }
        }.start();
        try {
            // Resets to the first word when FirstRun is 1, then sets FirstRun to 2 so this happens
            // once.
            if (FirstRun == 1) { //når man kommer til siden så bliver "Current" tom og derfor vil ikke
                // tale, her betyder uendret, sæt til det første element af listen.
                FirstRun = 2;
                CurrentIndex = 0;
                Current = PartWords.get(CurrentIndex);
            }

            // QUEUE_FLUSH drops whatever is still being spoken. Any exception, such as a null tts
            // or an empty list, is only printed.
            MainActivity.tts.speak(languages.CheckLang(contentsActi,Current), TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and driven by contentsActi and ivSpeaker, so it needs a created activity; the
     * argument is passed through CheckLang before speaking.
     */
    public static void SpeakOut(String CurrentForeign) throws IOException {

        // Same 1.2 s speaker animation as ttss.
        new CountDownTimer(1200, 200) { // 1.2 sec / 0.2 sec

            public void onTick(long millisUntilFinished) {
                id = getDrawable(contentsActi, "speaker2");
                ivSpeaker.setImageResource(id);
            }

            public void onFinish() {
                id = getDrawable(contentsActi, "speaker1");
                ivSpeaker.setImageResource(id);
            }
        }.start();
        try {
            MainActivity.tts.speak(languages.CheckLang(contentsActi,CurrentForeign), TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The activity parameter is not read. ShowWordsPhoto shows the word at the current
     * CurrentIndex of the list just read.
     */
    public static void ReadShow(Activity activity, String PartFileName) {
        PartWords = readfile(PartFileName);
        ShowWordsPhoto(PartWords, MainActivity.PartName);

    }

    /**
     * Throws if PartWords is still null, as it is between its reset in onCreate and ReadShow.
     */
    public static int GetFileSize() {

        return PartWords.size();
    }

    /**
     * Re-reads MainActivity.PartFileName rather than the intent key, keeping CurrentIndex if it is
     * still in range.
     */
    public static void showIndex() {
        ReadShow(contentsActi, MainActivity.PartFileName);
    }

    public void showw1(View view) {
        // AnimationDrawable.start does nothing while the animation is running, so stopping it
        // first replays the arrow animation from its first frame.
        leftArrowAnimation.stop();
        leftArrowAnimation.start();
        // CurrentIndex is moved before Start so the spoken word matches the page being moved to;
        // it never goes below 0.
        CurrentIndex = CurrentIndex - 1;
        if (CurrentIndex < 0) {
            CurrentIndex = 0;
        }
        // The target is the current page minus one. setCurrentItem also reaches the page listener
        // above.
        viewPager.setCurrentItem(getItem(-1), true);
        Start();

    }

    public void showw2(View view) {
        rightArrowAnimation.stop();
        rightArrowAnimation.start();

        // The index is advanced before Start so the spoken word is the one on the next page.
        CurrentIndex = CurrentIndex+1;

        viewPager.setCurrentItem(getItem(+1), true);
        Start();

    }
    /**
     * Speaks PartWords[CurrentIndex] through SpeakOut, which translates it with CheckLang first.
     */
    public void Start() {

        Current = PartWords.get(CurrentIndex);
        try {
                SpeakOut(Current);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Page number offset from the ViewPager's current page, such as -1 or +1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    @Override
    public void onBackPressed() {
        // Without the super call, Back does not finish the activity itself. It resets the index
        // and opens MainActivity like Home.
        CurrentIndex =0;
        // the Back button does the same as the Home button
        Back_Home(this.getCurrentFocus()); // Don't call 'super'
        MainActivity.deleteCache(this);
    }

    //************************* ads **********************************
    private AdView mAdView;

    private InterstitialAd interstitial;

    /**
     * Shows the interstitial only once it reports loaded.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    //************************* ads **********************************
}
