/*
 * Main screen of the app. onCreate reads topic names from the asset file group_names.txt and fills
 * a CustomAdapter with one RowItem per name, each with a drawable found by name. A tapped row is
 * turned into a lowercase file name and passed to ContentsActivity as the "key" extra. onCreate
 * also starts a TextToSpeech engine whose locale follows AppLanguage. Auto-speak is a 0/1 flag
 * held in ContentsActivity.AutoSpeak1 and saved in the "MyPreferences" SharedPreferences; it is
 * re-read each time the window regains focus. The static index and top fields let a new instance
 * reopen the list at its last scroll position.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

import junit.framework.Assert;

public class MainActivity extends AppCompatActivity {

    /**
     * Replaced in every onCreate by the lines of group_names.txt; parts holds the same names as an
     * array whose positions match the list rows, which the click handler relies on to map a tapped
     * row back to its name.
     */
    public static ArrayList<String> PartsNamesArray = new ArrayList<String>();
    public static String[] parts;
    /**
     * First visible row and its pixel offset, saved on each row tap and restored by
     * setSelectionFromTop in onCreate; they are static so the values outlive this activity
     * instance.
     */
    public static int index;
    public static int top;
    /**
     * Set on row tap: PartName is the name lowercased with spaces and hyphens turned to
     * underscores, and PartFileName adds .txt, so "Body Parts" becomes body_parts.txt.
     */
    public static String PartName;
    public static String PartFileName;
    public static TextToSpeech tts;
    /**
     * Return code of the last setLanguage call in onInit; if AppLanguage matches no branch it
     * keeps whatever value it held before, and the closing check in onInit tests that value.
     */
    public static int result;
    /**
     * Picks the TTS branch in onInit and decides whether customSwip shows translated captions; the
     * comparisons are case-sensitive, so a value only works with the exact spelling its branch
     * tests.
     */
    public static String AppLanguage;
    private static final long delay = 2000L;
    public ImageView Speaker;
    public ImageView LangUK;
    public ImageView LangUSA;
    public ImageView SpeakerFemale;
    public ImageView SpeakerMale;
    int id;
    AnimationDrawable beeAnimation;

    ListView mylistview;
    public int exit = 0;
    CustomAdapter adapter;
    private Intent mInt = null;


    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();

    /**
     * Clears mRecentlyBackPressed when posted to mExitHandler.
     */
    private Runnable mExitRunnable = new Runnable() {
        @Override
        public void run() {
            mRecentlyBackPressed = false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the TextToSpeech constructor because onInit runs later and reads this value
        // to choose the locale, so here it takes the German branch.
        AppLanguage="German";

        // Speaker shows the auto-speak state: the autospeak image when the flag is 1, the disabled
        // image otherwise.
        Speaker=findViewById(R.id.imageView4);

        LangUK=findViewById(R.id.imageView3);
        LangUSA=findViewById(R.id.imageView2);
        SpeakerFemale=findViewById(R.id.imageView1);
        SpeakerMale=findViewById(R.id.imageView0);

        // The engine initialises asynchronously and then calls onInit. onInit sets the locale for
        // AppLanguage; if the engine reports missing data or no support, it shows a toast and
        // opens the system screen for installing TTS data.
        tts = new TextToSpeech(MainActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {


                // Everything below, including rate and pitch, is applied only when the engine
                // started; on failure only an error is logged.
                if (i == TextToSpeech.SUCCESS) {


                    if (AppLanguage.equals("English")) {
                        tts.setLanguage(Locale.UK);
                        // setLanguage is called a second time only to keep its return code in
                        // result; the first call's return is discarded. The same pattern repeats
                        // in every branch below.
                        result = tts.setLanguage(Locale.UK);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing English ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }



                    if (AppLanguage.equals("greek")) {
                        Locale gr = new Locale("el_GR");
                        tts.setLanguage(gr);
                        result = tts.setLanguage(gr);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "Installing Greek Speech", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }

                    if (AppLanguage.equals("french")) {
                        Locale fr = new Locale("fr_CA");
                        tts.setLanguage(fr);
                        result = tts.setLanguage(fr);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "Installing Canadian French ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }

                    if (AppLanguage.equals("spanish")) {
                        Locale sp = new Locale("spa", "ESP");
                        tts.setLanguage(sp);
                        result = tts.setLanguage(sp);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing Spanish ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }
                    if (AppLanguage.equals("Arabic")) {
                        Locale ar = new Locale("ar_EG");
                        tts.setLanguage(ar);
                        result = tts.setLanguage(ar);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing Arabic ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }

                    if (AppLanguage.equals("Dutch")) {
                        Locale nl = new Locale("nl", "NL");
                        tts.setLanguage(nl);
                        result = tts.setLanguage(nl);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing Dutch ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }

                    // German branch; onCreate sets AppLanguage to German just before creating the
                    // engine, so this is the branch taken from here.
                    if (AppLanguage.equals("German")) {
                        Locale de = new Locale("de", "DE");
                        tts.setLanguage(de);
                        result = tts.setLanguage(de);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing German ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }


                    if (AppLanguage.equals("Turkish")) {
                        Locale tr = new Locale("tr_TR");
                        tts.setLanguage(tr);
                        result = tts.setLanguage(tr);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing Turkish ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }
                    if (AppLanguage.equals("Russian")) {
                        Locale ru = new Locale("ru_RU");
                        tts.setLanguage(ru);
                        result = tts.setLanguage(ru);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                            // Create the intent to launch the Text to speech installation
                            Intent installIntent = new Intent();

                            // set the action for the intent to launch the language data installation
                            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                            // display a toast indicating what is happening
                            Toast.makeText(getApplicationContext(), "installing Russian ", Toast.LENGTH_LONG).show();

                            // intent to start the installation process
                            startActivity(installIntent);

                        }

                    }


                    // Tests result from whichever branch ran last, so one log line covers every
                    // language.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        //Language data is missing or the language is not supported.
                        Log.e("error", "This Language is not supported");
                    } else {
                        // Speaking an empty string with QUEUE_FLUSH drops anything still queued on
                        // the engine.
                        tts.speak("", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    // A rate of 0.8 is slower than the engine's normal 1.0, and a pitch of 1.0
                    // keeps the normal pitch.
                    tts.setSpeechRate(0.8f);
                    tts.setPitch(1.0f);

                } else
                    Log.e("error", "Initilization Failed!");

            }
        });


        // Sets the icon from the current static flag; onWindowFocusChanged later re-reads the
        // saved preference and sets it again.
        if(ContentsActivity.AutoSpeak1==1){
            Speaker.setImageResource(R.drawable.autospeak);
        }else {
            Speaker.setImageResource(R.drawable.auto_speak_disabled);
        }

        ImageView mLogo1 =findViewById(R.id.logo1);
        mLogo1.setImageResource(R.drawable.bee);
        // The cast needs the bee drawable to be an animation list; its frames start later, in
        // onWindowFocusChanged and onTouchEvent, while the scale animation starts here.
        beeAnimation = (AnimationDrawable) mLogo1.getDrawable();
        Animation firstAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
        findViewById(R.id.logo1).startAnimation(firstAnimation);

        mylistview = findViewById(R.id.list);

        // readfile returns an empty list if the asset cannot be opened, which leaves the list with
        // no rows.
        PartsNamesArray = readfile(this, "group_names.txt");
        parts = PartsNamesArray.toArray(new String[PartsNamesArray.size()]);

        adapter = new CustomAdapter(getApplicationContext(), R.layout.activity_main);
        mylistview.setAdapter(adapter);

        // Each line must be non-empty because its first character is uppercased: "body parts"
        // becomes "Body parts". That form is used both as the row label and as the drawable lookup
        // key.
        for (int i = 0; i < parts.length; i++) {
            String MyPartName = parts[i].substring(0, 1).toUpperCase() + parts[i].substring(1);
            int id = ShowPartPhoto(this, MyPartName);
            RowItem item = new RowItem(id, MyPartName);
            adapter.add(item);
        }

        mylistview.setSelectionFromTop(index, top);
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               mylistview.getItemAtPosition(position);

                // position indexes parts directly because the adapter was filled in the same order
                // as parts.
                PartName = parts[position];
                PartName = PartName.replace("-", "_");
                PartName = PartName.replace(" ", "_");
                PartName=PartName.trim().toLowerCase();

                PartFileName = PartName + ".txt";
                // Static state that ContentsActivity reads when it starts; these fields are set
                // before startActivity so the new screen sees them.
                ContentsActivity.CurrentIndex = -1;

                PlaySound(MainActivity.this, R.raw.normal);

                ContentsActivity.FirstRun=1;

                // Saves the scroll position for the next onCreate. With the first child's top at
                // 30 px and 10 px of top padding, top is 20; an empty list has no child 0, so top
                // becomes 0.
                index = mylistview.getFirstVisiblePosition();
                View v = mylistview.getChildAt(0);
                top = (v == null) ? 0 : (v.getTop() - mylistview.getPaddingTop());
                mInt = new Intent(MainActivity.this, ContentsActivity.class);

                // ContentsActivity receives the topic's asset file name under the extra "key".
                mInt.putExtra("key", PartFileName);
                startActivity(mInt);

            }

        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A touch-down restarts the bee frame animation and consumes the event; other actions go
        // to the default handling.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            beeAnimation.start();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The View parameter fits the signature used by layout onClick handlers. The cache is cleared
     * before the settings screen opens.
     */
    public void GoTo_SettingActivity(View view){

        deleteCache(this);
        startActivity(new Intent(this, SettingActivity.class));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on first display and on return from any other screen: it re-syncs the auto-speak
        // flag and icon from preferences and cuts off speech still playing.
        if(hasFocus){
            beeAnimation.start();
            ReadAutoSpeakString();

            // check for Tts status
            if(tts.isSpeaking())
                tts.stop();


        }


    }

    /**
     * Toggles auto-speak: a stored 0 becomes 1, and any other value becomes 0. Each side updates
     * the static flag, the icon and the saved preference, then shows a toast.
     */
    public void AutoSpeakSetting (View view){


        PlaySound(MainActivity.this, R.raw.normal);


        if(ContentsActivity.AutoSpeak1==0){

            ContentsActivity.AutoSpeak1 = 1;

            Speaker.setImageResource(R.drawable.autospeak);
            SharedPreferences pref = getSharedPreferences("MyPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putInt("Saved_AutoSpeak_value", 1);
            // commit writes synchronously, so ReadAutoSpeakString sees the new value on the next
            // focus change.
            editor.commit();  // commit changes
            Toast.makeText(getApplicationContext(), "Automatic Speech is Enabled Now", Toast.LENGTH_SHORT).show();


        }
        else{

            ContentsActivity.AutoSpeak1 =0;

            Speaker.setImageResource(R.drawable.auto_speak_disabled);

            SharedPreferences pref = getSharedPreferences("MyPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();

            editor.putInt("Saved_AutoSpeak_value", 0);
            editor.commit();  // commit changes
            Toast.makeText(getApplicationContext(), "Automatic Speech has been disabled", Toast.LENGTH_SHORT).show();

        }



    }

    /**
     * -1 means no value has been saved yet; the default then comes from a string resource parsed
     * as an int. A non-numeric resource would make parseInt throw. Any value other than 1 shows
     * the disabled icon.
     */
    public void ReadAutoSpeakString(){

        // read the saved auto-speak value by using SharedPreferences
        SharedPreferences pref = getSharedPreferences("MyPreferences",MODE_PRIVATE);

        ContentsActivity.AutoSpeak1 = pref.getInt("Saved_AutoSpeak_value", -1);

        String MyStoredAutoSpeakValue;

        MyStoredAutoSpeakValue= getResources().getString(R.string.Saved_AutoSpeak_value);  //get the default value;

        if(ContentsActivity.AutoSpeak1 ==-1){

            ContentsActivity.AutoSpeak1= Integer.parseInt(MyStoredAutoSpeakValue);

        }

        if(ContentsActivity.AutoSpeak1 ==1){

            Speaker.setImageResource(R.drawable.autospeak);

        }
        else
        {
            Speaker.setImageResource(R.drawable.auto_speak_disabled);
        }


    }

    @Override
    protected void onPause() {

        if(tts !=null){

            // Stops speech when the screen leaves the foreground, but keeps the engine so it can
            // be used again on resume.
            tts.stop();


        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(tts !=null){

            // shutdown releases the engine, so tts must not be used after this; the cache is also
            // cleared here.
            tts.stop();
            tts.shutdown();
            deleteCache(this);
            super.onDestroy();

        }

    }

    // Deletes the contents of the app's cache directory
    public static void deleteCache(Context context) {

        // Every exception is swallowed and deleteDir's result is ignored. The cache directory
        // itself is passed to deleteDir, so it is removed along with its contents.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }

    }

    // Plays a raw sound once and releases its player when the sound has played
    public static void PlaySound(Context context, int soundId) {
        // Each call creates its own player; the completion listener releases it once the sound has
        // finished playing.
        MediaPlayer player = MediaPlayer.create(context, soundId);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * Deletes depth-first and stops at the first child that fails, returning false and leaving the
     * remaining entries in place. A null path, or one that is neither a file nor a directory,
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {
                    return false;
                }

            }

            // The directory is deleted only after its children, because File.delete fails on a
            // directory that is not empty.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }

    }


    /**
     * Both game screens clear the cache before opening, the same way the settings button does.
     */
    public void goToGameActivity(View v){
        deleteCache(this);
        startActivity(new Intent(this, gameactivity.class));

    }

    public void goToThreeGameActivity (View v){

        deleteCache(this);
        startActivity (new Intent(this,threephotosGameActivity.class));
    }

    /**
     * Reads an asset line by line with the default charset. On an IOException it prints the error
     * and returns the lines read so far, possibly none. The finally block closes the reader
     * whether or not reading succeeded.
     */
    public static ArrayList<String> readfile(Context context, String fileName) {
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader in = null;

        try {
            InputStream fis = context.getAssets().open(fileName);

            in = new BufferedReader(new InputStreamReader(fis));
            String line;

            while ((line = in.readLine()) != null) {
                lines.add(line);
            }


        } catch (IOException e) {
            e.printStackTrace();
            System.out.print(e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }

    /**
     * Builds a drawable name: "Body Parts" becomes "agbodyparts". If no drawable has that name,
     * the lookup returns 0 and the "fox" drawable is used in its place.
     */
    public static int ShowPartPhoto(Context context, String PartName) {

        PartName = "ag" + PartName;
        PartName = PartName.replace("-", "");
        PartName = PartName.replace(" ", "");
        PartName=PartName.trim().toLowerCase();

        int id = getDrawPhoto(context, PartName);
        if (id == 0) {
            id = getDrawPhoto(context, "fox");
        }
        return id;
    }

    /**
     * The asserts throw on a null argument. getIdentifier returns 0 when no drawable has that
     * name, which ShowPartPhoto checks for.
     */
    public static int getDrawPhoto(Context context, String MyName) {
        Assert.assertNotNull(context);
        Assert.assertNotNull(MyName);

        MyName = MyName.toLowerCase();

        return context.getResources().getIdentifier(MyName, "drawable", context.getPackageName());
    }


    /**
     * super is not called, so Back does not finish this screen. The dialog is shown and
     * activity_second is started at once, without waiting for an answer. Yes finishes every
     * activity in the task, opens the home screen and kills the process.
     */
    @Override
    public void onBackPressed() {
        // Display an alert dialog
        new AlertDialog.Builder(this) .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        finishAffinity();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());


                    }
                }).create().show();

        startActivity(new Intent(this, activity_second.class));

    }

    /**
     * Opens activity_second, the same screen that Back starts.
     */
    public void FullscreenAd(View v){
       startActivity(new Intent(this, activity_second.class));
}

    /**
     * Empty click handler; a view wired to it does nothing when tapped.
     */
    public void DoNoThing(View v){

    }

}
