/*
 * Maps each user setting's stored text to an enum option, and from there to what the screens need:
 * a font loaded from assets, a style or color resource, a flag, or a database column name. Every
 * reader fetches the stored text through PreferenceUtil and resolves it with fromText. When the
 * text is missing or matches no option, fromText returns a fixed fallback, so even a missing or
 * unknown stored text gives a usable value. Option lists for spinners and dialogs come from
 * texts() in enum declaration order, so reordering constants reorders what the user sees.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.alvifen.quranemajeedapp.org.madani.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of every setting. PreferenceUtil stores an option as its toString() text, and the
 * readers here map that text back to the option.
 */
public class Settings {

    /**
     * Both marks start with spaces so they stand apart from the ayah's last word; format and
     * formatMushaf append them only when their flag is true.
     */
    private static final String SAJDA_MARK = "    \u06de";
    private static final String RUKU_MARK = "  \u060f";

    /**
     * Each font pairs its display text, the database column that Column.getOptions reads the ayah
     * text from while this font is selected, and the asset path its Typeface loads from.
     */
    public enum ArabicFont {
        ALQALAM("Al Qalam", "AyahTextQalam", "fonts/alqalam.ttf"),
        PDMS("PDMS Saleem", "AyahTextPdms", "fonts/pdms.ttf"),
        MUHAMMADI("Muhammadi", "AyahTextMuhammadi", "fonts/muhammadi.ttf");

        private final String text;
        private final String column;
        private final String fontFile;

        ArabicFont(String text, String column, String fontFile) {
            this.text = text;
            this.column = column;
            this.fontFile = fontFile;
        }

        /**
         * Nothing here keeps the result; each call goes to createFromAsset again with the font's
         * asset path.
         */
        public Typeface getFont(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fontFile);
        }

        public String getColumn() {
            return column;
        }

        /**
         * The ayah text with its sajda mark and ruku-end mark, for the reader screens.
         */
        public String format(String ayahText, Boolean rukuEnd, Boolean sajda) {
            // The Boolean flags are unboxed, so a null flag throws NullPointerException. The order
            // is fixed: sajda mark first, then ruku mark; with both flags false the ayah text
            // comes back unchanged.
            return ayahText + (sajda ? SAJDA_MARK : "") + (rukuEnd ? RUKU_MARK : "");
        }

        /**
         * The ayah text for continuous reading: an end-of-ayah mark with the ayah number, and a
         * ruku mark and line break where a ruku ends.
         */
        public String formatMushaf(Integer ayahNumber, String ayahText, Boolean rukuEnd, Boolean sajda) {
            // Unlike format, each result ends with a separator: a space normally, or the ruku mark
            // plus a newline when rukuEnd is true. Results joined back to back therefore keep
            // ayahs apart, and a new line starts after each ruku. For ayah 5 with both flags
            // false, the result is the text, a space, the number 5 between the two marks, then a
            // space.
            return ayahText + (sajda ? SAJDA_MARK : "") + " \ufd3f" + ayahNumber + "\ufd3e" + (rukuEnd ? RUKU_MARK + "\n" : " ");
        }

        /**
         * The display text is also what PreferenceUtil stores, so renaming it makes an already
         * stored choice match nothing and fall back to the default.
         */
        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        /**
         * PDMS is the fallback for a stored text that matches no font; Column.AYAH_TEXT_FOR_SHARE
         * also reads PDMS's column, whatever font is chosen.
         */
        public static ArabicFont getDefaultFont() {
            return PDMS;
        }

        public static Typeface getSelectedFont(Context context) {
            return getSelectedArabicFontEnum(context).getFont(context);
        }

        /**
         * Resolves the stored font text with fromText; a missing or unknown text gives
         * getDefaultFont().
         */
        public static ArabicFont getSelectedArabicFontEnum(Context context) {
            return fromText(values(), PreferenceUtil.getArabicFont(context), getDefaultFont());
        }

        public static boolean isMuhammadiFontSelected(Context context) {
            return getSelectedArabicFontEnum(context) == MUHAMMADI;
        }

