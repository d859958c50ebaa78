/*
 * Checks the continuous-reading screen and the about screen under Robolectric. Each test opens an
 * activity and drives it through menu clicks or view taps. It then asserts on the action bar title
 * and subtitle, the rendered text, toasts and toolbar visibility. The mushaf tests step between
 * surahs and hit both ends of the surah range. The about test compares two launches of one
 * activity that differ only by an intent extra.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvifen.quranemajeedapp.org.madani.activities.AboutActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MushafActivity;

import org.junit.Test;

/** Continuous reading and the about screen. */
public class MushafAboutTest extends AppTest {

    /**
     * Prefix used to tell whether the rendered surah opens with this leading text; surah 2 is
     * expected to start with it and surah 1 is not.
     */
    private static final String BISMILLAH = "\u0628\u0650\u0633\u0652\u0645\u0650";

    /**
     * The whole surah sits in this one text view, so every text assertion in the class reads the
     * exact rendered string from it.
     */
    private static String text(MushafActivity mushaf) {
        return ((TextView) mushaf.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void mushafShowsTheSurahAsOneTextAndMovesBetweenSurahs() {
        MushafActivity mushaf = open(MushafActivity.class, 2, 1, "type", "ARABIC");
        assertEquals("2 - Al-Baqarah", mushaf.getSupportActionBar().getTitle());
        assertEquals("Mushaf", mushaf.getSupportActionBar().getSubtitle());
        String text = text(mushaf);
        assertTrue(text.startsWith(BISMILLAH));
        // Each ayah ends with its number between marker characters, two spaces and a closing sign.
        // Ayah 7 is mid-surah, so a newline follows it. Ayah 286 is the last of surah 2, so it
        // ends the text with no newline.
        assertTrue(text.contains("\ufd3f7\ufd3e  \u060f\n"));
        assertTrue(text.endsWith("\ufd3f286\ufd3e  \u060f"));

        // Going back from surah 2 lands on surah 1 and changes the text. A second press from surah
        // 1 has nowhere to go, so it only raises a toast.
        shadowOf(mushaf).clickMenuItem(R.id.action_previous_surah);
        assertEquals("1 - Al-Fatihah", mushaf.getSupportActionBar().getTitle());
        assertFalse(text(mushaf).startsWith(BISMILLAH));
        shadowOf(mushaf).clickMenuItem(R.id.action_previous_surah);
        assertEquals("You are reciting first surah", toast());
    }

    @Test
    public void translationMushafStopsAtTheLastSurahAndTheTextTogglesFullscreen() {
        MushafActivity mushaf = open(MushafActivity.class, 114, 1, "type", "URDU");
        assertEquals("Translation", mushaf.getSupportActionBar().getSubtitle());
        assertTrue(text(mushaf).contains("کہو، میں پناہ مانگتا ہوں انسانوں کے رب"));
        // Surah 114 is the upper bound, so pressing next leaves the title on 114 and only shows a
        // toast.
        shadowOf(mushaf).clickMenuItem(R.id.action_next_surah);
        assertEquals("You are reciting last surah", toast());
        assertEquals("114 - An-Nas", mushaf.getSupportActionBar().getTitle());

        // Each tap on the text flips the toolbar between gone and visible, so two taps restore the
        // starting state.
        mushaf.findViewById(R.id.text).performClick();
        assertEquals(View.GONE, mushaf.findViewById(R.id.tool_bar).getVisibility());
        mushaf.findViewById(R.id.text).performClick();
        assertEquals(View.VISIBLE, mushaf.findViewById(R.id.tool_bar).getVisibility());
    }

    @Test
    public void aboutShowsTheAppOrTafseerIntroductionAndUpClosesIt() {
        AboutActivity about = open(AboutActivity.class, new Intent(context, AboutActivity.class));
        assertEquals("App Introduction", about.getSupportActionBar().getTitle());
        // The only difference from the first launch is the authorIntro extra, which switches both
        // the title and the body text.
        AboutActivity tafseer = open(AboutActivity.class, new Intent(context, AboutActivity.class).putExtra("authorIntro", "authorIntro"));
        assertEquals("Tafseer Introduction", tafseer.getSupportActionBar().getTitle());
        assertFalse(((TextView) tafseer.findViewById(R.id.about_text)).getText().toString().equals(
                ((TextView) about.findViewById(R.id.about_text)).getText().toString()));

        // The home (up) item finishes this activity instead of starting another one.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
