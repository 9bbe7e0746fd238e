/*
 * Drives the two quizzes and checks how they score and what they play. gameactivity shows a photo
 * and three German words, and threephotosGameActivity shows a German word and three photos. The
 * tests find the correct choice by reading the screens' static fields (RightAnswer,
 * RightNameAnswer, RightPhotoAnswer, Section, filesNames) and translating with Languages, the way
 * the screens do. A right answer scores 1000 and a wrong one resets the score to 0. Each quiz
 * keeps its best score in MyPreferences under its own key. The tests also check that sound players
 * reach END and that no question offers the same option twice.
 */
package com.callano.learngermanfree;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuizTest extends AppHost {

    /** An answer whose German text is (or is not) the German of the word the screen keeps as right. */
    private static TextView answer(gameactivity quiz, boolean right) {
        // Builds the right German text from the English key, as the answers on screen are built.
        // It returns the first answer whose match with that text equals right, or null when none
        // does.
        String german = quiz.getWordWithOutDash(new Languages().getword(quiz, gameactivity.RightAnswer));
        for (TextView answer : new TextView[]{quiz.answer1, quiz.answer2, quiz.answer3}) {
            if (answer.getText().toString().equals(german) == right) {
                return answer;
            }
        }
        return null;
    }

    /**
     * The default of -1 marks a key that was never written.
     */
    private static int best(Context context, String key) {
        return context.getSharedPreferences("MyPreferences", 0).getInt(key, -1);
    }

    @Test
    public void wordQuizScoresAnswersAndKeepsTheBest() {
        MainActivity home = home();
        tap(home, R.id.wordQuizButton);
        gameactivity quiz = next(home, gameactivity.class);
        // A new quiz with nothing saved shows a best score of 0.
        assertEquals("0", quiz.HighestTextView.getText().toString());
        // getPhoto gives a non-zero drawable id for the right word and section, and the photo
        // frame's background must be made from that id.
        int photo = gameactivity.getPhoto(quiz, gameactivity.RightAnswer, gameactivity.Section);
        assertNotEquals(0, photo);
        assertEquals(photo, shadowOf(quiz.photoFrame.getBackground()).getCreatedFromResId());

        // A right answer sets the score to 1000, shows the right icon and raises the best score
        // both on screen and in preferences.
        answer(quiz, true).performClick();
        assertEquals("1000", quiz.ScoreTextView.getText().toString());
        assertEquals(R.drawable.rightans, picture(quiz.rightWrongIV));
        assertEquals("1000", quiz.HighestTextView.getText().toString());
        assertEquals(1000, best(quiz, "HighestScore"));

        // answer(quiz, false) is null only when all three options equal the right German, so
        // questions are skipped until a wrong option exists.
        while (answer(quiz, false) == null) {
            quiz.NextQuestion();
        }
        // A wrong answer drops the score to 0 and shows the angry bee, but the saved best stays
        // 1000.
        answer(quiz, false).performClick();
        assertEquals("0", quiz.ScoreTextView.getText().toString());
        assertEquals(R.drawable.wrongans, picture(quiz.rightWrongIV));
        assertEquals(R.drawable.angrybee, picture(quiz.findViewById(R.id.logo1)));
        assertEquals(1000, best(quiz, "HighestScore"));
        // After 4 seconds of main-looper time the bee must have become beeafterstingmov, so that
        // swap is posted with a delay of at most 4 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.drawable.beeafterstingmov, picture(quiz.findViewById(R.id.logo1)));

        // A fresh quiz screen reads its best score of 1000 back from preferences while its score
        // starts at 0.
        gameactivity again = Robolectric.setupActivity(gameactivity.class);
        assertEquals("0", again.ScoreTextView.getText().toString());
        assertEquals("1000", again.HighestTextView.getText().toString());
    }

    @Test
    public void photoQuizScoresPhotosAndSpeaksTheQuestion() {
        MainActivity home = home();
        tap(home, R.id.photoQuizButton);
        threephotosGameActivity quiz = next(home, threephotosGameActivity.class);
        // Tapping the question speaks it; the shown and spoken text is the German word plus two
        // spaces, "?" and a space.
        tap(quiz, R.id.questionTextView);

        String german = quiz.getWordWithOutDash(new Languages().getword(quiz, threephotosGameActivity.RightNameAnswer));
        assertEquals(german + "  ? ", quiz.questionTextView.getText().toString());
        assertEquals(german + "  ? ", spoken());
        // RightPhotoAnswer holds a view id, not a position, so it goes straight to findViewById.
        ImageView right = quiz.findViewById(threephotosGameActivity.RightPhotoAnswer);
        assertEquals(threephotosGameActivity.getPhoto(quiz, threephotosGameActivity.RightNameAnswer, threephotosGameActivity.Section), picture(right));

        right.performClick();
        assertEquals("1000", quiz.ScoreTextView.getText().toString());
        assertEquals(R.drawable.rightans, picture(quiz.rightWrongIV));
        assertEquals(1000, best(quiz, "ChooseGameHighest_Score"));
        // The photo quiz saves under ChooseGameHighest_Score only; HighestScore stays at -1, never
        // written.
        assertEquals(-1, best(quiz, "HighestScore"));

        // Takes whichever of photo1 and photo2 is not the right view.
        View wrong = quiz.photo1.getId() == threephotosGameActivity.RightPhotoAnswer ? quiz.photo2 : quiz.photo1;
        wrong.performClick();
        assertEquals("0", quiz.ScoreTextView.getText().toString());
        assertEquals(R.drawable.wrongans, picture(quiz.rightWrongIV));
        // A wrong answer leaves the shown best score at 1000.
        assertEquals("1000", quiz.HighestTextView.getText().toString());
    }

    @Test
    public void quizzesDrawFromTheirSectionsAndNamePhotosBySectionAndWord() {
        // The sets are compared, so their order does not matter; the photo quiz draws only from
        // animals and body parts, without colors.
        gameactivity words = Robolectric.setupActivity(gameactivity.class);
        assertEquals(new HashSet<String>(Arrays.asList("animals.txt", "body_parts.txt", "colors.txt")),
                new HashSet<String>(gameactivity.filesNames));
        // getPhoto builds its id from the section and the word: "Head" in "body_parts.txt" gives
        // body_parts_head, and a name with no drawable gives 0.
        assertEquals(R.drawable.body_parts_head, gameactivity.getPhoto(words, "Head", "body_parts.txt"));
        assertEquals(0, gameactivity.getPhoto(words, "head", ""));

        Robolectric.setupActivity(threephotosGameActivity.class);
        assertEquals(new HashSet<String>(Arrays.asList("animals.txt", "body_parts.txt")),
                new HashSet<String>(threephotosGameActivity.filesNames));
    }

    @Test
    public void quizSoundsAreReleasedOnceTheyHavePlayed() {
        // The listener records the shadow of each MediaPlayer created from here on, so the later
        // check sees the players behind every sound.
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
        home();
        gameactivity words = Robolectric.setupActivity(gameactivity.class);
        // Each quiz gets two answer clicks, and every click is expected to play a sound.
        answer(words, true).performClick();
        words.answer1.performClick();
        threephotosGameActivity photos = Robolectric.setupActivity(threephotosGameActivity.class);
        photos.findViewById(threephotosGameActivity.RightPhotoAnswer).performClick();
        photos.photo1.performClick();
        // One second of looper time outlasts the 300 ms length that AppHost gives each raw sound,
        // so every clip can complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // At least four players must exist, and each must be in END, that is, released.
        assertTrue(players.size() >= 4);
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void quizzesNeverOfferOneWordTwice() {
        home();
        gameactivity words = Robolectric.setupActivity(gameactivity.class);
        threephotosGameActivity photos = Robolectric.setupActivity(threephotosGameActivity.class);
        // Each of 50 rounds must give three distinct options: three distinct texts for the word
        // quiz and three distinct drawable ids for the photo quiz.
        for (int i = 0; i < 50; i++) {
            words.NextQuestion();
            assertEquals(3, new HashSet<String>(Arrays.asList(words.answer1.getText().toString(),
                    words.answer2.getText().toString(), words.answer3.getText().toString())).size());
            photos.NextQuestion();
            assertEquals(3, new HashSet<Integer>(Arrays.asList(picture(photos.photo1), picture(photos.photo2),
                    picture(photos.photo3))).size());
        }
    }
}
