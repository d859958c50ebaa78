/*
 * Exercises the ayah readers, a ViewPager slider and a RecyclerView list, from opening a surah
 * through the menus and the per-ayah options. Tests set preferences through PreferenceUtil first,
 * then open a screen and tap or click menu items. They then check pages, dialogs, toasts, started
 * intents, the clipboard and stored preferences. A tap on the ayah text opens the options dialog,
 * and choose picks an entry from it. The go-to and share-range prompts are answered by filling the
 * dialog's input fields and pressing the positive button.
 */
package com.alvifen.quranemajeedapp.org.madani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MainActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MushafActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;

import org.junit.Test;

/** Reading a surah, last read, the reader menu, ayah options, sharing several ayat. */
public class ReaderTest extends AppTest {

    /**
     * Opening words of the translation of surah 2 ayah 255; tests check for this prefix to confirm
     * the reader moved to that ayah.
     */
    private static final String AYAT_AL_KURSI = "اللہ، وہ زندہ جاوید ہستی";

    /**
     * Asks the adapter for the item at the pager's current position and returns that fragment's
     * view, so assertions read the page being shown.
     */
    private static View page(ViewActivity reader) {
        ViewPager pager = reader.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The row must already be laid out, because findViewHolderForAdapterPosition returns null for
     * rows that are not bound. Idling afterwards lets the resulting activity start or dialog show
     * before the next assertion.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Taps the ayah's Arabic text on the slider, which opens the ayah options. */
    private static void tapAyah(ViewActivity reader) {
        page(reader).findViewById(R.id.ayah_text).performClick();
        idle();
    }

    /**
     * Fills the first field of the open prompt and confirms it; used by the go-to-ayah and
     * go-to-ruku prompts.
     */
    private static void answer(String input) {
        fields().get(0).setText(input);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void tappingASurahOpensItInTheSliderWithTranslationRukuInfoAndTheFirstOpenHelp() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        // Row 1 of the main list opens surah 2, as the page assertions below confirm.
        tapRow(main.findViewById(R.id.recycler_view), 1);
        ViewActivity reader = follow(main, ViewActivity.class);

        View page = page(reader);
        assertEquals("الٓمٓ", text(page, R.id.ayah_text));
        assertEquals("الف لام میم", text(page, R.id.ayah_translation));
        assertTrue(shown(page, R.id.start_card));
        assertTrue(text(page, R.id.ruku_info_text).contains("البقرة"));
        assertFalse(shown(page, R.id.tafseer_card_view));
        // The reader sets the keep-screen-on window flag under the default screen option.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        AlertDialog help = dialog();
        assertTrue(help.isShowing());

        // Opening the reader again leaves the same dialog as the latest one, so the first-open
        // help is not shown a second time. The page for surah 1 ayah 1 shows no start card.
        open(ViewActivity.class, 1, 1);
        assertSame(help, dialog());
        assertFalse(shown(page(open(ViewActivity.class, 1, 1)), R.id.start_card));
    }

    @Test
    public void listLayoutOpensAtTheAyahWithTheBismillahRowFirst() {
        // The layout preference is set before the main screen opens, and the row tap then leads to
        // AyahListActivity instead of the slider.
        PreferenceUtil.setLayout(context, "List");
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        tapRow(main.findViewById(R.id.recycler_view), 1);
        AyahListActivity reader = follow(main, AyahListActivity.class);

        RecyclerView ayat = reader.findViewById(R.id.ayah_recycler_view);
        View bismillah = ayat.findViewHolderForAdapterPosition(0).itemView;
        View first = ayat.findViewHolderForAdapterPosition(1).itemView;
        assertFalse(shown(bismillah, R.id.ayah_number));
        assertEquals("1", text(first, R.id.ayah_number));
        assertEquals("الٓمٓ", text(first, R.id.ayah_text));
        assertEquals("الف لام میم", text(first, R.id.ayah_translation));
        // 287 rows come from surah 2's 286 ayat plus the bismillah row at position 0, which is why
        // ayah 1 is at position 1.
        assertEquals(287, ayat.getAdapter().getItemCount());

        first.performClick();
        choose("Save Bookmark");
        // A bookmark is stored as "{surah:ayah}" followed by "#".
        assertEquals("{2:1}#", PreferenceUtil.getBookmarks(context));
    }

    @Test
    public void tafseerShowsOnlyInTafseerModeAndOnlyWhereTheAyahHasIt() {
        open(ViewActivity.class, 2, 255);
        // The database update falls between two opens, and only the second open is checked.
        updateDatabase("UPDATE ayah SET Tafseer = 'tafseer text' WHERE SurahNumber = 2 AND AyahNumber = 255");

        View page = page(open(ViewActivity.class, 2, 255));
        assertEquals("tafseer text", text(page, R.id.ayah_tafseer));
        assertTrue(shown(page, R.id.tafseer_card_view));
        // Ayah 254 has no tafseer text in the data, so its card stays hidden.
        assertFalse(shown(page(open(ViewActivity.class, 2, 254)), R.id.tafseer_card_view));

        // This view mode hides the tafseer card even for an ayah that has tafseer, while the
        // translation stays shown.
        PreferenceUtil.setViewMode(context, "Quran and Translation");
        page = page(open(ViewActivity.class, 2, 255));
        assertFalse(shown(page, R.id.tafseer_card_view));
        assertTrue(text(page, R.id.ayah_translation).startsWith("اللہ، وہ زندہ جاوید ہستی"));

        PreferenceUtil.setViewMode(context, "Quran Only");
        assertFalse(shown(page(open(ViewActivity.class, 2, 255)), R.id.translation_card_view));
    }

    @Test
    public void lastReadIsSavedWhileReadingMarkedByHandAndOpenedFromTheMainScreen() {
        ViewActivity reader = open(ViewActivity.class, 2, 5);
        // With default settings, opening the reader stores the shown ayah as "surah:ayah".
        assertEquals("2:5", PreferenceUtil.getLastRead(context));
        ((ViewPager) reader.findViewById(R.id.pager)).setCurrentItem(286 - 6);
        idle();
        assertEquals("2:6", PreferenceUtil.getLastRead(context));

        // An open that carries search extras does not touch last read until auto-save for search
        // is enabled; the second identical open then stores 3:7.
        open(ViewActivity.class, 3, 7, "searchQuery", "x", "searchSource", "Quran", "searchMatch", "Exact Match");
        assertEquals("2:6", PreferenceUtil.getLastRead(context));
        PreferenceUtil.setAutoSaveSearch(context, "Enabled");
        open(ViewActivity.class, 3, 7, "searchQuery", "x", "searchSource", "Quran", "searchMatch", "Exact Match");
        assertEquals("3:7", PreferenceUtil.getLastRead(context));

        // With auto-save off, opening 2:255 keeps 3:7, and only the manual "Mark Last Read" option
        // updates the value.
        PreferenceUtil.setAutoSave(context, "Disabled");
        reader = open(ViewActivity.class, 2, 255);
        assertEquals("3:7", PreferenceUtil.getLastRead(context));
        tapAyah(reader);
        choose("Mark Last Read");
        assertEquals("Last Read - Updated", toast());

        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        // The main screen's last-read button reopens the ayah that was marked by hand.
        main.findViewById(R.id.lastread_fab).performClick();
        reader = follow(main, ViewActivity.class);
        assertTrue(text(page(reader), R.id.ayah_translation).startsWith(AYAT_AL_KURSI));
    }

    @Test
    public void readerMenuMovesToAnAyahOrRukuAndOpensTheNextSurahMushafAndWebsite() {
        ViewActivity reader = open(ViewActivity.class, 2, 1);
        shadowOf(reader).clickMenuItem(R.id.action_goto_ayah);
        AlertDialog ask = dialog();
        // The positive button stays disabled until something is typed.
        assertFalse(ask.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // 300 is beyond the 286 ayat of surah 2, so a toast shows and a new prompt replaces the
        // old one. The next answer goes to that fresh dialog.
        answer("300");
        assertEquals("Invalid Input. Please Enter Ayah Number Between 1 and 286", toast());
        assertNotSame(ask, dialog());
        answer("255");
        assertTrue(text(page(reader), R.id.ayah_translation).startsWith(AYAT_AL_KURSI));

        shadowOf(reader).clickMenuItem(R.id.action_goto_ruku);
        // Ruku 2 of surah 2 starts at the ayah whose translation begins with the checked words.
        answer("2");
        assertTrue(text(page(reader), R.id.ayah_translation).startsWith("بعض لوگ ایسے بھی ہیں"));

        // Both mushaf menu items start MushafActivity and differ only in the type extra.
        shadowOf(reader).clickMenuItem(R.id.action_read_continuous);
        assertEquals("ARABIC", started(reader, MushafActivity.class).getStringExtra("type"));
        shadowOf(reader).clickMenuItem(R.id.action_translation_mode);
        assertEquals("URDU", started(reader, MushafActivity.class).getStringExtra("type"));
        shadowOf(reader).clickMenuItem(R.id.action_web_mode);
        // The web item's intent data ends with the current surah and ayah as path segments.
        assertEquals("http://site-one.example/tafseer/madani/2/1", shadowOf(reader).getNextStartedActivity().getDataString());
        // Moving to the next surah starts a new reader for surah 3 and finishes this one.
        shadowOf(reader).clickMenuItem(R.id.action_go_to_next_surah);
        assertEquals("3", started(reader, ViewActivity.class).getStringExtra("surahNumber"));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void listGoToAyahScrollsThereAfterTheReaderScrolledAway() {
        PreferenceUtil.setLayout(context, "List");
        AyahListActivity reader = open(AyahListActivity.class, 2, 1);
        RecyclerView ayat = reader.findViewById(R.id.ayah_recycler_view);
        // Scrolling away first proves that going to ayah 1 scrolls back. The first visible
        // position becomes 0, the bismillah row above ayah 1.
        ayat.scrollToPosition(30);
        idle();
        shadowOf(reader).clickMenuItem(R.id.action_goto_ayah);
        answer("1");
        assertEquals(0, ((LinearLayoutManager) ayat.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void readerMenuStopsAtTheLastSurahAndAtSurahsWithOneRuku() {
        // Surah 114 is both the last surah and a one-ruku surah, so both menu items end in a toast
        // and nothing is started.
        ViewActivity reader = open(ViewActivity.class, 114, 1);
        shadowOf(reader).clickMenuItem(R.id.action_go_to_next_surah);
        assertEquals("You are viewing last surah", toast());
        shadowOf(reader).clickMenuItem(R.id.action_goto_ruku);
        assertEquals("Current surah has 1 ruku only", toast());
        assertEquals(null, shadowOf(reader).getNextStartedActivity());

        PreferenceUtil.setLayout(context, "List");
        AyahListActivity list = open(AyahListActivity.class, 2, 1);
        shadowOf(list).clickMenuItem(R.id.action_goto_ruku);
        // Surah 2 has 40 rukus, so 41 is rejected and the message gives the bound.
        answer("41");
        assertEquals("Invalid Input. Please enter ruku number between 1 and 40", toast());
    }

    @Test
    public void ayahOptionsBookmarkShareCopyAndOpenOtherViews() {
        ViewActivity reader = open(ViewActivity.class, 2, 255);
        tapAyah(reader);
        choose("Save Bookmark");
        assertEquals("{2:255}#", PreferenceUtil.getBookmarks(context));
        tapAyah(reader);
        // A second save of the same ayah is refused and the stored string does not change.
        choose("Save Bookmark");
        assertEquals("Bookmark already exist", toast());
        assertEquals("{2:255}#", PreferenceUtil.getBookmarks(context));

        tapAyah(reader);
        choose("Share Ayah");
        // The share option opens a second list with three entries.
        assertEquals(3, dialog().getListView().getAdapter().getCount());
        choose("Share Ayah with Translation");
        String text = shared(reader);
        // The shared text has a header line with the surah number and name, then a line with the
        // ayah number, then the ayah with its number marker and the translation.
        assertTrue(text.contains(" 2 البقرة\n") && text.contains(" 255\n"));
        assertTrue(text.contains("\ufd3f255\ufd3e"));
        assertTrue(text.contains(AYAT_AL_KURSI));

        tapAyah(reader);
        choose("Copy Ayah");
        choose("Copy Translation Only");
        assertTrue(clipboard().contains(AYAT_AL_KURSI));
        // Copying only the translation leaves out the Arabic ayah-number marker.
        assertFalse(clipboard().contains("\ufd3f255\ufd3e"));

        tapAyah(reader);
        choose("Open Translation Mode");
        // Translation mode hands the current ayah and the URDU type to MushafActivity so the
        // mushaf can open at that ayah.
        Intent mushaf = started(reader, MushafActivity.class);
        assertEquals("255", mushaf.getStringExtra("ayahNumber"));
        assertEquals("URDU", mushaf.getStringExtra("type"));
        tapAyah(reader);
        choose("Open Website");
        assertEquals("http://site-one.example/tafseer/madani/2/255", shadowOf(reader).getNextStartedActivity().getDataString());

        tapAyah(reader);
        choose("Toggle Fullscreen");
        // Toggling fullscreen hides the toolbar in the window's decor view.
        assertFalse(shown(reader.getWindow().getDecorView(), R.id.tool_bar));
    }

    @Test
    public void reportErrorMailsTheSurahAndAyahWhenAMailAppIsThere() {
        // A resolvable handler for a mailto SENDTO intent is registered first, and only then does
        // the report option lead to a confirm dialog whose positive button starts the mail intent.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "Compose";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:")), mail);
        ViewActivity reader = open(ViewActivity.class, 2, 255);
        tapAyah(reader);
        choose("Report Error");
        press(DialogInterface.BUTTON_POSITIVE);

        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The subject ends with the surah and ayah the options were opened on.
        assertTrue(intent.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("Surah No. 2 Ayah No. 255"));
    }

    @Test
    public void shareMultipleAyatWarnsOnWrongRangesAndSharesExactlyTheRange() {
        ViewActivity reader = open(ViewActivity.class, 2, 1);
        shadowOf(reader).clickMenuItem(R.id.action_share_multiple);
        // Checks run in order: an empty start fails the start check, 300 fails the end check, and
        // start 3 with end 2 fails the ordering check.
        range("", "3");
        assertEquals("Invalid Input: Enter Starting Ayah Number between 1 and 286", toast());
        range("2", "300");
        assertEquals("Invalid Input: Enter Ending Ayah Number between 1 and 286", toast());
        range("3", "2");
        assertEquals("Invalid Input: Starting Ayah Number must be smaller than Ending Ayah Number", toast());

        // The range 2..3 is inclusive, so ayat 2 and 3 appear, while ayah 4 and ayah 1's
        // translation do not.
        range("2", "3");
        choose("Share Arabic with Translation");
        String text = shared(reader);
        assertTrue(text.contains(" 2 البقرة\n") && text.contains(" 2-3\n"));
        assertTrue(text.contains("\ufd3f2\ufd3e") && text.contains("\ufd3f3\ufd3e") && text.contains("ہدایت ہے"));
        assertFalse(text.contains("\ufd3f4\ufd3e") || text.contains("الف لام میم"));

        shadowOf(reader).clickMenuItem(R.id.action_share_multiple);
        range("1", "2");
        choose("Copy Translation Only");
        // The translations of ayah 1 and ayah 2 appear back to back, without the ayah-number
        // markers.
        assertTrue(clipboard().contains("الف لام میم\u06d4 یہ اللہ کی کتاب"));
        assertFalse(clipboard().contains("\ufd3f1\ufd3e"));
    }

    /**
     * Fills the start and end fields of the share-range prompt, in that order, and confirms.
     */
    private static void range(String start, String end) {
        fields().get(0).setText(start);
        fields().get(1).setText(end);
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
