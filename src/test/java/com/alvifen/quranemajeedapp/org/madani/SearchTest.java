/*
 * Tests the search screen, opened from the main screen's search button before each test. The count
 * helper picks a source and a match radio button, types the query, runs the search and returns the
 * result-count view. Tests read the count text and colour, the highlight spans on result rows, and
 * the intent a tapped result starts. Some tests first rewrite one ayah's translation or tafseer
 * through updateDatabase so the expected matches are known.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.SearchActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;

import org.junit.Before;
import org.junit.Test;

/** Search. */
public class SearchTest extends AppTest {

    private SearchActivity search;

    @Before
    public void openSearchFromTheMainScreen() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.search_fab).performClick();
        search = follow(main, SearchActivity.class);
    }

    /**
     * The radio buttons are checked before the query is typed, so the click searches with those
     * options. The returned view is the same object on every call, so a reference kept from an
     * earlier call shows later updates.
     */
    private TextView count(String query, int source, int match) {
        ((RadioButton) search.findViewById(source)).setChecked(true);
        ((RadioButton) search.findViewById(match)).setChecked(true);
        ((EditText) search.findViewById(R.id.searchEditText)).setText(query);
        search.findViewById(R.id.searchButton).performClick();
        idle();
        return search.findViewById(R.id.result_count);
    }

    private RecyclerView results() {
        return search.findViewById(R.id.search_recycler_view);
    }

    private Spanned firstResultText() {
        // Returns the first row's text as Spanned so tests can inspect its highlight spans.
        return (Spanned) ((TextView) results().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text)).getText();
    }

    @Test
    public void quranSearchFindsArabicWithoutDiacriticsAndOpensTheTappedAyah() {
        // The query has no diacritics yet matches 25 Quran ayat; a non-empty result turns the
        // count green.
        TextView count = count("الحمد", R.id.radioQuran, R.id.radioExact);
        assertEquals("25 result(s)", count.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.green_text_color), count.getCurrentTextColor());
        View first = results().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1:2", ((TextView) first.findViewById(R.id.surahAyahNumber)).getText().toString());
        // The query is five characters long, and a highlight span lies within the first five
        // characters of the first result, 1:2.
        assertTrue(((Spanned) ((TextView) first.findViewById(R.id.text)).getText()).getSpans(0, 5, BackgroundColorSpan.class).length > 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.textWithAraab).getVisibility());

        first.performClick();
        Intent intent = started(search, ViewActivity.class);
        // The tapped result passes its ayah number and the query on to the reader.
        assertEquals("2", intent.getStringExtra("ayahNumber"));
        assertEquals("الحمد", intent.getStringExtra("searchQuery"));
    }

    @Test
    public void exactAndPartialMatchAndTheAllAndAnyOperatorsDiffer() {
        // Exact match finds nothing for this word fragment, so the count turns red and the list is
        // hidden; partial match finds 60.
        TextView count = count("الرحم", R.id.radioQuran, R.id.radioExact);
        assertEquals("0 result(s)", count.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.red_text_color), count.getCurrentTextColor());
        assertEquals(View.GONE, results().getVisibility());
        assertEquals("60 result(s)", count("الرحم", R.id.radioQuran, R.id.radioPartial).getText().toString());
        count("العلمين", R.id.radioQuran, R.id.radioExact);
        Spanned last = firstResultText();
        assertTrue(last.toString().startsWith("الحمد لله رب"));
        // Under exact match the first result carries exactly one highlight span.
        assertEquals(1, last.getSpans(0, last.length(), BackgroundColorSpan.class).length);
        // Joining two words with & matches 7 ayat, while + matches 82.
        assertEquals("7 result(s)", count("الحمد & العلمين", R.id.radioQuran, R.id.radioPartial).getText().toString());
        assertEquals("82 result(s)", count("الحمد + العلمين", R.id.radioQuran, R.id.radioPartial).getText().toString());

        // A blank query changes nothing: the count keeps the previous 82, and only the delete
        // button empties the list and hides the count.
        count("   ", R.id.radioQuran, R.id.radioPartial);
        assertEquals("82 result(s)", count.getText().toString());
        search.findViewById(R.id.delete_search_results).performClick();
        assertEquals(0, results().getAdapter().getItemCount());
        assertEquals(View.GONE, count.getVisibility());
    }

    @Test
    public void translationResultOpensTheAyahWithTheQueryHighlighted() {
        assertEquals("2 result(s)", count("رحمان و رحیم", R.id.radioTranslation, R.id.radioExact).getText().toString());
        results().findViewHolderForAdapterPosition(0).itemView.performClick();
        ViewActivity reader = follow(search, ViewActivity.class);
        ViewPager pager = reader.findViewById(R.id.pager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        Spanned translation = (Spanned) ((TextView) page.findViewById(R.id.ayah_translation)).getText();
        // Non-breaking spaces are turned into plain spaces before comparing, because the displayed
        // translation contains them.
        assertEquals("اللہ کے نام سے جو رحمان و رحیم ہے", translation.toString().replace('\u00a0', ' ').trim());
        assertTrue(translation.getSpans(0, translation.length(), BackgroundColorSpan.class).length > 0);
    }

    @Test
    public void translationQueryWithABracketIsHighlightedAsTyped() {
        // A query that starts with a bracket still searches and highlights under both match modes:
        // partial finds 20 and exact finds 18.
        assertEquals("20 result(s)", count("(یعنی", R.id.radioTranslation, R.id.radioPartial).getText().toString());
        Spanned text = firstResultText();
        assertTrue(text.toString().replace('\u00a0', ' ').contains("ہے (یعنی قرآن)"));
        assertTrue(text.getSpans(0, text.length(), BackgroundColorSpan.class).length > 0);
        assertEquals("18 result(s)", count("(یعنی", R.id.radioTranslation, R.id.radioExact).getText().toString());
        text = firstResultText();
        assertTrue(text.getSpans(0, text.length(), BackgroundColorSpan.class).length > 0);
    }

    @Test
    public void partialMatchLeavesTheHighlightMarkupAlone() {
        updateDatabase("UPDATE ayah SET Translation = 'a red rose' WHERE SurahNumber = 2 AND AyahNumber = 255");
        assertEquals("1 result(s)", count("red", R.id.radioTranslation, R.id.radioPartial).getText().toString());
        Spanned text = firstResultText();
        assertEquals("a red rose", text.toString().replace('\u00a0', ' '));
        // In "a red rose" the span starts at index 2, right after "a ", so highlighting under
        // partial match marks the word at its real position.
        assertEquals(2, text.getSpanStart(text.getSpans(0, text.length(), BackgroundColorSpan.class)[0]));
    }

    @Test
    public void tafseerResultHighlightsAQueryThatStartsTheTafseer() {
        updateDatabase("UPDATE ayah SET Tafseer = 'tafseer text' WHERE SurahNumber = 2 AND AyahNumber = 255");
        // The rewritten tafseer starts with the query, and the result still gets exactly one
        // highlight.
        assertEquals("1 result(s)", count("tafseer", R.id.radioTafseer, R.id.radioExact).getText().toString());
        Spanned text = firstResultText();
        assertEquals(1, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void tafseerShowsItsNoteAndTipsOpen() {
        // The note is hidden for the default source and shown once the tafseer source is checked.
        assertEquals(View.GONE, search.findViewById(R.id.note).getVisibility());
        ((RadioButton) search.findViewById(R.id.radioTafseer)).setChecked(true);
        assertEquals(View.VISIBLE, search.findViewById(R.id.note).getVisibility());

        // showSearchTips is called directly with a null view; the tips dialog text mentions
        // Partial Match.
        search.showSearchTips(null);
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().contains("Partial Match"));
    }
}
