/*
 * Static helpers that the app's activities call for the main menu, the per-ayah option menu,
 * bookmarks, share and copy text, and theme and fullscreen setup. Every dialog is built through
 * getAlertDialog, so it follows the dark-theme setting. Item labels chosen in a dialog are mapped
 * back to Settings enums, which route to helpers that launch activities, build text from
 * TextService and Ayah, write the clipboard or update PreferenceUtil. Bookmarks live in one
 * preference string of "{surah:ayah}#" entries, which this class parses, appends to and removes
 * from. The number-entry dialogs check their input and, on a bad entry, show a toast and open a
 * fresh copy of themselves.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.activities.AboutActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.BookmarksActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.MushafActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.SettingsActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;
import com.alvifen.quranemajeedapp.org.madani.models.Bookmark;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Util {
    private static final String WEBSITE_URL = "http://www.site-one.example";
    /**
     * One shared TextService instance serves showOptions, the jump dialog and the multiple-ayat
     * text builder.
     */
    private static final TextService textService = new TextService();
    public static final String SEARCH_HINT = "Search Surah by Number or Name";

    /**
     * Compares menuId against each menu resource id in turn and acts on the first match. An id
     * that matches none of them does nothing. The comparisons unbox menuId.
     */
    public static void handleMainMenuClick(Context context, Integer menuId) {
        if (R.id.action_bookmark == menuId) {
            context.startActivity(new Intent(context, BookmarksActivity.class));

        } else if (R.id.action_settings == menuId) {
            context.startActivity(new Intent(context, SettingsActivity.class));

        } else if (R.id.action_more_apps == menuId) {
            // The market: scheme tries an installed store app first. If no activity handles it,
            // ActivityNotFoundException falls through to the web URL in the catch block.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
                context.startActivity(intent);

            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
            }

        } else if (R.id.action_rate_app == menuId) {
            // The package name makes both the store link and the web link point at this app's own
            // listing.
            String appPackageName = context.getPackageName();
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));

            } catch (android.content.ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

        } else if (R.id.action_share_app == menuId) {
            String appLink = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
            // The share text joins a fixed sentence, the app_name string and the store link, and
            // the chooser lets the user pick the target app.
            String shareContent = "Recite Quran, Urdu Translation and Tafseer with this Beautiful App - "
                + "Install '" + getApplicationName(context) + "' App from following Play Store Link:\n\n" + appLink;

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share App");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareContent);
            context.startActivity(Intent.createChooser(sharingIntent, "Share App"));

        } else if (R.id.action_jump == menuId) {
            showJumpToAyahDialog(context);

        } else if (R.id.action_copy_app_link == menuId) {
            // Copies the same store link built for sharing and confirms it with a toast.
            setClipboard(context, "http://play.google.com/store/apps/details?id=" + context.getPackageName());
            Toast.makeText(context, "PlayStore Link copied!", Toast.LENGTH_SHORT).show();

        } else if (R.id.action_about == menuId) {
            context.startActivity(new Intent(context, AboutActivity.class));

        } else if (R.id.action_tafseer_intro == menuId) {
            // Opens the same AboutActivity as action_about, differing only by the "authorIntro"
            // extra.
            Intent intent = new Intent(context, AboutActivity.class);
            intent.putExtra("authorIntro", "authorIntro");
            context.startActivity(intent);

        } else if (R.id.action_contact == menuId) {
            // Uses the app name as the subject and an empty body. composeEmail silently does
            // nothing if no mail app resolves.
            composeEmail(context, new String[] { "contact@developer.example" },
                getApplicationName(context), "");

        } else if (R.id.action_web == menuId) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE_URL)));
        }
    }

    private static String getApplicationName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * Builds the layout in code: a label and a numeric field for the surah, then the same for the
     * ayah. On "Jump" it validates both numbers and opens the reading screen at that ayah.
     */
    private static void showJumpToAyahDialog(Context context) {
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        EditText surahEditText = new EditText(context);
        EditText ayahEditText = new EditText(context);
        // The text colour follows the theme so that it stays readable against the dialog
        // background chosen in getAlertDialog.
        int color = Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black;
        int textColor = ContextCompat.getColor(context, color);
        // A single filter array is shared by both fields. It caps each entry at 3 characters,
        // which, with the numeric input type, allows values up to 999.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(3);
        surahEditText.setFilters(FilterArray);
        surahEditText.setHintTextColor(Color.GRAY);
        surahEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        surahEditText.setTextColor(textColor);
        ayahEditText.setFilters(FilterArray);
        ayahEditText.setHintTextColor(Color.GRAY);
        ayahEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ayahEditText.setTextColor(textColor);

        TextView surahTextView = new TextView(context);
        surahTextView.setText("\n   Enter Surah Number");
        surahTextView.setHint("1-114");
        surahTextView.setTextColor(textColor);

        TextView ayahTextView = new TextView(context);
        ayahTextView.setText("\n   Enter Ayah Number");
        ayahTextView.setTextColor(textColor);

        layout.addView(surahTextView);
        layout.addView(surahEditText);
        layout.addView(ayahTextView);
        layout.addView(ayahEditText);

        alert.setView(layout);
        alert.setTitle("Jump to Ayah");

        // Checks run in this order: empty surah, then surah outside 1..114, then empty ayah, then
        // ayah outside 1..ayah count. Each failure shows a toast and calls showJumpToAyahDialog
        // again, so the user gets a new dialog with empty fields.
        alert.setPositiveButton("Jump", (dialog, id) -> {
            String surahNumber = surahEditText.getText().toString().trim();
            String ayahNumber = ayahEditText.getText().toString().trim();

            if (!surahNumber.isEmpty()) {
                int surahNo = Integer.parseInt(surahNumber);
                // surahInfo supplies the ayah count that bounds the ayah number and the surah name
                // used in the error toasts.
                SurahInfo surahInfo = textService.getSurahInfoBySurah(context, surahNo);

                if (surahNo < 1 || surahNo > 114) {
                    Toast.makeText(context, "Invalid Input: Enter Surah Number between 1 and 114", Toast.LENGTH_LONG).show();
                    showJumpToAyahDialog(context);

                } else if (!ayahNumber.isEmpty()) {
                    int ayahNo = Integer.parseInt(ayahNumber);
                    // The upper bound comes from the surah data. For example, with an ayah count
                    // of 7, entries 1 to 7 proceed and 8 reopens the dialog.
                    if (ayahNo < 1 || ayahNo > surahInfo.getAyahCount()) {
                        Toast.makeText(context, "Invalid Input: Enter Ayah Number between 1 and "
                            + surahInfo.getAyahCount() + " for Surah No. "
                            + surahInfo.getSurahNumber() + " " + surahInfo.getNameEnglish(), Toast.LENGTH_LONG).show();
                        showJumpToAyahDialog(context);

                    } else {
                        // The slider-layout setting decides which reading activity receives the
                        // jump.
                        Class<?> aClass = Settings.Layout.isSliderLayout(context) ? ViewActivity.class : AyahListActivity.class;
                        Intent intent = new Intent(context, aClass);
                        // Both numbers are passed as String extras rather than ints, so the
                        // receiving activity must read them as strings.
                        intent.putExtra("surahNumber", Integer.toString(surahNo));
                        intent.putExtra("ayahNumber", Integer.toString(ayahNo));
                        context.startActivity(intent);
                    }

                } else {
                    Toast.makeText(context, "Invalid Input: Enter Ayah Number between 1 and "
                        + surahInfo.getAyahCount() + " for Surah No. "
                        + surahInfo.getSurahNumber() + " " + surahInfo.getNameEnglish(), Toast.LENGTH_LONG).show();
                    showJumpToAyahDialog(context);
                }

            } else {
                Toast.makeText(context, "Invalid Input: Enter Surah Number between 1 and 114", Toast.LENGTH_LONG).show();
                showJumpToAyahDialog(context);
            }
        });

        alert.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
        alert.show();
    }

    private static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with plain text under the label "Copied Text". All copy
        // actions in this class go through here.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Applies the selected theme and navigation-bar colour. Context.setTheme only affects views
     * inflated afterwards, so callers need to run this before setting content. The keep-screen-on
     * flag is added or cleared only when applyFullscreenMode is true. Otherwise it is left as it
     * was.
     */
    public static void setupTheme(Context context, Window window, Boolean applyFullscreenMode) {
        context.setTheme(Settings.Theme.getSelectedTheme(context));
        window.setNavigationBarColor(Settings.Theme.getSelectedThemeColor(context));

        if (applyFullscreenMode) {
            if (Settings.EnableDisable.screenOnEnabled(context)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    private static String getShareInfo(Context context, String type, String surahNameArabic, Integer surahNumber, Integer ayahNumber) {
        String title;
        // The option label chooses the title: a label containing "Tafseer" uses app_name_urdu, and
        // any other label uses al_quran.
        boolean isTafseerCopyShare = type.contains("Tafseer");
        if (isTafseerCopyShare) {
            title = context.getString(R.string.app_name_urdu);

        } else {
            title = context.getString(R.string.al_quran);
        }

        // Produces two lines: the title, a fixed label, the surah number and the surah name, then
        // a fixed label and the ayah number.
        return String.format("%s - %s %d %s\n%s %d", title, "\u0633\u0648\u0631\u06c3 \u0646\u0645\u0628\u0631", surahNumber, surahNameArabic, "\u0627\u0653\u06cc\u062a \u0646\u0645\u0628\u0631", ayahNumber);
    }

    /**
     * Collects free-text details in a multi-line field and, on "Report", hands them to
     * composeEmail. The subject names the app, surah and ayah.
     */
    private static void showReportErrorDialog(Context context, Integer surahNumber, Integer ayahNumber) {
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        EditText errorDetailsText = new EditText(context);
        int color = Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black;
        int textColor = ContextCompat.getColor(context, color);

        errorDetailsText.setSingleLine(false);
        errorDetailsText.setMinLines(2);
        // IME_FLAG_NO_ENTER_ACTION keeps the Enter key inserting new lines instead of triggering
        // an editor action, which the multi-line input type relies on.
        errorDetailsText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        errorDetailsText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        errorDetailsText.setVerticalScrollBarEnabled(true);
        errorDetailsText.setMovementMethod(ScrollingMovementMethod.getInstance());
        errorDetailsText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        errorDetailsText.setTextColor(textColor);

        TextView messageTextView = new TextView(context);
        String message = "\nPlease enter error details. This information will help us identify and fix the error quickly."
                + "\nNote: It will be sent as email to developer so it would be helpful if you attach the screenshot of the error."
                + "\nJazak Allah khair";
        messageTextView.setText(message);
        messageTextView.setPadding(40, 0, 40, 0);
        messageTextView.setTextColor(textColor);

        layout.addView(messageTextView);
        layout.addView(errorDetailsText);

        alert.setView(layout);

        // The title is built once and captured by the button lambda. It serves both as the mail
        // subject and as the first line of the body.
        String title = "Error Report: " + getApplicationName(context) + ": Surah No. " + surahNumber + " Ayah No. " + ayahNumber;
        alert.setTitle(title);
        alert.setPositiveButton("Report", (dialog, id) -> {
            try {
                String details = errorDetailsText.getText().toString().trim();
                composeEmail(context, new String[] { "contact@developer.example" }, title, title + "\n\n" + details + "\n");

            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        });

        alert.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
        alert.show();
    }

    private static void composeEmail(Context context, String[] addresses, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI lets the recipients, subject and body come from
        // extras.
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // When no activity resolves the intent, nothing is started and no message is shown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the help dialog at most once. The shown flag is saved only after the dialog is
     * displayed and its window is available, so a dialog without a window is offered again next
     * time.
     */
    public static void showHelpText(Context context) {
        if (!PreferenceUtil.isHelpTextShown(context)) {
            AlertDialog alertDialog = Util.getAlertDialog(context).create();
            String message = "\u0627\u0653\u06cc\u062a \u06a9\u0648 \u0628\u06a9 \u0645\u0627\u0631\u06a9 \u0633\u06cc\u0679 \u06a9\u0631\u0646\u06d2\u060c \u06a9\u0627\u067e\u06cc \u06cc\u0627 \u0634\u06cc\u0626\u0631 \u06a9\u0631\u0646\u06d2 \u0627\u0648\u0631 \u0627\u0653\u06cc\u062a\u060c \u062a\u0631\u062c\u0645\u06c1 \u06cc\u0627 \u062a\u0641\u0633\u06cc\u0631 \u0645\u06cc\u06ba \u063a\u0644\u0637\u06cc \u06a9\u06cc \u0646\u0634\u0627\u0646\u062f\u06c1\u06cc \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0627\u0653\u06cc\u062a \u06a9\u06d2 \u0639\u0631\u0628\u06cc \u0645\u062a\u0646 (\u0627\u0644\u0641\u0627\u0638) \u067e\u0631 \u0679\u0686 \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631 \u0645\u06cc\u0646\u06cc\u0648 \u0645\u06cc\u06ba \u0633\u06d2 \u0627\u067e\u0646\u06d2 \u0645\u0637\u0644\u0648\u0628\u06c1 \u0627\u0653\u067e\u0634\u0646 \u06a9\u0648 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba\u06d4 \u062c\u0632\u0627\u06a9 \u0627\u0644\u0644\u06c1 \u062e\u06cc\u0631";
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", (dialog, which) -> dialog.dismiss());
            alertDialog.show();

            if (alertDialog.getWindow() != null) {
                // The message TextView is looked up after show(), when the dialog's views exist.
                // This lets it take the selected Urdu font, the Urdu font size and right
                // alignment.
                TextView messageTextView = alertDialog.getWindow().findViewById(android.R.id.message);
                messageTextView.setTypeface(Settings.UrduFont.getSelectedFont(context));
                messageTextView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
                messageTextView.setGravity(Gravity.RIGHT);
                PreferenceUtil.setHelpTextShown(context);
            }
        }
    }

    private static void showWordByWordTranslation(Context context, Ayah ayah) {
        AlertDialog alertDialog = Util.getAlertDialog(context).create();
        // An empty message is set before show() so the dialog contains a message TextView that can
        // be filled in afterwards by the public overload below.
        alertDialog.setMessage("");
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Close", (dialog, which) -> dialog.dismiss());
        alertDialog.show();

        if (alertDialog.getWindow() != null) {
            TextView messageTextView = alertDialog.getWindow().findViewById(android.R.id.message);
            // Fills the message view with the styled word list and then centres it horizontally.
            showWordByWordTranslation(context, messageTextView, ayah.getWords());
            messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Parses the stored bookmark string. For example, "{2:255}#{1:5}#" splits on "#" into
     * "{2:255}" and "{1:5}", since String.split drops the trailing empty part. With the braces
     * stripped, each splits on ":" into Bookmark(2,255) and Bookmark(1,5). Any parse error,
     * including an empty preference where split yields a single "" that parseInt rejects, returns
     * an empty list instead.
     */
    public static List<Bookmark> getBookmarkList(Context context) {
        try {
            String bookmarks = PreferenceUtil.getBookmarks(context);
            String[] bookmarkArray = bookmarks.split("#");
            List<Bookmark> bookmarkList = new ArrayList<>();
            for (String bookmark : bookmarkArray) {
                bookmark = bookmark.replace("{", "");
                bookmark = bookmark.replace("}", "");
                bookmarkList.add(new Bookmark(Integer.parseInt(bookmark.split(":")[0]), Integer.parseInt(bookmark.split(":")[1])));
            }

            // Sort by Surah Number
            Collections.sort(bookmarkList, (Bookmark item1, Bookmark item2) -> item1.getSurahNumber() - item2.getSurahNumber());
            return bookmarkList;

        } catch (Exception ignored) {
        }

        return new ArrayList<>();
    }

    /**
     * Expects "surah:ayah" without braces. For example, "2:255" removes every "{2:255}#"
     * occurrence from the stored string. Any exception leaves the preference unchanged.
     */
    public static void deleteBookmark(Context context, String bookmark) {
        try {
            String bookmarks = PreferenceUtil.getBookmarks(context);
            bookmarks = bookmarks.replace("{" + bookmark + "}#", "");
            PreferenceUtil.setBookmarks(context, bookmarks);
        } catch (Exception ignored) {}
    }

    /**
     * Appends "{surah:ayah}#" to the stored string unless that exact entry already exists, in
     * which case the duplicate check shows its own toast and nothing is saved.
     */
    private static void createBookmark(Context context, Integer surahNumber, Integer ayahNumber) {
        String bookmark = "{" + surahNumber + ":" + ayahNumber + "}";
        String bookmarks = PreferenceUtil.getBookmarks(context);

        if (checkBookmarkExist(context, bookmark, bookmarks)) {
            return;
        }

        bookmarks = bookmarks + bookmark + "#";
        PreferenceUtil.setBookmarks(context, bookmarks);
        Toast.makeText(context, "Bookmark created", Toast.LENGTH_SHORT).show();
    }

    private static boolean checkBookmarkExist(Context context, String bookmark, String bookmarks) {
        // Compares whole entries after splitting on "#", so "{2:25}" does not match "{2:255}". A
        // match also shows the "already exist" toast, making this check a user-visible step and
        // not only a query.
        String[] bookmarkArray = bookmarks.split("#");
        for (String item: bookmarkArray) {
            if (item.equals(bookmark)) {
                Toast.makeText(context, "Bookmark already exist", Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        return false;
    }

    /**
     * Builds share or copy text: the getShareInfo header, a blank line, then a body chosen by the
     * option label. Any exception while building returns an empty string, which the share or copy
     * then uses as-is.
     */
    private static String getContentForShare(Context context, Ayah ayah, String optionName) {
        try {
            Integer surahNumber = ayah.getSurahNumber();
            Integer ayahNumber = ayah.getAyahNumber();
            String surahHeader = getShareInfo(context, optionName, ayah.getSurahName(), surahNumber, ayahNumber) + "\n\n";

            // Opening text placed before the Arabic ayah text only
            String openingText;
            // Ayah 1 of surah 1 or surah 9 gets the shorter one-line opening text. Every other
            // ayah gets the two-line opening text.
            if ((surahNumber.equals(1) || surahNumber.equals(9)) && ayahNumber.equals(1)) {
                openingText = "\u0623\u064e\u0639\u0640\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0640\u0637\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u064a\u0640\u0645\n\n";

            } else {
                openingText = "\u0623\u064e\u0639\u0640\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0640\u0637\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u064a\u0640\u0645\n\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650\n\n";
            }

            String shareContent = surahHeader;
            // The label is mapped to an enum. Each share case and its copy twin build the same
            // text. A label matching no case leaves only the header.
            switch (Settings.CopyShare.getSelectedOption(optionName)) {
                case SHARE_AYAH:
                case COPY_AYAH:
                    shareContent += openingText + ayah.getAyahTextForShare();
                    break;

                case SHARE_AYAH_WITH_TRANSLATION:
                case COPY_AYAH_WITH_TRANSLATION:
                    // The with-translation options use getSimpleTranslation. The with-tafseer
                    // options below use getTranslation, so the two can show different translation
                    // text.
                    shareContent += openingText + ayah.getAyahTextForShare() + "\n\n\u062a\u0631\u062c\u0645\u06c1:\n" + ayah.getSimpleTranslation();
                    break;

                case SHARE_AYAH_WITH_TAFSEER:
                case COPY_AYAH_WITH_TAFSEER:
                    shareContent += openingText + ayah.getAyahTextForShare() + "\n\n\u062a\u0631\u062c\u0645\u06c1:\n" + ayah.getTranslation() + "\n\n\u062a\u0641\u0633\u06cc\u0631:\n" + ayah.getTafseer();
                    break;

                case SHARE_AYAH_TRANSLATION_ONLY:
                case COPY_AYAH_TRANSLATION_ONLY:
                    // Translation-only and tafseer-only bodies skip the opening text and the
                    // Arabic ayah.
                    shareContent += "\u062a\u0631\u062c\u0645\u06c1:\n" + ayah.getSimpleTranslation();
                    break;

                case SHARE_AYAH_TAFSEER_ONLY:
                case COPY_AYAH_TAFSEER_ONLY:
                    shareContent += "\u062a\u0641\u0633\u06cc\u0631:\n" + ayah.getTafseer();
                    break;

                case SHARE_AYAH_TRANSLATION_TAFSEER:
                case COPY_AYAH_TRANSLATION_TAFSEER:
                    shareContent += "\u062a\u0631\u062c\u0645\u06c1:\n" + ayah.getTranslation() + "\n\n\u062a\u0641\u0633\u06cc\u0631:\n" + ayah.getTafseer();
                    break;
            }

            return shareContent;

        } catch (Exception e) {
            return "";
        }
    }

    private static void showShareAyahOptions(Context context, Ayah ayah) {
        // Whether the ayah has non-empty tafseer is passed to Settings so that it can shape the
        // option list. The chosen item's label is then passed back as the option name.
        boolean isTafseerExist = !TextUtil.isEmpty(ayah.getTafseer());
        CharSequence[] options = Settings.CopyShare.getShareOptions(isTafseerExist);
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        alert.setTitle("Select Option");
        // The item index selects a label from the same options array, so the labels must match
        // those that Settings.CopyShare.getSelectedOption recognises.
        alert.setItems(options, (dialogInterface, item) -> {
            String shareContent = getContentForShare(context, ayah, options[item].toString());
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ayah");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
            context.startActivity(Intent.createChooser(sharingIntent, "Share Ayah"));
        });

        alert.show();
    }

    private static void showCopyOptions(Context context, Ayah ayah) {
        boolean isTafseerExist = !TextUtil.isEmpty(ayah.getTafseer());
        // Mirrors the share flow but writes the built text to the clipboard instead of opening a
        // chooser.
        CharSequence[] options = Settings.CopyShare.getCopyOptions(isTafseerExist);
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        alert.setTitle("Select Option");
        alert.setItems(options, (dialogInterface, item) -> {
            String shareContent = getContentForShare(context, ayah, options[item].toString());
            setClipboard(context, shareContent);
            Toast.makeText(context, "Ayah copied", Toast.LENGTH_SHORT).show();
        });

        alert.show();
    }

    /**
     * @param context used for getting app settings, and PreferenceManager (shared preference)
     * @param surahNumber current surah number
     * @param ayahNumber current ayah number
     * @param toolbar to get visibility status (for showing and hiding)
     * @param window for applying full screen mode
     */
    public static void showOptions(Context context, Integer surahNumber, Integer ayahNumber, Toolbar toolbar, Window window) {
        // The ayah is loaded once, before the menu is shown, and every option in the lambda reuses
        // it.
        CharSequence[] options = Settings.AyahOption.getOptions(context);
        Ayah ayah = textService.getAyah(context, surahNumber, ayahNumber);
        AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
        alertDialog.setTitle("Select Option");
        alertDialog.setItems(options, (dialog, which) -> {
            // Each label is turned back into an enum. A label that matches no case does nothing.
            switch (Settings.AyahOption.getSelectedOption(options[which].toString())) {
                case SAVE_BOOKMARK:
                    // createBookmark itself shows either "Bookmark created" or "Bookmark already
                    // exist".
                    createBookmark(context, surahNumber, ayahNumber);
                    break;

                case MARK_LAST_READ:
                    PreferenceUtil.setLastRead(context, surahNumber, ayahNumber);
                    Toast.makeText(context, "Last Read - Updated", Toast.LENGTH_SHORT).show();
                    break;

                case SHARE_AYAH:
                    showShareAyahOptions(context, ayah);
                    break;

                case COPY_AYAH:
                    showCopyOptions(context, ayah);
                    break;

                case SHOW_WORDS:
                    showWordByWordTranslation(context, ayah);
                    break;

                case TOGGLE_FULLSCREEN:
                    // The toolbar's current visibility serves as the fullscreen state, so toggling
                    // flips both together.
                    toggleFullScreen(toolbar, window);
                    break;

                case OPEN_MUSHAF_MODE:
                    // Both Mushaf options open the same activity with the numbers as strings. They
                    // differ only in the "type" extra, which is the toString of ARABIC or URDU.
                    Intent mushafIntent = new Intent(context, MushafActivity.class);
                    mushafIntent.putExtra("surahNumber", surahNumber.toString());
                    mushafIntent.putExtra("ayahNumber", ayahNumber.toString());
                    mushafIntent.putExtra("type", Settings.Mushaf.ARABIC.toString());
                    context.startActivity(mushafIntent);
                    break;

                case OPEN_TRANSLATION_MODE:
                    Intent translationIntent = new Intent(context, MushafActivity.class);
                    translationIntent.putExtra("surahNumber", surahNumber.toString());
                    translationIntent.putExtra("ayahNumber", ayahNumber.toString());
                    translationIntent.putExtra("type", Settings.Mushaf.URDU.toString());
                    context.startActivity(translationIntent);
                    break;

                case OPEN_WEBSITE:
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getWebLink(context, surahNumber, ayahNumber))));
                    break;

                case REPORT_ERROR:
                    showReportErrorDialog(context, surahNumber, ayahNumber);
                    break;
            }
        });
        alertDialog.show();
    }

    /**
     * Inserts the tafseer_web_name resource and the two numbers into the path. For example, surah
     * 2 and ayah 255 end the path with "/2/255".
     */
    public static String getWebLink(Context context, Integer surahNumber, Integer ayahNumber) {
        return String.format("http://site-one.example/tafseer/%s/%d/%d", context.getString(R.string.tafseer_web_name), surahNumber, ayahNumber);
    }

    /**
     * @param context used for getting Preference Manager (shared preference)
     * @param textView used to apply color and text for ayah words colorization
     * @param words ayah words which will be colorized and displayed
     */
    public static void showWordByWordTranslation(Context context, TextView textView, String words) {
        // Reads both word colours from settings and first tries the span-based styling. Any
        // exception there falls back to HTML colouring with the PDMS Arabic font. The font size
        // and visibility are set on both paths.
        Integer ayahWordArabicColor = Settings.TextColor.getAyahWordArabicColor(context);
        Integer ayahWordUrduColor = Settings.TextColor.getAyahWordUrduColor(context);

        try {
            textView.setText(getAyahWordsSpannable(context, words, ayahWordArabicColor, ayahWordUrduColor));

        } catch (Exception exp) {
            // Fall back to HTML colorization, displayed with the Quran PDMS font
            TextUtil.setHtmlText(textView, getColorizedAyahWords(words, ayahWordArabicColor, ayahWordUrduColor));
            textView.setTypeface(Settings.ArabicFont.PDMS.getFont(context));
        }

        textView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Expects pairs shaped "arabic:urdu" separated by "|". The Arabic part gets the ALQALAM font
     * and Arabic colour, and the Urdu part gets the selected Urdu font and Urdu colour. In the
     * non-combined style each "|" becomes a new line, so every pair sits on its own line.
     */
    private static SpannableStringBuilder getAyahWordsSpannable(Context context, String ayahWords, Integer arabicColor, Integer urduColor) {
        boolean isWordsStyleCombined = Settings.WordsStyle.isWordsStyleCombined(context);
        if (!isWordsStyleCombined) {
            ayahWords = ayahWords.replace("|", "\n");
        }

        // The displayed text turns any remaining "|" into a space but keeps the ":" characters.
        // Because each swap is one character for one character, indices in the working string line
        // up with the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(ayahWords.replace("|", " "));
        Typeface urduFont = Settings.UrduFont.getSelectedFont(context);
        Typeface arabicFont = Settings.ArabicFont.ALQALAM.getFont(context);

        int wordStartIndex = 0;
        int arabicWordEndIndex = 0;

        // Each pass styles one pair and then blanks its ":" and separator in the working copy so
        // the next indexOf finds the following pair. Trace for "A:B|C:D" (combined): pass 1 gives
        // Arabic [0,1) and Urdu [1,3), and the working copy becomes "A B C:D". Pass 2 gives Arabic
        // [3,5), and with no separator left the Urdu span is skipped.
        while (ayahWords.contains(":")) {
            arabicWordEndIndex = ayahWords.indexOf(":");

            if (arabicWordEndIndex != -1) // font style
                builder.setSpan (new CustomTypefaceSpan(arabicFont), wordStartIndex, arabicWordEndIndex , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (arabicWordEndIndex != -1) // color
                builder.setSpan (new ForegroundColorSpan(arabicColor), wordStartIndex, arabicWordEndIndex , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isWordsStyleCombined) {
                // wordStartIndex points at the separator, not the character after it, so the next
                // Arabic span starts on that separator.
                wordStartIndex = ayahWords.indexOf("|");
            } else {
                wordStartIndex = ayahWords.indexOf("\n");
            }

            if (wordStartIndex != -1) // font style
                builder.setSpan (new CustomTypefaceSpan(urduFont), arabicWordEndIndex, wordStartIndex , Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (wordStartIndex != -1) // color
                builder.setSpan (new ForegroundColorSpan(urduColor), arabicWordEndIndex, wordStartIndex , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ayahWords = ayahWords.replaceFirst(":", " ");
            if (isWordsStyleCombined) {
                ayahWords = ayahWords.replaceFirst("\\|", " ");
            } else {
                ayahWords = ayahWords.replaceFirst("\n", " ");
            }
        }

        // Styles the last Urdu part from its ":" to the end, "[5,7)" in the trace above. If the
        // text has no ":" at all, arabicWordEndIndex is 0 and the whole text gets the Urdu font
        // and colour.
        builder.setSpan (new CustomTypefaceSpan(urduFont), arabicWordEndIndex, ayahWords.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan (new ForegroundColorSpan(urduColor), arabicWordEndIndex, ayahWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * HTML fallback for the same "arabic:urdu|..." format. "A:B|C:D" becomes an Arabic-coloured A,
     * an Urdu-coloured " :B", an Arabic-coloured two-space gap before C, and an Urdu-coloured "
     * :D". The colours are written as the Integer's decimal string.
     */
    private static String getColorizedAyahWords(String text, Integer arabicWordColor, Integer urduWordColor) {
        text = "<font color=\"" + arabicWordColor + "\">" + text;
        text = text.replace(":", "</font><font color=\"" + urduWordColor + "\"> :");
        text = text.replace("|", "</font><font color=\"" + arabicWordColor + "\">&nbsp;&nbsp;");
        // Each newline first closes the current font and reopens the Arabic colour. The next
        // replace then turns it into "<br/>", so the line after a break starts in the Arabic
        // colour.
        text = text.replace("\n", "</font><font color=\"" + arabicWordColor + "\">" + "\n");
        text = text.replace("\n", "<br/>");
        return text;
    }

    /**
     * @param toolbar for getting visibility status
     * @param window on which full screen mode will be applied
     */
    private static void toggleFullScreen(Toolbar toolbar, Window window) {
        // A visible toolbar means fullscreen is off: hiding the toolbar turns fullscreen on, and
        // showing it turns fullscreen off.
        if (toolbar.getVisibility() == View.VISIBLE) {
            toolbar.setVisibility(View.GONE);
            setFullscreen(window, true);

        } else {
            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(window, false);
        }
    }

    /**
     * @param window on which full screen mode will be applied
     * @param enabled passing true will enable the full screen mode, and passing false will disable it
     */
    private static void setFullscreen (Window window, boolean enabled) {
        // Reads the current window attributes, sets or clears only FLAG_FULLSCREEN, and writes
        // them back. Without setAttributes the changed flags would not reach the window.
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (enabled) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        window.setAttributes(attrs);
    }

    /**
     * Package-private. Places fixed labels next to the surah name and the surah, ayah, para, para
     * ruku and surah ruku numbers, separated by runs of spaces.
     */
    static String getFormattedRukuInfo(Integer surahNumber, Integer ayahNumber, String surahName, Integer paraNumber, Integer paraRukuNumber, Integer surahRukuNumber) {
        return String.format("%s   %s  %d       %s %d       %s  %d       %s  %d       %s  %d", "\u0633\u0648\u0631\u06c3", surahName, surahNumber, "\u0627\u0653\u06cc\u062a \u0646\u0645\u0628\u0631", ayahNumber, "\u067e\u0627\u0631\u06c1", paraNumber, "\u067e\u0627\u0631\u06c1   \u0631\u06a9\u0648\u0639", paraRukuNumber, "\u0633\u0648\u0631\u06c3   \u0631\u06a9\u0648\u0639", surahRukuNumber);
    }

    public static AlertDialog.Builder getAlertDialog(Context context) {
        // Dark theme uses the AlertDialogStyle style. Otherwise the builder takes the context's
        // default dialog theme.
        return Settings.Theme.isDarkTheme(context) ? new AlertDialog.Builder(context, R.style.AlertDialogStyle) : new AlertDialog.Builder(context);
    }

    /**
     * Asks for a start and end ayah within the given surah, then offers share or copy options for
     * that range. Each invalid entry shows a toast and reopens this dialog with empty fields.
     */
    public static void shareMultipleAyat(Context context, SurahInfo surahInfo) {
        AlertDialog.Builder alert = Util.getAlertDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int color = Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black;
        int textColor = ContextCompat.getColor(context, color);

        EditText startingAyahNumberView = new EditText(context);
        EditText endingAyahNumberView = new EditText(context);
        // The ayah count bounds both fields and fills the hint text. For example, with a count of
        // 7, the range 3 to 5 proceeds, 5 to 3 is rejected, and 4 to 4 passes as a single ayah.
        Integer ayahCount = surahInfo.getAyahCount();
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(3);
        startingAyahNumberView.setFilters(FilterArray);
        startingAyahNumberView.setHintTextColor(Color.GRAY);
        startingAyahNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        startingAyahNumberView.setTextColor(textColor);
        endingAyahNumberView.setFilters(FilterArray);
        endingAyahNumberView.setHintTextColor(Color.GRAY);
        endingAyahNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
        endingAyahNumberView.setTextColor(textColor);

        TextView startingAyahNumberTextView = new TextView(context);
        startingAyahNumberTextView.setText("\n   Starting Ayah Number");
        startingAyahNumberTextView.setHint("1-" + ayahCount);
        startingAyahNumberTextView.setTextColor(textColor);

        TextView endingAyahNumberTextView = new TextView(context);
        endingAyahNumberTextView.setText("\n   Ending Ayah Number");
        endingAyahNumberTextView.setHint("1-" + ayahCount);
        endingAyahNumberTextView.setTextColor(textColor);

        layout.addView(startingAyahNumberTextView);
        layout.addView(startingAyahNumberView);
        layout.addView(endingAyahNumberTextView);
        layout.addView(endingAyahNumberView);

        alert.setView(layout);
        alert.setTitle("Share Multiple Ayat");

        alert.setPositiveButton("OK", (dialog, id) -> {
            String startingAyahNumber = startingAyahNumberView.getText().toString().trim();
            String endingAyahNumber = endingAyahNumberView.getText().toString().trim();

            // Checks run in this order: empty start, start out of range, empty end, end out of
            // range, then start greater than end.
            if (startingAyahNumber.isEmpty()) {
                Toast.makeText(context, "Invalid Input: Enter Starting Ayah Number between 1 and " + ayahCount, Toast.LENGTH_LONG).show();
                shareMultipleAyat(context, surahInfo);

            } else {
                int startAyahNo = Integer.parseInt(startingAyahNumber);
                if (startAyahNo < 1 || startAyahNo > ayahCount) {
                    Toast.makeText(context, "Invalid Input: Enter Starting Ayah Number between 1 and " + ayahCount, Toast.LENGTH_LONG).show();
                    shareMultipleAyat(context, surahInfo);

                } else if (endingAyahNumber.isEmpty()) {
                    Toast.makeText(context, "Invalid Input: Enter Ending Ayah Number between 1 and " + ayahCount, Toast.LENGTH_LONG).show();
                    shareMultipleAyat(context, surahInfo);

                } else {
                    int endAyahNo = Integer.parseInt(endingAyahNumber);
                    if (endAyahNo < 1 || endAyahNo > ayahCount) {
                        Toast.makeText(context, "Invalid Input: Enter Ending Ayah Number between 1 and " + ayahCount, Toast.LENGTH_LONG).show();
                        shareMultipleAyat(context, surahInfo);

                    } else if (startAyahNo > endAyahNo) {
                        Toast.makeText(context, "Invalid Input: Starting Ayah Number must be smaller than Ending Ayah Number", Toast.LENGTH_LONG).show();
                        shareMultipleAyat(context, surahInfo);

                    } else {
                        // A second dialog lists the multiple-ayat options once the range is valid.
                        CharSequence[] options = Settings.CopyShareMultiple.getOptions();
                        AlertDialog.Builder alertDialog = Util.getAlertDialog(context);
                        alertDialog.setTitle("Select Option");
                        alertDialog.setItems(options, (dialog1, listItem) -> {
                            String optionName = options[listItem].toString();
                            // The text is built before the switch, so each option label is turned
                            // into content whether it shares or copies.
                            String content = getMultipleShareTextContent(context, surahInfo, startAyahNo, endAyahNo, optionName);

                            // Share options open a chooser, and copy options write the same text
                            // to the clipboard.
                            switch (Settings.CopyShareMultiple.getSelectedOption(optionName)) {
                                case SHARE_ARABIC_WITH_TRANSLATION:
                                case SHARE_TRANSLATION_ONLY:
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Ayah");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
                                    context.startActivity(Intent.createChooser(sharingIntent, "Share Multiple Ayat"));
                                    break;

                                case COPY_ARABIC_WITH_TRANSLATION:
                                case COPY_TRANSLATION_ONLY:
                                    Util.setClipboard(context, content);
                                    Toast.makeText(context, "Multiple Ayat copied!", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });

        alert.setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
        alert.show();
    }

    private static String getMultipleShareTextContent(Context context, SurahInfo surahInfo, Integer startAyahNo,
                                               Integer endAyahNo, String optionName) {
        // Starts with the range header and a blank line.
        String content = getMultipleShareInfo(surahInfo, startAyahNo, endAyahNo) + "\n\n";
        Integer surahNumber = surahInfo.getSurahNumber();

        if (Settings.CopyShareMultiple.isCopyShareWithTranslation(optionName)) {
            // For the Arabic-with-translation options, ranges starting at ayah 1 of surah 1 or 9
            // get the shorter opening text. Other ranges get the two-line one, followed by the
            // Arabic block, a fixed label and the translation block.
            if ((surahNumber.equals(1) || surahNumber.equals(9)) && startAyahNo.equals(1)) {
                content += "\u0623\u064e\u0639\u0640\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0640\u0637\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u064a\u0640\u0645\n\n";
            } else {
                content += "\u0623\u064e\u0639\u0640\u0648\u0630\u064f \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0645\u0650\u0646\u064e \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u0640\u0637\u0627\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062c\u064a\u0640\u0645\n\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650\n\n";
            }

            content += textService.getMultipleAyahTextForShare(context, surahNumber, startAyahNo, endAyahNo) + "\n\n\u062a\u0631\u062c\u0645\u06c1:\n";
            content += textService.getMultipleAyahTranslationForShare(context, surahNumber, startAyahNo, endAyahNo);

        } else {
            // For translation-only options, a fixed Urdu line is added except when the range
            // starts at ayah 1 of surah 1 or 9.
            if (!((surahNumber.equals(1) || surahNumber.equals(9)) && startAyahNo.equals(1))) {
                content += "\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u0627 \u0646\u0627\u0645 \u0644\u06d2 \u06a9\u0631 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2\n\n";
            }

            content += textService.getMultipleAyahTranslationForShare(context, surahNumber, startAyahNo, endAyahNo);
        }

        // trim() removes the whitespace at both ends, including any blank lines left at the end of
        // the text blocks.
        return content.trim();
    }

    private static String getMultipleShareInfo(SurahInfo surahInfo, Integer startAyahNo, Integer endAyahNo) {
        // Produces two lines: a fixed title and label with the surah number and Arabic name, then
        // a fixed label with the range written as "start-end", for example "3-5".
        return String.format("%s - %s %d %s\n%s %d-%d", "\u0627\u0644\u0642\u0631\u0627\u0653\u0646", "\u0633\u0648\u0631\u06c3 \u0646\u0645\u0628\u0631", surahInfo.getSurahNumber(), surahInfo.getNameArabic(), "\u0627\u0653\u06cc\u062a \u0646\u0645\u0628\u0631", startAyahNo, endAyahNo);
    }
}
