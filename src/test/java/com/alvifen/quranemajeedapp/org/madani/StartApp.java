/*
 * Drives the app's start inside Robolectric: it builds Splash, runs its background work in place,
 * builds MainActivity from the intent Splash started, then prints the title, the adapter's item
 * count and four text fields from each attached row.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The start: launches Splash as the host launches the launcher activity, lets its first-run task
 * finish, follows it to MainActivity and prints what the first screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Makes paused-looper AsyncTasks run their work on the calling thread, so a task started
        // during setup completes inside that call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Runs queued main-looper work so results posted back by the task are handled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        System.out.println(main.getTitle() + ": " + list.getAdapter().getItemCount() + " surahs");
        // getChildCount counts only attached rows, which can be fewer than getItemCount.
        for (int row = 0; row < list.getChildCount(); row++) {
            System.out.println(text(list, row, R.id.number) + "  " + text(list, row, R.id.name) + "  "
                    + text(list, row, R.id.chapters_count) + "  " + text(list, row, R.id.name_arabic));
        }
    }

    private static CharSequence text(RecyclerView list, int row, int id) {
        // A missing id gives null and throws NullPointerException; a non-TextView view throws
        // ClassCastException.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText();
    }
}
