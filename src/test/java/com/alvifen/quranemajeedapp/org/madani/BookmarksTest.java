/*
 * Checks that the bookmarks screen, reached from the main menu, lists stored bookmarks sorted by
 * surah, opens the tapped ayah, and deletes only after a confirming Yes. Each test first writes
 * the bookmark string straight into preferences, as {surah:ayah} followed by #, so the screen
 * reads it when it opens.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.BookmarksActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;

import org.junit.Test;

/** Bookmarks. */
public class BookmarksTest extends AppTest {

    private BookmarksActivity openBookmarks() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        return follow(main, BookmarksActivity.class);
    }

    /**
     * A row has a view holder only once it is laid out; findViewHolderForAdapterPosition returns
     * null for a row off screen, which would throw here.
     */
    private static View row(BookmarksActivity bookmarks, int position) {
        return ((RecyclerView) bookmarks.findViewById(R.id.recycler_view_bookmark)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bookmarksShowSortedBySurahAndOpenTheirAyah() {
        // Surah 3 is stored before surah 2, so finding surah 2 in the first row shows the list is
        // sorted rather than kept in stored order.
        PreferenceUtil.setBookmarks(context, "{3:7}#{2:255}#");
        // With the List layout, a tap starts AyahListActivity, as asserted below.
        PreferenceUtil.setLayout(context, "List");
        BookmarksActivity bookmarks = openBookmarks();

        assertEquals(View.GONE, bookmarks.findViewById(R.id.no_bookmarks).getVisibility());
        TextView first = row(bookmarks, 0).findViewById(R.id.bookmark_name);
        assertTrue(first.getText().toString().contains("البقرة  2"));
        assertTrue(((TextView) row(bookmarks, 1).findViewById(R.id.bookmark_name)).getText().toString().endsWith("-7"));

        first.performClick();
        Intent intent = started(bookmarks, AyahListActivity.class);
        assertEquals("2", intent.getStringExtra("surahNumber"));
        assertEquals("255", intent.getStringExtra("ayahNumber"));
    }

    @Test
    public void deleteAsksFirstAndYesRemovesTheBookmark() {
        PreferenceUtil.setBookmarks(context, "{2:255}#");
        BookmarksActivity bookmarks = openBookmarks();

        row(bookmarks, 0).findViewById(R.id.delete_bookmark).performClick();
        idle();
        // No must leave the stored string exactly as it was.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("{2:255}#", PreferenceUtil.getBookmarks(context));

        row(bookmarks, 0).findViewById(R.id.delete_bookmark).performClick();
        idle();
        press(DialogInterface.BUTTON_POSITIVE);
        // Removing the only bookmark leaves an empty string, and the screen shows its empty-state
        // view with no rows.
        assertEquals("", PreferenceUtil.getBookmarks(context));
        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.no_bookmarks).getVisibility());
        assertEquals(0, ((RecyclerView) bookmarks.findViewById(R.id.recycler_view_bookmark)).getAdapter().getItemCount());
    }
}
