/*
 * Drives the surah list screen: filtering by number or name, tapping a surah, the search field
 * losing focus on scroll, the menu's screens and outside links, and the jump-to-ayah dialog's
 * checks. A fresh MainActivity is opened before each test, so no state carries between them.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.activities.AboutActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.SettingsActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The surah list and the main menu. */
public class MainScreenTest extends AppTest {

    private MainActivity main;

    @Before
    public void openMainScreen() {
        main = open(MainActivity.class, new Intent(context, MainActivity.class));
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recycler_view);
    }

    /**
     * Reads a text view from a laid-out row; only rows on screen have a view holder.
     */
    private String rowText(int position, int id) {
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void filter(String text) {
        ((EditText) main.findViewById(R.id.editTextSearch)).setText(text);
        idle();
    }

    @Test
    public void searchFieldFiltersByNumberOrNameAndATapOpensTheSurah() {
        // Numbers match by substring: "11" matches 11 and 110 to 114, six surahs, with 110 in the
        // second row after 11.
        filter("11");
        assertEquals(6, list().getAdapter().getItemCount());
        assertEquals("110", rowText(1, R.id.number));
        // A lower-case transliterated name finds exactly one surah.
        filter("baqarah");
        assertEquals(1, list().getAdapter().getItemCount());
        // Arabic names match too; the first surah's row shows its place of revelation and 7
        // verses.
        filter("الفاتحة");
        assertEquals("Meccan - Verses: 7", rowText(0, R.id.chapters_count));
        // Clearing the filter brings back all 114.
        filter("");
        assertEquals(114, list().getAdapter().getItemCount());

        filter("36");
        // Tapping opens ViewActivity with the surah number as a String extra.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("36", started(main, ViewActivity.class).getStringExtra("surahNumber"));
    }

    @Test
    public void scrollingTheListDropsTheSearchFieldsFocus() {
        EditText field = main.findViewById(R.id.editTextSearch);
        // A finger tapped the field: the window is in touch mode, where a cleared focus stays cleared.
        ReflectionHelpers.setField(ReflectionHelpers.getField(field, "mAttachInfo"), "mInTouchMode", true);
        field.requestFocus();
        assertTrue(field.hasFocus());
        // Two scrolls of 400 pixels move the list; the field must have lost focus once both are
        // done.
        list().scrollBy(0, 400);
        list().scrollBy(0, 400);
        assertFalse(field.hasFocus());
    }

    @Test
    public void menuOpensScreensAndStartsTheOutsideApps() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        started(main, SettingsActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_tafseer_intro);
        // The tafseer introduction and About both start AboutActivity; only the former carries the
        // authorIntro extra.
        assertTrue(started(main, AboutActivity.class).hasExtra("authorIntro"));
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertFalse(started(main, AboutActivity.class).hasExtra("authorIntro"));

        // Outside links are checked by the data URI of the started intent, since they name no
        // screen of this app.
        shadowOf(main).clickMenuItem(R.id.action_rate_app);
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("market://dev"));
        shadowOf(main).clickMenuItem(R.id.action_web);
        assertEquals("http://www.site-one.example", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_share_app);
        assertTrue(shared(main).endsWith("details?id=" + context.getPackageName()));

        // Copying the link puts the store URL on the clipboard and confirms with a toast.
        shadowOf(main).clickMenuItem(R.id.action_copy_app_link);
        assertEquals("http://play.google.com/store/apps/details?id=" + context.getPackageName(), clipboard());
        assertEquals("PlayStore Link copied!", toast());
    }

    /**
     * Fills the dialog's first field with the surah and the second with the ayah, then presses OK;
     * each call opens a new dialog.
     */
    private void jump(String surah, String ayah) {
        shadowOf(main).clickMenuItem(R.id.action_jump);
        fields().get(0).setText(surah);
        fields().get(1).setText(ayah);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void jumpToAyahChecksSurahAndAyahAndOpensTheAyah() {
        // The surah is checked before the ayah: empty or 115 fails on the surah, then surah 1 with
        // an empty ayah or 8 fails because it has 7 ayahs.
        jump("", "1");
        assertEquals("Invalid Input: Enter Surah Number between 1 and 114", toast());
        jump("115", "1");
        assertEquals("Invalid Input: Enter Surah Number between 1 and 114", toast());
        jump("1", "");
        assertTrue(toast().startsWith("Invalid Input: Enter Ayah Number between 1 and 7 for Surah No. 1"));
        jump("1", "8");
        assertTrue(toast().startsWith("Invalid Input: Enter Ayah Number between 1 and 7"));
        // None of the rejected jumps started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // Valid input starts ViewActivity with both numbers as String extras.
        jump("2", "255");
        Intent intent = started(main, ViewActivity.class);
        assertEquals("2", intent.getStringExtra("surahNumber"));
        assertEquals("255", intent.getStringExtra("ayahNumber"));
    }
}