        public static boolean isQalamFontSelected(Context context) {
            return getSelectedArabicFontEnum(context) == ALQALAM;
        }
    }

    public enum UrduFont {
        MEHR("Mehr Nastaliq", "fonts/mehr.ttf", true);

        private final String text;
        private final String fontFile;
        /**
         * Read only by applyLineSpacing, which reports it for the selected font; MEHR, the one
         * Urdu font, has it set.
         */
        private final boolean lineSpacing;

        UrduFont(String text, String fontFile, boolean lineSpacing) {
            this.text = text;
            this.fontFile = fontFile;
            this.lineSpacing = lineSpacing;
        }

        public Typeface getFont(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fontFile);
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        public static UrduFont getDefaultFont() {
            return MEHR;
        }

        /**
         * With MEHR the only constant, this returns MEHR whatever text is stored.
         */
        private static UrduFont getSelected(Context context) {
            return fromText(values(), PreferenceUtil.getUrduFont(context), getDefaultFont());
        }

        public static Typeface getSelectedFont(Context context) {
            return getSelected(context).getFont(context);
        }

        public static boolean applyLineSpacing(Context context) {
            return getSelected(context).lineSpacing;
        }
    }

    /**
     * EnglishFont has no display text or stored choice; callers pick a constant directly and load
     * its Typeface.
     */
    public enum EnglishFont {
        ROBOTO("fonts/roboto.ttf"),
        MONTSERRAT("fonts/montserrat.ttf");

        private final String fontFile;

        EnglishFont(String fontFile) {
            this.fontFile = fontFile;
        }

        public Typeface getFont(Context context) {
            return Typeface.createFromAsset(context.getAssets(), fontFile);
        }
    }

    public enum Theme {
        /**
         * style is a theme style resource and navigationColor a color resource id; only
         * getSelectedThemeColor turns the latter into a color value.
         */
        LIGHT("Light", R.style.AppTheme, R.color.colorPrimaryDark),
        DARK("Dark", R.style.AppTheme_Dark, R.color.backgroundDark);

        private final String text;
        private final int style;
        private final int navigationColor;

        Theme(String text, int style, int navigationColor) {
            this.text = text;
            this.style = style;
            this.navigationColor = navigationColor;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        private static Theme getSelected(Context context) {
            // LIGHT is the fallback when the stored text names no theme.
            return fromText(values(), PreferenceUtil.getTheme(context), LIGHT);
        }

        public static boolean isDarkTheme(Context context) {
            return getSelected(context) == DARK;
        }

        public static int getSelectedTheme(Context context) {
            return getSelected(context).style;
        }

        public static int getSelectedThemeColor(Context context) {
            // Resolves the resource id through ContextCompat, so the returned int is an actual
            // color, not an id.
            return ContextCompat.getColor(context, getSelected(context).navigationColor);
        }
    }

    public enum TextColor {
        /**
         * DEFAULT's 0 is never returned: getColor swaps in a theme-dependent resource color for
         * it.
         */
        DEFAULT("Default", 0),
        GREEN("Green", Color.rgb(0x2E, 0x7D, 0x32)),
        BLUE("Blue", Color.rgb(0x15, 0x65, 0xC0)),
        BROWN("Brown", Color.rgb(0x6D, 0x4C, 0x41));

        private final String text;
        private final int color;

        TextColor(String text, int color) {
            this.text = text;
            this.color = color;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * DEFAULT follows the theme, so its text stays readable on either background.
         */
        private int getColor(Context context) {
            // Named colors are fixed ARGB values that ignore the theme; only DEFAULT looks up the
            // theme, e.g. DARK gives text_colorDark.
            if (this != DEFAULT) {
                return color;
            }
            return ContextCompat.getColor(context, Theme.isDarkTheme(context) ? R.color.text_colorDark : R.color.colorPrimary_black);
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        public static int getSelectedArabicTextColor(Context context) {
            // An unknown or missing stored text falls back to DEFAULT, which then follows the
            // theme.
            return fromText(values(), PreferenceUtil.getArabicTextColor(context), DEFAULT).getColor(context);
        }

        public static int getSelectedUrduTextColor(Context context) {
            return fromText(values(), PreferenceUtil.getUrduTextColor(context), DEFAULT).getColor(context);
        }

        public static Integer getAyahWordArabicColor(Context context) {
            WordsColor wordsColor = WordsColor.getSelected(context);
            // RED_AND_BLUE overrides the Arabic text color for word-by-word text; TEXT_COLORS
            // falls through to the user's Arabic text color, so its 0 fields are not read here.
            return wordsColor == WordsColor.RED_AND_BLUE ? wordsColor.arabicColor : getSelectedArabicTextColor(context);
        }

        public static Integer getAyahWordUrduColor(Context context) {
            WordsColor wordsColor = WordsColor.getSelected(context);
            return wordsColor == WordsColor.RED_AND_BLUE ? wordsColor.urduColor : getSelectedUrduTextColor(context);
        }
    }

    public enum WordsColor {
        RED_AND_BLUE("Red and Blue", Color.rgb(0xC6, 0x28, 0x28), Color.rgb(0x15, 0x65, 0xC0)),
        TEXT_COLORS("Same as Text Colours", 0, 0);

        private final String text;
        private final int arabicColor;
        private final int urduColor;

        WordsColor(String text, int arabicColor, int urduColor) {
            this.text = text;
            this.arabicColor = arabicColor;
            this.urduColor = urduColor;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        private static WordsColor getSelected(Context context) {
            // RED_AND_BLUE is the fallback, so word colouring stays on until a stored text names
            // TEXT_COLORS.
            return fromText(values(), PreferenceUtil.getWordsColor(context), RED_AND_BLUE);
        }
    }

    public enum WordsStyle {
        COMBINED("Combined"),
        SEPARATE("Word per Line");

        private final String text;

        WordsStyle(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        public static boolean isWordsStyleCombined(Context context) {
            // True for COMBINED and for any stored text that matches neither option.
            return fromText(values(), PreferenceUtil.getWordsStyle(context), COMBINED) == COMBINED;
        }
    }

    public enum Layout {
        SLIDER("Slider"),
        LIST("List");

        private final String text;

        Layout(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        public static boolean isSliderLayout(Context context) {
            // Any stored text other than "List" counts as the slider layout.
            return fromText(values(), PreferenceUtil.getLayout(context), SLIDER) == SLIDER;
        }
    }

    public enum ViewMode {
        QURAN("Quran Only"),
        QURAN_AND_TRANSLATION("Quran and Translation"),
        QURAN_AND_TAFSEER("Quran, Translation and Tafseer");

        private final String text;

        ViewMode(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        private static ViewMode getSelected(Context context) {
            // The fallback is the fullest mode, so with no stored choice isViewModeWithTafseer is
            // true and isViewModeQuran is false.
            return fromText(values(), PreferenceUtil.getViewMode(context), QURAN_AND_TAFSEER);
        }

        public static boolean isViewModeQuran(Context context) {
            return getSelected(context) == QURAN;
        }

        public static boolean isViewModeWithTafseer(Context context) {
            return getSelected(context) == QURAN_AND_TAFSEER;
        }
    }

    public enum ShowHide {
        SHOW("Show"),
        HIDE("Hide");

        private final String text;

        ShowHide(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static List<String> getOptions() {
            return texts(values());
        }

        /**
         * Compares the text directly instead of using fromText, so anything but exactly "Show",
         * null included, means hide.
         */
        public static boolean showWords(Context context) {
            return SHOW.text.equals(PreferenceUtil.getShowWords(context));
        }

        public static boolean showRukuInfo(Context context) {
            return SHOW.text.equals(PreferenceUtil.getShowRukuInfo(context));
        }
    }

    /**
     * Plain text constants rather than an enum, because SettingsActivity compares DISABLED with the
     * spinner's text through equals.
     */
    public static final class EnableDisable {
        public static final String ENABLED = "Enabled";
        public static final String DISABLED = "Disabled";

        private EnableDisable() {
        }

        public static List<String> getOptions() {
            List<String> options = new ArrayList<>();
            options.add(ENABLED);
            options.add(DISABLED);
            return options;
        }

        /**
         * Only the exact text "Enabled" turns a feature on; a missing preference reads as
         * disabled.
         */
        public static boolean screenOnEnabled(Context context) {
            return ENABLED.equals(PreferenceUtil.getScreenOnOption(context));
        }

        public static boolean autoSaveEnabled(Context context) {
            return ENABLED.equals(PreferenceUtil.getAutoSave(context));
        }

        public static boolean autoSaveSearchEnabled(Context context) {
            return ENABLED.equals(PreferenceUtil.getAutoSaveSearch(context));
        }
    }

    public enum Mushaf {
        ARABIC,
        URDU;

        public static boolean isMushafArabic(String type) {
            // Mushaf does not override toString, so the expected type is the constant's name,
            // exactly "ARABIC"; null or any other text reads as not Arabic.
            return ARABIC.toString().equals(type);
        }
    }

    /**
     * The ayah table's columns that TextService reads, in getIndex() order.
     */
    public enum Column {
        AYAH_NUMBER("AyahNumber"),
        AYAH_TEXT(null),
        /**
         * Fixed to the PDMS column, so shared text comes from that column whatever font is
         * selected.
         */
        AYAH_TEXT_FOR_SHARE(ArabicFont.PDMS.getColumn()),
        TRANSLATION("Translation"),
        TAFSEER("Tafseer"),
        WORDS("Words"),
        SURAH_NAME("SurahName"),
        RUKU("Ruku"),
        SAJDA("Sajda"),
        PARAH_NUMBER("ParahNumber"),
        RUKU_PARAH_NUMBER("RukuParahNumber"),
        RUKU_SURAH_NUMBER("RukuSurahNumber");

        private final String name;

        Column(String name) {
            this.name = name;
        }

        /**
         * The index is the ordinal, so the declaration order above is the column order in
         * getOptions; inserting or moving a constant shifts the index of every column after it.
         */
        public int getIndex() {
            return ordinal();
        }

        /**
         * AYAH_TEXT is the column of the selected Arabic font.
         */
        public static String[] getOptions(Context context) {
            // Each slot is filled by ordinal, giving one name per constant. AYAH_TEXT's null name
            // is never used; it is replaced by the selected font's column, e.g.
            // "AyahTextMuhammadi" while Muhammadi is chosen.
            String[] columns = new String[values().length];
            for (Column column : values()) {
                columns[column.getIndex()] = column == AYAH_TEXT ? ArabicFont.getSelectedArabicFontEnum(context).getColumn() : column.name;
            }
            return columns;
        }
    }

    public enum CopyShare {
        SHARE_AYAH("Share Ayah", false),
        SHARE_AYAH_WITH_TRANSLATION("Share Ayah with Translation", false),
        SHARE_AYAH_WITH_TAFSEER("Share Ayah with Translation and Tafseer", true),
        SHARE_AYAH_TRANSLATION_ONLY("Share Translation Only", false),
        SHARE_AYAH_TAFSEER_ONLY("Share Tafseer Only", true),
        SHARE_AYAH_TRANSLATION_TAFSEER("Share Translation and Tafseer", true),
        COPY_AYAH("Copy Ayah", false),
        COPY_AYAH_WITH_TRANSLATION("Copy Ayah with Translation", false),
        COPY_AYAH_WITH_TAFSEER("Copy Ayah with Translation and Tafseer", true),
        COPY_AYAH_TRANSLATION_ONLY("Copy Translation Only", false),
        COPY_AYAH_TAFSEER_ONLY("Copy Tafseer Only", true),
        COPY_AYAH_TRANSLATION_TAFSEER("Copy Translation and Tafseer", true);

        private final String text;
        /**
         * tafseer marks options that need the ayah to have a tafseer; getOptions drops them when
         * it has none.
         */
        private final boolean tafseer;

        CopyShare(String text, boolean tafseer) {
            this.text = text;
            this.tafseer = tafseer;
        }

        @Override
        public String toString() {
            return text;
        }

        public static CharSequence[] getShareOptions(boolean tafseerExists) {
            return getOptions("SHARE_", tafseerExists);
        }

        public static CharSequence[] getCopyOptions(boolean tafseerExists) {
            return getOptions("COPY_", tafseerExists);
        }

        /**
         * Tafseer options are offered only when the ayah has tafseer.
         */
        private static CharSequence[] getOptions(String prefix, boolean tafseerExists) {
            List<String> options = new ArrayList<>();
            for (CopyShare option : values()) {
                // The prefix is matched against the constant's name, not its text. With
                // tafseerExists false, "SHARE_" yields three options: Share Ayah, Share Ayah with
                // Translation and Share Translation Only. With it true, all six SHARE_ options
                // come back in declaration order.
                if (option.name().startsWith(prefix) && (tafseerExists || !option.tafseer)) {
                    options.add(option.text);
                }
            }
            return options.toArray(new CharSequence[0]);
        }

        public static CopyShare getSelectedOption(String text) {
            // A text that matches no option gives null rather than a default.
            return fromText(values(), text, null);
        }
    }

    public enum CopyShareMultiple {
        SHARE_ARABIC_WITH_TRANSLATION("Share Arabic with Translation"),
        SHARE_TRANSLATION_ONLY("Share Translation Only"),
        COPY_ARABIC_WITH_TRANSLATION("Copy Arabic with Translation"),
        COPY_TRANSLATION_ONLY("Copy Translation Only");

        private final String text;

        CopyShareMultiple(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        public static CharSequence[] getOptions() {
            return texts(values()).toArray(new CharSequence[0]);
        }

        public static CopyShareMultiple getSelectedOption(String text) {
            return fromText(values(), text, null);
        }

        public static boolean isCopyShareWithTranslation(String text) {
            CopyShareMultiple option = getSelectedOption(text);
            // A null from an unknown text compares unequal to both constants, giving false.
            return option == SHARE_ARABIC_WITH_TRANSLATION || option == COPY_ARABIC_WITH_TRANSLATION;
        }
    }

    public enum AyahOption {
        SAVE_BOOKMARK("Save Bookmark"),
        MARK_LAST_READ("Mark Last Read"),
        SHARE_AYAH("Share Ayah"),
        COPY_AYAH("Copy Ayah"),
        SHOW_WORDS("Show Words"),
        TOGGLE_FULLSCREEN("Toggle Fullscreen"),
        OPEN_MUSHAF_MODE("Open Mushaf Mode"),
        OPEN_TRANSLATION_MODE("Open Translation Mode"),
        OPEN_WEBSITE("Open Website"),
        REPORT_ERROR("Report Error");

        private final String text;

        AyahOption(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }

        /**
         * "Mark Last Read" is offered only while auto-save is disabled.
         */
        public static CharSequence[] getOptions(Context context) {
            List<String> options = texts(values());
            if (EnableDisable.autoSaveEnabled(context)) {
                // texts returns a fresh list, so removing from it leaves the enum untouched; with
                // auto-save on, nine options remain.
                options.remove(MARK_LAST_READ.text);
            }
            return options.toArray(new CharSequence[0]);
        }

        public static AyahOption getSelectedOption(String text) {
            return fromText(values(), text, null);
        }
    }

    /**
     * Collects each option's toString() in array order; the list is new on every call, so callers
     * may change it.
     */
    private static List<String> texts(Object[] options) {
        List<String> texts = new ArrayList<>();
        for (Object option : options) {
            texts.add(option.toString());
        }
        return texts;
    }

    /**
     * The option whose text is the given text, or the fallback when none is.
     */
    private static <T> T fromText(T[] options, String text, T fallback) {
        for (T option : options) {
            // The first option whose text equals the given text wins; a null text equals none, so
            // it falls through to the fallback.
            if (option.toString().equals(text)) {
                return option;
            }
        }
        return fallback;
    }
}
