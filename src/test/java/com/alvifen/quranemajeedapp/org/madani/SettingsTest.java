/*
 * Covers the settings screen and how other screens react to saved settings on their return. Most
 * spinners are checked against the PreferenceUtil getter for the same setting: each must open on
 * the stored value and store a newly selected one. Demo texts are checked for size, colour,
 * typeface spans and line breaks. Other screens are built with ActivityController, sent to the
 * background, changed through settings or PreferenceUtil, then restarted. The tests then check
 * whether each screen reloads in place, finishes and restarts, or switches to the other reader
 * layout.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.SettingsActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;
import com.alvifen.quranemajeedapp.org.madani.data.CustomTypefaceSpan;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/** Settings, and the screens that pick them up on return. */
public class SettingsTest extends AppTest {

    private SettingsActivity openSettings() {
        return open(SettingsActivity.class, new Intent(context, SettingsActivity.class));
    }

    /**
     * Finds the option by its label and selects it. Idling afterwards lets the selection listener
     * store the value before the caller checks it. An unknown label fails the test.
     */
    private static void select(SettingsActivity settings, int spinner, String item) {
        Spinner view = settings.findViewById(spinner);
        for (int i = 0; i < view.getCount(); i++) {
            if (item.equals(view.getItemAtPosition(i).toString())) {
                view.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + item);
    }

    private static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void everySpinnerOpensOnTheStoredValueAndStoresANewChoice() {
        // LinkedHashMap keeps insertion order, so spinners are visited in the order listed and
        // each getter is paired with its spinner id.
        Map<Integer, Function<Context, String>> stored = new LinkedHashMap<>();
        stored.put(R.id.arabic_font_spinner, PreferenceUtil::getArabicFont);
        stored.put(R.id.urdu_font_spinner, PreferenceUtil::getUrduFont);
        stored.put(R.id.arabic_font_size_spinner, c -> "" + PreferenceUtil.getArabicTextFontSize(c));
        stored.put(R.id.urdu_font_size_spinner, c -> "" + PreferenceUtil.getUrduTextFontSize(c));
        stored.put(R.id.view_mode_spinner, PreferenceUtil::getViewMode);
        stored.put(R.id.layout_spinner, PreferenceUtil::getLayout);
        stored.put(R.id.theme_spinner, PreferenceUtil::getTheme);
        stored.put(R.id.screen_options_spinner, PreferenceUtil::getScreenOnOption);
        stored.put(R.id.auto_save_spinner, PreferenceUtil::getAutoSave);
        stored.put(R.id.auto_save_search_spinner, PreferenceUtil::getAutoSaveSearch);
        stored.put(R.id.arabic_text_color_spinner, PreferenceUtil::getArabicTextColor);
        stored.put(R.id.urdu_text_color_spinner, PreferenceUtil::getUrduTextColor);
        stored.put(R.id.show_words_spinner, PreferenceUtil::getShowWords);
        stored.put(R.id.ruku_info_spinner, PreferenceUtil::getShowRukuInfo);
        stored.put(R.id.words_color_spinner, PreferenceUtil::getWordsColor);
        stored.put(R.id.words_style_spinner, PreferenceUtil::getWordsStyle);
        // Three values differ from the defaults before settings opens, so the assertions prove the
        // spinners read stored values rather than their defaults.
        PreferenceUtil.setArabicTextFontSize(context, 35);
        PreferenceUtil.setLayout(context, "List");
        PreferenceUtil.setArabicTextColor(context, "Blue");
        SettingsActivity settings = openSettings();

        assertEquals("35", ((Spinner) settings.findViewById(R.id.arabic_font_size_spinner)).getSelectedItem());
        for (Map.Entry<Integer, Function<Context, String>> spinner : stored.entrySet()) {
            Spinner view = settings.findViewById(spinner.getKey());
            assertEquals(spinner.getValue().apply(context), view.getSelectedItem());
            // The theme spinner is only checked for its stored value, because selecting a theme
            // restarts the settings screen, as the theme test below shows.
            if (spinner.getKey() != R.id.theme_spinner) {
                // The next option wraps around: with 5 items and position 4 selected, (4 + 1) % 5
                // = 0 picks the first.
                String next = view.getItemAtPosition((view.getSelectedItemPosition() + 1) % view.getCount()).toString();
                select(settings, spinner.getKey(), next);
                assertEquals(next, spinner.getValue().apply(context));
            }
        }
    }

    @Test
    public void demoTextsFollowSizeColourAndTheWordSettings() {
        SettingsActivity settings = openSettings();
        select(settings, R.id.arabic_font_size_spinner, "40");
        // After choosing 40, the Arabic demo reports a text size of 40 within 0.01.
        assertEquals(40f, ((TextView) settings.findViewById(R.id.text_demo)).getTextSize(), 0.01);
        select(settings, R.id.urdu_text_color_spinner, "Green");
        assertEquals(Color.rgb(0x2E, 0x7D, 0x32), ((TextView) settings.findViewById(R.id.urdu_text_demo)).getCurrentTextColor());

        Spanned words = (Spanned) ((TextView) settings.findViewById(R.id.words_demo)).getText();
        assertTrue(words.getSpans(0, words.length(), CustomTypefaceSpan.class).length > 0);
        // The word demo starts with a red foreground span and, under the default style, has no
        // line break.
        assertEquals(Color.rgb(0xC6, 0x28, 0x28), words.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
        assertFalse(words.toString().contains("\n"));
        // Word per Line puts line breaks into the demo.
        select(settings, R.id.words_style_spinner, "Word per Line");
        assertTrue(text(settings, R.id.words_demo).contains("\n"));
        select(settings, R.id.words_color_spinner, "Same as Text Colours");
        words = (Spanned) ((TextView) settings.findViewById(R.id.words_demo)).getText();
        // With Same as Text Colours, the last character takes the green chosen earlier for the
        // Urdu text.
        assertEquals(Color.rgb(0x2E, 0x7D, 0x32), words.getSpans(words.length() - 1, words.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        select(settings, R.id.show_words_spinner, "Hide");
        assertEquals(View.GONE, settings.findViewById(R.id.card_words).getVisibility());
        select(settings, R.id.show_words_spinner, "Show");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.words_demo).getVisibility());
    }

    @Test
    public void disablingAutoSaveShowsItsNoticeOnlyOnTheChange() {
        SettingsActivity settings = openSettings();
        // Opening settings with the stored value raises no dialog; the notice comes only from
        // changing the spinner.
        assertEquals(null, ShadowDialog.getLatestDialog());
        select(settings, R.id.auto_save_spinner, "Disabled");
        assertTrue(dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("Mark Last Read"));
        dialog().dismiss();

        openSettings();
        // Reopening settings after auto-save was disabled shows no new notice, and the latest
        // dialog is still the dismissed one.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aThemeChangeRestartsTheSettingsAndTheScreensOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        // The main screen is set up and then stopped, as if it sat behind the settings screen.
        main.pause().stop();
        SettingsActivity settings = openSettings();
        // Picking Dark finishes the settings screen and starts a new one, whose window uses the
        // dark navigation bar colour.
        select(settings, R.id.theme_spinner, "Dark");
        assertTrue(settings.isFinishing());
        started(settings, SettingsActivity.class);
        assertEquals(Color.parseColor("#121212"), openSettings().getWindow().getNavigationBarColor());

        // Restarting the stopped main screen after the theme change finishes it and starts
        // MainActivity again.
        main.restart();
        assertTrue(main.get().isFinishing());
        started(main.get(), MainActivity.class);
    }

    @Test
    public void readersReloadOrSwitchLayoutOnReturn() {
        ActivityController<ViewActivity> slider = Robolectric.buildActivity(ViewActivity.class,
                new Intent(context, ViewActivity.class).putExtra("surahNumber", "2").putExtra("ayahNumber", "5")).setup();
        slider.pause().stop();
        PreferenceUtil.setViewMode(context, "Quran Only");
        // A view-mode change only reloads the slider on return: it stays open and the translation
        // card is now hidden.
        slider.restart().start().resume();
        idle();
        assertFalse(slider.get().isFinishing());
        assertEquals(View.GONE, slider.get().findViewById(R.id.pager).findViewById(R.id.translation_card_view).getVisibility());

        slider.pause().stop();
        // A layout change instead finishes the slider and starts the list reader at the same ayah,
        // 5.
        PreferenceUtil.setLayout(context, "List");
        slider.restart();
        assertTrue(slider.get().isFinishing());
        Intent list = started(slider.get(), AyahListActivity.class);
        assertEquals("5", list.getStringExtra("ayahNumber"));

        ActivityController<AyahListActivity> reader = Robolectric.buildActivity(AyahListActivity.class,
                new Intent(context, AyahListActivity.class).putExtra("surahNumber", "9").putExtra("ayahNumber", "10")).setup();
        idle();
        // A stop and restart with no setting change leaves the list reader in place. After the
        // layout switches back to Slider, its restart starts ViewActivity at ayah 10.
        reader.pause().stop().restart().start().resume();
        idle();
        reader.pause().stop();
        PreferenceUtil.setLayout(context, "Slider");
        reader.restart();
        assertEquals("10", started(reader.get(), ViewActivity.class).getStringExtra("ayahNumber"));
    }
}
