/*
 * Runs itself as one JUnit test so the app can be driven from the console. main hands the class to
 * JUnitCore and exits with 0 or 1. The test opens the launch activity, then treats each input line
 * as a view ID name: it taps that view, reports any new toast, moves to whatever activity the tap
 * started and prints every shown TextView that has an ID. tap and follow are package-visible so
 * QuizJobsTest moves between screens the same way.
 */
package com.rd.iqtest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The README's start command: opens the launcher activity under Robolectric, prints the screen,
 * then taps the view named on each line of standard input and prints the screen again.
 * Its name keeps surefire from running it as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws Exception {
        // Robolectric's Android environment exists only inside its runner, so main cannot touch
        // activities itself and instead runs the run method through JUnitCore.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()));
        print(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // getIdentifier returns 0 for an unknown name, for example a misspelled "next_buton",
            // so 0 is screened out before any findViewById call.
            int id = activity.getResources().getIdentifier(line.trim(), "id", context.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) {
                System.out.println("! no view " + line.trim() + " on this screen");
                continue;
            }
            // The toast count is taken before the tap so that only a toast raised by this tap is
            // printed.
            int toasts = ShadowToast.shownToastCount();
            tap(view);
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Activity next = follow(activity);
            // A tap that starts nothing keeps the current screen in use.
            activity = next == null ? activity : next;
            print(activity);
        }
    }

    /** Touches the view down and up, as a finger would, and lets the main looper run. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A view with zero size is touched at 0,0.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting 50 ms after pressing stays well under the long-press timeout, so the view
        // handles the pair as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the touch posted, click handlers included, before
        // the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the given one started last, or returns null when it started none. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // Each call consumes the intent it returns, so the same start is never followed twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here: the class is loaded from the component's name, and
        // asSubclass throws if it is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The activity is built with the intent it was started with, so it sees that intent's
        // extras.
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    private static void print(Activity activity) {
        // A header line such as "== QuestionsActivity" separates one screen's dump from the next.
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so they print with their labels; views without an ID have no
        // entry name and are left out.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
