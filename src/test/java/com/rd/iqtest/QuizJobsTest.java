/*
 * Drives the quiz through its real screens under Robolectric. Each test builds the launcher, taps
 * its start button and takes over the started activity with Start.follow, then taps views with
 * Start.tap. It checks TextViews, the resource behind the status image, toasts, and the Status
 * column of the Quiz table, which it reads back through a fresh DatabaseOpenHelper. The reset
 * before each test clears the DatabaseAccess singleton so that no test reuses a database opened
 * for another app instance.
 */
package com.rd.iqtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.rd.iqtest.data.DatabaseAccess;
import com.rd.iqtest.data.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Each quiz job, run from the launcher screen on the bundled General.db. In it option1 is the
 * right answer to questions 1 and 5 only.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    /**
     * The field is named by a string, so renaming it in DatabaseAccess breaks this reset only at
     * run time.
     */
    @Before
    public void forgetDatabaseOfEarlierTest() {
        // Robolectric keeps static fields between tests, and the singleton holds an earlier app.
        ReflectionHelpers.setStaticField(DatabaseAccess.class, "instance", null);
    }

    @Test
    public void startButtonOpensQuizOnFirstQuestion() throws Exception {
        Activity quiz = startQuiz();

        assertEquals("1", text(quiz, R.id.qid_text));
        assertEquals("Which number comes next: 2, 4, 8, 16, ?", text(quiz, R.id.question));
        assertEquals("32", text(quiz, R.id.option1));
        assertEquals("24", text(quiz, R.id.option2));
        assertEquals("30", text(quiz, R.id.option3));
        assertEquals("64", text(quiz, R.id.option4));
    }

    @Test
    public void rightOptionShowsCorrectAndStoresYOnce() throws Exception {
        Activity quiz = startQuiz();

        tap(quiz, R.id.option1);
        // A second pick after the first must change nothing: the text, icon and stored Y asserted
        // below all still come from option1.
        tap(quiz, R.id.option2);

        assertEquals("Correct", text(quiz, R.id.status_text));
        assertEquals(R.drawable.ic_check, statusImage(quiz));
        assertEquals("Y", status(1));
    }

    @Test
    public void wrongOptionShowsAnswerAndStoresN() throws Exception {
        Activity quiz = startQuiz();

        tap(quiz, R.id.option3);

        // A wrong pick reveals the right option's text, here option1's "32".
        assertEquals("Correct Answer: 32", text(quiz, R.id.status_text));
        assertEquals(R.drawable.ic_wrong, statusImage(quiz));
        assertEquals("N", status(1));
    }

    @Test
    public void nextWantsAnAnswerThenShowsFollowingQuestionCleared() throws Exception {
        Activity quiz = startQuiz();

        // Next before any option is picked only shows a toast and leaves question 1 on screen.
        tap(quiz, R.id.next_button);
        assertEquals(quiz.getString(R.string.select_option), ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(quiz, R.id.qid_text));

        tap(quiz, R.id.option2);
        tap(quiz, R.id.next_button);
        assertEquals("2", text(quiz, R.id.qid_text));
        // Moving to question 2 empties the status text and resets the image to transparent.
        assertEquals("", text(quiz, R.id.status_text));
        assertEquals(android.R.color.transparent, statusImage(quiz));

        // On question 2 option3 is the one stored as right.
        tap(quiz, R.id.option3);
        assertEquals("Y", status(2));
    }

    @Test
    public void nextAfterLastQuestionShowsCountsFromDatabase() throws Exception {
        Activity quiz = startQuiz();

        // Option1 is right only on questions 1 and 5, so six option1 picks give 2 right and 4
        // wrong, hence Score: 2/6.
        Activity score = answerAll(quiz);

        // The quiz screen finishes itself when it hands over to the score screen.
        assertTrue(quiz.isFinishing());
        assertEquals("Correct Answer: 2", text(score, R.id.correctAnsCount));
        assertEquals("Wrong Answer: 4", text(score, R.id.wrongAnsCount));
        assertEquals("Score: 2/6", text(score, R.id.score));
    }

    @Test
    public void playAgainClearsEveryStatusAndOpensLauncher() throws Exception {
        Activity score = answerAll(startQuiz());

        tap(score, R.id.play_again);

        assertEquals(MainActivity.class, Start.follow(score).getClass());
        // Statuses for questions 1 to 6 must all be null again, not just the answered ones.
        for (int qid = 1; qid <= 6; qid++) {
            assertNull(status(qid));
        }
    }

    @Test
    public void rewardedVideoShowsOnEveryFifthQuestionAndBannerLoads() throws Exception {
        // Standard output is swapped for an auto-flushing stream so the ad callbacks' printed
        // lines can be counted; the finally block restores the console for later tests.
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Activity quiz = startQuiz();
            assertEquals("Ad", text(quiz, R.id.adView3));
            // One rewarded video opens as the quiz starts.
            assertEquals(1, count(log, "onRewardedVideoAdOpened"));

            // Four Next taps reach question 5 with no new opening.
            answer(quiz, 4);
            assertEquals(1, count(log, "onRewardedVideoAdOpened"));

            // The fifth Next tap brings the second opening.
            answer(quiz, 1);
            assertEquals(2, count(log, "onRewardedVideoAdOpened"));
        } finally {
            System.setOut(console);
        }
    }

    private static Activity startQuiz() throws Exception {
        // visible() attaches the window, so views are laid out and the taps land at a real centre.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        tap(main, R.id.start_button);
        return Start.follow(main);
    }

    /** Taps option1 and Next on every question, and returns the screen that follows. */
    private static Activity answerAll(Activity quiz) throws Exception {
        answer(quiz, 6);
        return Start.follow(quiz);
    }

    /** Taps option1 and Next on the given number of questions. */
    private static void answer(Activity quiz, int questions) {
        for (int question = 1; question <= questions; question++) {
            tap(quiz, R.id.option1);
            tap(quiz, R.id.next_button);
        }
    }

    private static void tap(Activity activity, int id) {
        Start.tap(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int statusImage(Activity quiz) {
        // Compares the resource the background drawable was created from, so the transparent case
        // is matched as android.R.color.transparent.
        return shadowOf(quiz.findViewById(R.id.status_img).getBackground()).getCreatedFromResId();
    }

    private static int count(ByteArrayOutputStream log, String line) {
        // The -1 limit keeps trailing empty pieces, so pieces minus one counts every occurrence,
        // even one at the very end; for example, "aXbX" split on "X" gives three pieces, so two.
        return log.toString().split(line, -1).length - 1;
    }

    private static String status(int qid) {
        SQLiteDatabase db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT Status FROM Quiz WHERE QID = ?",
                new String[]{String.valueOf(qid)})) {
            // If no row matches, moveToFirst returns false and getString throws, which fails the
            // test.
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            // Each call opens its own connection, so it is closed here instead of being left for
            // the app to share.
            db.close();
        }
    }
}
