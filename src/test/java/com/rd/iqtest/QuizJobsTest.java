package com.rd.iqtest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.rd.iqtest.data.DatabaseAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each quiz job, run from the launcher screen on the bundled General.db. In it option1 is the
 * right answer to questions 1 and 5 only.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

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

    private static Activity startQuiz() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        tap(main, R.id.start_button);
        return Start.follow(main);
    }

    private static void tap(Activity activity, int id) {
        Start.tap(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
