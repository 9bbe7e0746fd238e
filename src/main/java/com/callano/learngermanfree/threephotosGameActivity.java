/*
 * Runs the reverse quiz: one word is shown and the player taps which of three drawables it names.
 * onCreate collects the section files, also leaving out colors.txt, and calls NextQuestion before
 * wiring the three photos to GeneralOnClick. NextQuestion draws three distinct words with
 * GetOptionsRandom, shows each one's image via getPhoto, and records the chosen photo's view id in
 * RightPhotoAnswer and its word, passed through CheckLang, as the question. A tap is judged by the
 * tapped view's id, moves the score by 1000, swaps the bee animation, saves a new best under its
 * own preference key and starts the next round.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import junit.framework.Assert;

public class threephotosGameActivity extends AppCompatActivity {

    private InterstitialAd interstitial;
    public TextView questionTextView;
    private AdView mAdView;
    public TextView HighestTextView;
    public  TextView ScoreTextView;
    public ImageView photo1;
    public ImageView photo2;
    public ImageView photo3;

    public TextView TextView1;
    public TextView textView3;
    public  ImageView photoFrame;
    public  ImageView rightWrongIV;
    /**
     * Score of this run, reset to 0 in onCreate and independent of gameactivity's field of the
     * same name.
     */
    public static int YourScore;
    /**
     * Best score, loaded from the ChooseGameHighest_Score preference by ReadHighScore.
     */
    public static  int HighestScore;
    /**
     * Lines of the file read last; after NextQuestion, those of the third option's file.
     */
    public static ArrayList<String> AllFileWords;
    /**
     * Root .txt assets that can supply words, built once in onCreate.
     */
    public static ArrayList<String> filesNames;
    /**
     * Assigned in onCreate before NextQuestion; readfiles opens assets through it.
     */
    public static threephotosGameActivity ThreePhotosGameActivityStatic;
    /**
     * Overwritten by each random pick, then set by NextQuestion to the right answer's file.
     */
    public static String Section;

    public static int counter;
    static Languages languages = new Languages();
    public InterstitialAd mInterstitialAd;
    /**
     * View id of the ImageView showing the right picture, not a drawable id; a tap is right only
     * if the tapped view has this id.
     */
    public static int RightPhotoAnswer;
    /**
     * Raw file line of the right word, before lowercasing and CheckLang.
     */
    public static String RightNameAnswer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threephotos_game);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Has to come before NextQuestion, since readfiles and getPhoto go through this reference.
        ThreePhotosGameActivityStatic = this;
        YourScore = 0;

        photoFrame = findViewById(R.id.photoFrame);
        rightWrongIV = findViewById(R.id.rightWrongImageView);
        photo1 = findViewById(R.id.photo1);
        photo2 = findViewById(R.id.photo2);
        photo3 = findViewById(R.id.photo3);
        ScoreTextView = findViewById(R.id.ScoreTextView);
        HighestTextView= findViewById(R.id.HighestTextView);
        TextView1= findViewById(R.id.TextView1);
        textView3= findViewById(R.id.textView3);
        questionTextView = findViewById(R.id.questionTextView);

        Typeface myfont= Typeface.createFromAsset(getAssets(), "fonts/Cooper_Std_Black.ttf");
        Typeface myfont2= Typeface.createFromAsset(getAssets(), "fonts/arial_rounded.ttf");

        questionTextView.setTypeface(myfont);

        ScoreTextView.setTypeface(myfont2);
        HighestTextView.setTypeface(myfont2);
        TextView1.setTypeface(myfont);
        textView3.setTypeface(myfont);

        ScoreTextView.setText("0");

        // Shows the saved best for this game before the first tap.
        ReadHighScore();

        final ImageView simpleImageView = findViewById(R.id.logo1);
        simpleImageView.setImageResource(R.drawable.normalbee);
        normalBeeAnimation = (AnimationDrawable) simpleImageView.getDrawable();


        ArrayList<String> listfile = new ArrayList<String>();
        filesNames = new ArrayList<String>();
        AssetManager a = getApplicationContext().getAssets();

        // If listing fails, filesNames stays empty and building the first round throws inside
        // NextQuestion, where it is swallowed.
        try {
            listfile.addAll(Arrays.asList(a.list("")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        for(int i=0; i< listfile.size(); i++) {
            String fileName = listfile.get(i);
            // Sections are root files; Robolectric, the host here, also lists nested ones by path.
            if (fileName.toLowerCase().endsWith(".txt") && !fileName.contains("/")) {
                // Compared in lower case; unlike gameactivity, colors.txt is excluded too.
                if(!fileName.toLowerCase().equals("group_names.txt") &&
                        !fileName.toLowerCase().equals("colors.txt"       )&&
                        !fileName.toLowerCase().equals("abc.txt"          )&&
                        !fileName.toLowerCase().equals("numbers.txt"      )
                        ){
                    filesNames.add(fileName);
                }
            }
        }



        // Builds the first round; a failure inside is swallowed and leaves the photos as the
        // layout set them.
        NextQuestion();

        // Each photo reports its own view id, which GeneralOnClick matches against
        // RightPhotoAnswer.
        photo1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                    GeneralOnClick(view);
            }
        });

        photo2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                GeneralOnClick(view);
            }
        });

        photo3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                GeneralOnClick(view);
            }
        });

    }
    /**
     * Picks a random section, re-reads its whole file and returns a random line with the file name
     * as {word, section}; Section and AllFileWords are overwritten, and an empty file makes
     * nextInt(0) throw.
     */
    public static String[] GetOptionsRandom(){
        //get Section
        Section = GetSectionsRandom();
        //get read file from random section
        AllFileWords = readfiles(Section);


        Random rn = new Random();
        int index = -1;
        // Runs exactly once, since nextInt(n) always returns 0 to n-1.
        while(index<0 || index>=AllFileWords.size() ){
            index = rn.nextInt(AllFileWords.size());
        }

        return  new String[]{AllFileWords.get(index),Section};

    }

    /**
     * Returns 1, 2 or 3: nextInt(3) gives 0 to 2 and the increment shifts it, e.g. 2 becomes 3.
     */
    public static int GetAnswerRandom(){
        Random rn = new Random();
        int index = -1;
        while(index<0 || index>2 ){
            index = rn.nextInt(3);
        }
        index++;
        return index;
    }

    /**
     * Chooses a name from filesNames uniformly and stores it in Section as well; an empty list
     * makes nextInt throw IllegalArgumentException.
     */
    public static String GetSectionsRandom(){


        Random rn = new Random();
        int index = -1;
        while(index<0 || index>=filesNames.size() ){
            index = rn.nextInt(filesNames.size());
        }
        //get Section
        Section = filesNames.get(index);
        return Section;
    }
    /**
     * Builds one round from three pairwise different raw words, each keeping its own section for
     * the image lookup. One index from GetAnswerRandom decides which view id and which word are
     * right. The retry loops end only if at least three distinct lines exist, and any exception is
     * swallowed, so a failure can leave some photos new and the question from the previous round.
     */
    public void NextQuestion(){
        try {

            String[] randomOption1 = GetOptionsRandom();
            String[] randomOption2 = GetOptionsRandom();
            while (randomOption2[0].equals(randomOption1[0]))
                randomOption2 = GetOptionsRandom();
            String[] randomOption3 = GetOptionsRandom();
            while (randomOption3[0].equals(randomOption1[0]) || randomOption3[0].equals(randomOption2[0]))
                randomOption3 = GetOptionsRandom();

            // getPhoto returns 0 for a word with no matching drawable; that photo can still be
            // drawn as the right answer.
            int photoID1 = getPhoto(ThreePhotosGameActivityStatic, randomOption1[0], randomOption1[1]);
            this.photo1.setImageResource(photoID1);
            // The ImageView's own id, fixed by the layout, so the right answer is remembered by
            // position rather than by picture.
            int id1 = this.photo1.getId();

            int photoID2 = getPhoto(ThreePhotosGameActivityStatic, randomOption2[0], randomOption2[1]);
            this.photo2.setImageResource(photoID2);
            int id2 = this.photo2.getId();

            int photoID3 = getPhoto(ThreePhotosGameActivityStatic, randomOption3[0], randomOption3[1]);
            this.photo3.setImageResource(photoID3);
            int id3 = this.photo3.getId();


            //set Right Answer
            int RandomAnswer = GetAnswerRandom();
            if (RandomAnswer == 1) {
                RightPhotoAnswer = id1;
                RightNameAnswer = randomOption1[0];
                // Resetting Section replaces the value left by the third GetOptionsRandom call.
                Section = randomOption1[1];
            }
            if (RandomAnswer == 2) {
                RightPhotoAnswer = id2;
                RightNameAnswer = randomOption2[0];
                Section = randomOption2[1];
            }
            if (RandomAnswer == 3) {
                RightPhotoAnswer = id3;
                RightNameAnswer = randomOption3[0];
                Section = randomOption3[1];
            }
            // Lowercased before CheckLang, whereas gameactivity passes the raw line.
            String rightNameLower = RightNameAnswer.toLowerCase();
            String rightName = getWordWithOutDash( languages.CheckLang(getApplicationContext(), rightNameLower));



            // The two spaces and question mark become part of the text that SayQuestion reads
            // back.
            this.questionTextView.setText(rightName + "  ? ");

            ScoreTextView.setText(String.valueOf(YourScore));
            // Refreshes the shown best after SetHighScore may have stored a new one.
            ReadHighScore();
        }catch (Exception e){}

    }

    /**
     * Passes the displayed question, suffix included, through CheckLang again before speaking it;
     * no English line holds it, so it comes back unchanged.
     * QUEUE_FLUSH drops speech still queued, and errors such as an unset MainActivity.tts are only
     * printed.
     */
    public void SayQuestion(View view) throws IOException {
        try {
            String name = this.questionTextView.getText().toString();
            String s = languages.CheckLang(getApplicationContext(), name);
            MainActivity.tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every line of the asset that is not blank. If an IOException occurs, it returns
     * whatever was read before it, possibly nothing. counter ends equal to the number of lines
     * returned.
     */
    public static ArrayList<String> readfiles(String filename){
        BufferedReader bufferedReader = null;

        counter = 0;
        ArrayList<String> listReturn = new ArrayList<String>();
        try {
            // A missing asset raises IOException here and the method returns an empty list.
            InputStream inputStream = ThreePhotosGameActivityStatic.getAssets().open(filename);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // Skipping blank lines keeps an empty word from becoming an option.
                if (line.trim().isEmpty()) continue;
                listReturn.add(line);
                counter++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.print(e.getMessage());
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return listReturn;
    }

    /**
     * Returns the drawable id for a section and word, or 0 if none exists. Example: "Fruits.txt"
     * and "green-apple" give "Fruits_green-apple", then "fruits_green_apple". An empty section
     * name leaves the name empty, giving 0.
     */
    public static int getPhoto(Context context ,  String word,  String FileName)
    {
        // drawable name is "<section>_<word>" in lower case with underscores
        FileName = FileName.replace(".txt", "");
        String myphoto="";

        if(!FileName.equals(""))
            myphoto = FileName + "_"+word;

        myphoto = myphoto.replace("-","_");
        myphoto = myphoto.replace(" ","_");
        myphoto = myphoto.trim().toLowerCase();

        Assert.assertNotNull( context);
        Assert.assertNotNull(  myphoto);
        int id = context.getResources().getIdentifier(myphoto,"drawable",context.getPackageName());

        return id;
    }
    /**
     * Only the tapped view's id decides; the question text plays no part. Both branches save any
     * new best and move on to a fresh round, so a question is never retried.
     */
    public void GeneralOnClick(View view){

        Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.scale);
        if(view.getId()==RightPhotoAnswer){


            YourScore   += 1000;
            rightWrongIV.setImageDrawable(getResources().getDrawable(R.drawable.rightans));
            MainActivity.PlaySound(this, R.raw.win);


            // Stops an earlier wrong answer's timer so the stung bee does not replace the normal
            // one later.
            if (stingTimer != null) stingTimer.cancel();
            final ImageView simpleImageView = findViewById(R.id.logo1);
            simpleImageView.setImageResource(R.drawable.normalbee);
            normalBeeAnimation = (AnimationDrawable) simpleImageView.getDrawable();


            findViewById(R.id.ScoreTextView).startAnimation(animation1);
            ScoreTextView.setTextColor( Color.parseColor("#008000"));
            SetHighScore();
            NextQuestion();
        }
        else{


            // The score has no floor: two wrong answers from 0 give -2000.
            YourScore   -= 1000;
            final ImageView simpleImageView = findViewById(R.id.logo1);
            simpleImageView.setImageResource(R.drawable.angrybee);
            angryBeeAnimation = (AnimationDrawable) simpleImageView.getDrawable();

            // Lasts 3200 ms with 100 ms ticks; only onFinish acts, showing the stung bee.
            stingTimer = new CountDownTimer(  3000+200 , 100) {

                @Override
                public void onFinish() {
                    final ImageView simpleImageView2 = findViewById(R.id.logo1);
                    simpleImageView2.setImageResource(R.drawable.beeafterstingmov);
                    stungBeeAnimation = (AnimationDrawable) simpleImageView2.getDrawable();

                }

                public void onTick(long millisUntilFinished) {

                }
            }.start();

            rightWrongIV.setImageDrawable(getResources().getDrawable(R.drawable.wrongans));
            MainActivity.PlaySound(this, R.raw.loser);

            SetHighScore();
            NextQuestion();

        }

    }
    /**
     * Stores only a strictly higher score, e.g. best 1000 and score 2000, committing it
     * synchronously under ChooseGameHighest_Score, which lives in the same MyPreferences file as
     * gameactivity's HighestScore but does not share its value.
     */
    public void SetHighScore(){
        if( HighestScore < YourScore){
            HighestScore = YourScore;
            MainActivity.PlaySound(this, R.raw.newscore);
            HighestTextView.setText(String.valueOf(HighestScore));

            SharedPreferences.Editor editor = getSharedPreferences("MyPreferences", MODE_PRIVATE).edit();
            editor.putInt("ChooseGameHighest_Score", HighestScore);
            editor.commit();//save

        }

    }

    /**
     * -1 means nothing is saved; the ChooseGameHighest_Score string resource is then parsed as the
     * starting best, so it must hold an integer.
     */
    public  void ReadHighScore(){
        SharedPreferences preferences = getSharedPreferences("MyPreferences",MODE_PRIVATE);

        HighestScore = preferences.getInt("ChooseGameHighest_Score",-1);
        String     HighestScoreString = getResources().getString(R.string.ChooseGameHighest_Score);

        if(HighestScore ==-1){
            HighestScore = Integer.parseInt(HighestScoreString);
        }

        HighestTextView.setText(String.valueOf(HighestScore));
    }

    /**
     * Trims, joins words with dashes and lowercases, e.g. "Green Apple" gives "green-apple".
     */
    public  String getWordWithDash(String word){
        return word.trim().replace(" ","-").toLowerCase();
    }

    /**
     * Turns underscores and dashes into spaces and capitalises only the first letter, e.g.
     * "GREEN_apple" gives "Green apple"; an empty or blank word makes substring throw.
     */
    public  String getWordWithOutDash(String word){
        String word2 = word.trim().replace("_"," ").replace("-"," ");
        return    word2.substring(0,1).toUpperCase()  + word2.substring(1,word2.length()).toLowerCase();

    }
    /**
     * Handles to the current bee frame animations, refreshed on each image change; no code in this
     * class starts them.
     */
    AnimationDrawable normalBeeAnimation,angryBeeAnimation,stungBeeAnimation;
    // The after-sting timer of the last wrong answer
    CountDownTimer stingTimer;



}
