/*
 * Checks what Splash does on a fresh install versus a later launch. The first run copies the
 * database and resets fonts and bookmarks, while a stored version keeps the user's choices; both
 * end by starting the main screen.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.Splash;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch and first-run setup. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunCopiesTheDatabaseResetsFontsAndBookmarksAndOpensTheSurahList() {
        PreferenceUtil.setArabicFont(context, "Muhammadi");
        PreferenceUtil.setBookmarks(context, "{2:255}#");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();

        // The stored version is what tells a later launch to skip the reset, as the second test
        // relies on.
        assertEquals(11, (int) PreferenceUtil.getVersion(context));
        assertEquals("PDMS Saleem", PreferenceUtil.getArabicFont(context));
        assertEquals("Mehr Nastaliq", PreferenceUtil.getUrduFont(context));
        assertEquals("", PreferenceUtil.getBookmarks(context));
        // A size above a million bytes shows the bundled database was copied, not an empty one
        // created.
        assertTrue(context.getDatabasePath("madani").length() > 1000000);
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals(114, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void laterLaunchKeepsTheUsersChoices() {
        // Storing the version first makes this launch look like a later one.
        PreferenceUtil.setVersion(context);
        PreferenceUtil.setArabicFont(context, "Muhammadi");
        PreferenceUtil.setBookmarks(context, "{2:255}#");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();

        assertEquals("Muhammadi", PreferenceUtil.getArabicFont(context));
        assertEquals("{2:255}#", PreferenceUtil.getBookmarks(context));
        follow(splash, MainActivity.class);
    }
}
