/*
 * Runs a picture quiz: each round shows one drawable and three words read from text assets, and
 * the player taps the word that names the picture. onCreate collects the section files and wires
 * the three answer views to GeneralOnClick, then NextQuestion draws three distinct words through
 * GetOptionsRandom, makes one of them RightAnswer and looks up its image with getPhoto. A tap adds
 * or subtracts 1000, swaps the bee animation, saves any new best through SetHighScore and calls
 * NextQuestion again. The static fields hold the current round and the latest activity instance,
 * which readfiles needs to open assets, so they are usable only after onCreate has run.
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

public class gameactivity extends AppCompatActivity {

    private InterstitialAd interstitial;



    private AdView mAdView;

    public TextView HighestTextView;
    public  TextView ScoreTextView;
    public  TextView answer1;
    public  TextView answer2;
    public  TextView answer3;
    public TextView TextView1;
    public TextView textView3;
    public  ImageView photoFrame;
    public  ImageView rightWrongIV;
    /**
     * Score of the current run, reset to 0 in each onCreate and moved by 1000 per answer, so it
     * can go below zero.
     */
    public static int YourScore;
    /**
     * Best score, reloaded from preferences by ReadHighScore at start and after every round.
     */
    public static  int HighestScore;
    /**
     * Lines of the file read most recently; after NextQuestion it holds the third option's file,
     * which need not be the answer's.
     */
    public static ArrayList<String> AllFileWords;
    /**
     * Names of the root .txt assets that may supply words, filled once in onCreate.
     */
    public static ArrayList<String> filesNames;
    /**
     * Assigned in onCreate; readfiles and the getPhoto call in NextQuestion reach assets and
     * resources through it.
     */
    public static gameactivity GameActivityStatic;
    /**
     * Written by every GetSectionsRandom call, then reset by NextQuestion to the file of the
     * chosen answer.
     */
    public static String Section;
    /**
     * Raw file line of the correct word, before CheckLang and re-casing; GeneralOnClick compares
     * taps against it.
     */
    public static String RightAnswer;
    /**
     * Number of lines kept by the last readfiles call.
     */
    public static int counter;
    static Languages languages = new Languages();
    public InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameactivity);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Has to come before NextQuestion, because readfiles opens assets through this static
        // reference.
        GameActivityStatic = this;
        YourScore = 0;

        photoFrame = findViewById(R.id.photoFrame);
        rightWrongIV = findViewById(R.id.rightWrongImageView);
        answer1 = findViewById(R.id.answer1);
        answer2 = findViewById(R.id.answer2);
        answer3 = findViewById(R.id.answer3);
        ScoreTextView = findViewById(R.id.ScoreTextView);
        HighestTextView= findViewById(R.id.HighestTextView);
        TextView1= findViewById(R.id.TextView1);
        textView3= findViewById(R.id.textView3);

        Typeface myfont= Typeface.createFromAsset(getAssets(), "fonts/Cooper_Std_Black.ttf");
        Typeface myfont2= Typeface.createFromAsset(getAssets(), "fonts/arial_rounded.ttf");


        answer1.setTypeface(myfont2);
        answer2.setTypeface(myfont2);
        answer3.setTypeface(myfont2);
        ScoreTextView.setTypeface(myfont2);
        HighestTextView.setTypeface(myfont2);
        TextView1.setTypeface(myfont);
        textView3.setTypeface(myfont);

        ScoreTextView.setText("0");

        // Shows the saved best before any answer is given.
        ReadHighScore();

        final ImageView simpleImageView = findViewById(R.id.logo1);
        simpleImageView.setImageResource(R.drawable.normalbee);
        normalBeeAnimation = (AnimationDrawable) simpleImageView.getDrawable();

        // All three answer views share GeneralOnClick, which tells them apart only by the text
        // they display.
        answer1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                    GeneralOnClick(view);
            }
        });

        answer2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                GeneralOnClick(view);
            }
        });

        answer3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                GeneralOnClick(view);
            }
        });

        ArrayList<String> listfile = new ArrayList<String>();
        filesNames = new ArrayList<String>();
        AssetManager a = getApplicationContext().getAssets();

        // If listing fails, filesNames stays empty, GetSectionsRandom then throws, and
        // NextQuestion's catch hides it.
        try {
            listfile.addAll(Arrays.asList(a.list("")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        for(int i=0; i< listfile.size(); i++) {
            String fileName = listfile.get(i);
            // Sections are root files; Robolectric, the host here, also lists nested ones by path.
            if (fileName.toLowerCase().endsWith(".txt") && !fileName.contains("/")) {
                // Exclusions are compared in lower case, so for example Numbers.txt is skipped as
                // well.
                if(!fileName.toLowerCase().equals("group_names.txt") &&
                   !fileName.toLowerCase().equals("abc.txt"          )&&
                   !fileName.toLowerCase().equals("numbers.txt"      )
                  ){
                    filesNames.add(fileName);
                 }
            }
        }



         // Runs last, once filesNames and the listeners are in place.
         NextQuestion();
    }
    /**
     * Picks a random section, re-reads its whole file and returns one random line with its file
     * name as {word, section}, e.g. a line Apple from fruits.txt gives {"Apple", "fruits.txt"}.
     * Section and AllFileWords are overwritten on each call; an empty file makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static String[] GetOptionsRandom(){
        //get Section
        Section = GetSectionsRandom();
        //get read file from random section
        AllFileWords = readfiles(Section);


        Random rn = new Random();
        int index = -1;
        // nextInt(n) already returns 0 to n-1, so the loop body runs exactly once.
        while(index<0 || index>=AllFileWords.size() ){
            index = rn.nextInt(AllFileWords.size());
        }

        return  new String[]{AllFileWords.get(index),Section};

    }

    /**
     * Returns 1, 2 or 3 with equal chance: nextInt(3) yields 0 to 2 and the increment shifts it,
     * e.g. 0 becomes 1.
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
     * Chooses one name from filesNames uniformly and also stores it in Section; an empty list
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
     * Builds one round from three pairwise different words, each possibly from a different file.
     * The retry loops end only if the sections together hold at least three distinct lines. Any
     * exception is swallowed, so a failure leaves the views it had not yet reached as they were.
     */
    public void NextQuestion(){
        try{
        //get 3 options
        String[] randomOption1 = GetOptionsRandom();
        String[] randomOption2 = GetOptionsRandom();
        // Words are compared raw, so the same line found in two files counts as a duplicate and is
        // drawn again.
        while (randomOption2[0].equals(randomOption1[0]))
            randomOption2 = GetOptionsRandom();
        String[] randomOption3 = GetOptionsRandom();
        while (randomOption3[0].equals(randomOption1[0]) || randomOption3[0].equals(randomOption2[0]))
            randomOption3 = GetOptionsRandom();

        // getWordWithOutDash turns e.g. "polar-bear" into "Polar bear"; an empty result from
        // CheckLang would throw in substring and end the round early.
        answer1.setText( getWordWithOutDash( languages.CheckLang(getApplicationContext(),randomOption1[0]) ) );
        answer2.setText( getWordWithOutDash( languages.CheckLang(getApplicationContext(),randomOption2[0] ) ));
        answer3.setText( getWordWithOutDash( languages.CheckLang(getApplicationContext(),randomOption3[0]) ) );

        //set Right Answer
        int RandomAnswer =  GetAnswerRandom();
        // Section is reset here because the three GetOptionsRandom calls left it at the third
        // option's file.
        if(RandomAnswer==1){
            RightAnswer=randomOption1[0];
            Section=  randomOption1[1];
        }
        if(RandomAnswer==2){
            RightAnswer=randomOption2[0];
            Section=  randomOption2[1];
        }
        if(RandomAnswer==3){
            RightAnswer=randomOption3[0];
            Section=  randomOption3[1];
        }


        //set Right Photo
        int ChooseFrame = getPhoto(GameActivityStatic,RightAnswer,Section);
        photoFrame.setBackgroundResource(ChooseFrame);

        // ReadHighScore comes after SetHighScore in the click path, so the shown best reflects
        // what was just saved.
        ScoreTextView.setText(String.valueOf(YourScore));
        ReadHighScore();}catch (Exception e){}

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
            // A missing asset raises IOException here, and the method then returns an empty list.
            InputStream inputStream = GameActivityStatic.getAssets().open(filename);
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // Skipping blank lines keeps an empty word from ever becoming an option.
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
     * Returns the drawable id for a section and word, or 0 if none exists. Example: "Animals.txt"
     * and "Polar Bear" become "Animals_Polar Bear", then "animals_polar_bear". An empty section
     * name leaves the name empty, which gives 0.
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
     * The tapped text is mapped back through CheckLangReverse and must equal the raw RightAnswer
     * exactly. Both branches save any new best and start the next round, so the player never
     * retries the same question.
     */
    public void GeneralOnClick(View view){

        Animation animation1 = AnimationUtils.loadAnimation(this,R.anim.scale);
            String    Answertext= ( (TextView)view).getText().toString();
            Answertext= languages.CheckLangReverse(getApplicationContext(),Answertext);
        if(Answertext.equals(RightAnswer)){


            YourScore   += 1000;
            rightWrongIV.setImageDrawable(getResources().getDrawable(R.drawable.rightans));
            MainActivity.PlaySound(this, R.raw.win);


            // Cancelling stops an earlier wrong answer's timer from swapping in the stung bee
            // after the normal bee is restored.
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


            // Nothing floors the score: from 0, a wrong answer gives -1000.
            YourScore   -= 1000;
            final ImageView simpleImageView = findViewById(R.id.logo1);
            simpleImageView.setImageResource(R.drawable.angrybee);
            angryBeeAnimation = (AnimationDrawable) simpleImageView.getDrawable();

            // Runs 3200 ms with 100 ms ticks; only onFinish acts, switching the logo to the stung
            // bee.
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
     * Stores only a strictly higher score: with a best of 2000, a score of 2000 changes nothing,
     * while 3000 is shown, announced with a sound and committed synchronously under the key
     * HighestScore, which is separate from the three-photos game's key.
     */
    public void SetHighScore(){
        if( HighestScore < YourScore){
            HighestScore = YourScore;
            MainActivity.PlaySound(this, R.raw.newscore);
            HighestTextView.setText(String.valueOf(HighestScore));

            SharedPreferences.Editor editor = getSharedPreferences("MyPreferences", MODE_PRIVATE).edit();
            editor.putInt("HighestScore", HighestScore);
            editor.commit();//save

        }

    }

    /**
     * -1 marks that nothing is saved yet; the Highest_Score string resource is then parsed as the
     * starting best, so it has to hold an integer.
     */
    public  void ReadHighScore(){
        SharedPreferences preferences = getSharedPreferences("MyPreferences",MODE_PRIVATE);

        HighestScore = preferences.getInt("HighestScore",-1);
        String     HighestScoreString = getResources().getString(R.string.Highest_Score);

        if(HighestScore ==-1){
            HighestScore = Integer.parseInt(HighestScoreString);
        }

        HighestTextView.setText(String.valueOf(HighestScore));
    }

    /**
     * Trims, joins words with dashes and lowercases, e.g. " Polar Bear" gives "polar-bear".
     */
    public  String getWordWithDash(String word){
        return word.trim().replace(" ","-").toLowerCase();
    }

    /**
     * Turns underscores and dashes into spaces and capitalises only the first letter, e.g.
     * "ICE_cream" gives "Ice cream"; an empty or blank word makes substring throw
     * StringIndexOutOfBoundsException.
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
