/*
 * Reads and writes the user's settings as static getter and setter pairs over a single
 * SharedPreferences file, "properties", in private mode. Each getter supplies a default when its
 * key was never written, and many defaults are Settings enum values stored by their toString
 * names. Setters write with apply, so the in-memory value changes at once and a getter called
 * right after sees it, while the disk write finishes later. Each setter and getter pair must use
 * the same key string. Some keys differ from the method names, e.g. "rukuInfo" and
 * "arabicTextFont", and renaming a key makes values already saved unreadable.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvifen.quranemajeedapp.org.madani.BuildConfig;

public class PreferenceUtil {

    public static void setTheme(Context context, String theme) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("theme", theme);
        editor.apply();
    }

    public static String getTheme(Context context) {
        // Falls back to the LIGHT theme's name when none has been saved.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("theme", Settings.Theme.LIGHT.toString());
    }

    public static void setVersion(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        // Always stores this build's version code, whatever the app's state.
        editor.putInt("version", BuildConfig.VERSION_CODE);
        editor.apply();
    }

    public static Integer getVersion(Context context) {
        // Gives 0 when setVersion has never run, which is below any version code, since Android
        // version codes are positive.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("version", 0);
    }

    public static String getAutoSave(Context context) {
        // Auto-save defaults to enabled, while auto-save for search below defaults to disabled.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("autoSave", Settings.EnableDisable.ENABLED.toString());
    }

    public static void setAutoSave(Context context, String autoSave) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("autoSave", autoSave);
        editor.apply();
    }

    public static String getAutoSaveSearch(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("autoSaveSearch", Settings.EnableDisable.DISABLED.toString());
    }

    public static void setAutoSaveSearch(Context context, String autoSaveSearch) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("autoSaveSearch", autoSaveSearch);
        editor.apply();
    }

    public static Boolean isHelpTextShown(Context context) {
        // False until setHelpTextShown runs, and no method here ever writes false back.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getBoolean("helpText", false);
    }

    public static void setHelpTextShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putBoolean("helpText", true);
        editor.apply();
    }

    public static String getShowWords(Context context) {
        // Words are shown by default. The value is the ShowHide enum name, so comparisons
        // elsewhere must use that same toString form.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("showWords", Settings.ShowHide.SHOW.toString());
    }

    public static void setShowWords(Context context, String showWords) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("showWords", showWords);
        editor.apply();
    }

    public static String getWordsColor(Context context) {
        // The default colour and style for words come from the WordsColor and WordsStyle enums,
        // stored by name.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("wordsColor", Settings.WordsColor.RED_AND_BLUE.toString());
    }

    public static void setWordsColor(Context context, String wordsColor) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("wordsColor", wordsColor);
        editor.apply();
    }

    public static String getWordsStyle(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("wordsStyle", Settings.WordsStyle.COMBINED.toString());
    }

    public static void setWordsStyle(Context context, String wordsStyle) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("wordsStyle", wordsStyle);
        editor.apply();
    }

    public static String getShowRukuInfo(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("rukuInfo", Settings.ShowHide.SHOW.toString());
    }

    public static void setShowRukuInfo(Context context, String rukuInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("rukuInfo", rukuInfo);
        editor.apply();
    }

    public static void setLayout(Context context, String layout) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("layout", layout);
        editor.apply();
    }

    public static void setArabicTextColor(Context context, String arabicTextColor) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("arabicTextColor", arabicTextColor);
        editor.apply();
    }

    public static String getArabicTextColor(Context context) {
        // Arabic and Urdu text colours are stored under separate keys, and both default to
        // TextColor.DEFAULT.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("arabicTextColor", Settings.TextColor.DEFAULT.toString());
    }

    public static void setUrduTextColor(Context context, String urduTextColor) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("urduTextColor", urduTextColor);
        editor.apply();
    }

    public static String getUrduTextColor(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("urduTextColor", Settings.TextColor.DEFAULT.toString());
    }

    public static String getLayout(Context context) {
        // SLIDER is the layout used until the user picks another.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("layout", Settings.Layout.SLIDER.toString());
    }

    public static String getScreenOnOption(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("screenOnOption", Settings.EnableDisable.ENABLED.toString());
    }

    public static void setScreenOnOption(Context context, String screenOnOption) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("screenOnOption", screenOnOption);
        editor.apply();
    }

    public static void setLastRead(Context context, Integer lastReadSurah, Integer lastReadAyah) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        // Both values go in one editor and one apply, so the surah and ayah are saved together.
        // Both arguments are unboxed, so neither may be null.
        editor.putInt("lastReadSurah", lastReadSurah);
        editor.putInt("lastReadAyah", lastReadAyah);
        editor.apply();
    }

    public static String getLastRead(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("properties", Context.MODE_PRIVATE);
        // Returns "surah:ayah". When nothing has been saved this gives "1:1", and each part falls
        // back to 1 on its own.
        return sharedPreferences.getInt("lastReadSurah", 1) + ":" + sharedPreferences.getInt("lastReadAyah", 1);
    }

    public static void setArabicTextFontSize(Context context, Integer size) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putInt("arabicTextFontSize", size);
        editor.apply();
    }

    public static void setUrduTextFontSize(Context context, Integer size) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putInt("urduTextFontSize", size);
        editor.apply();
    }

    public static Integer getArabicTextFontSize(Context context) {
        // Arabic text defaults to size 28 and Urdu text, below, to 22.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("arabicTextFontSize", 28);
    }

    public static Integer getUrduTextFontSize(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("urduTextFontSize", 22);
    }

    public static String getViewMode(Context context) {
        // Defaults to showing the Quran together with its tafseer.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("viewMode", Settings.ViewMode.QURAN_AND_TAFSEER.toString());
    }

    public static void setViewMode(Context context, String viewMode) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("viewMode", viewMode);
        editor.apply();
    }

    public static String getArabicFont(Context context) {
        // The default is computed on every call, even when a font is stored, because the argument
        // is evaluated first.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("arabicTextFont", Settings.ArabicFont.getDefaultFont().toString());
    }

    public static void setArabicFont(Context context, String arabicFont) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("arabicTextFont", arabicFont);
        editor.apply();
    }

    public static String getUrduFont(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("urduTextFont", Settings.UrduFont.getDefaultFont().toString());
    }

    public static void setUrduFont(Context context, String urduFont) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("urduTextFont", urduFont);
        editor.apply();
    }

    public static Integer getLastViewPosition(Context context) {
        // Defaults to 1 when no position has been saved.
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getInt("lastViewPosition", 1);
    }

    public static void setLastViewPosition(Context context, Integer lastViewPosition) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putInt("lastViewPosition", lastViewPosition);
        editor.apply();
    }

    public static String getBookmarks(Context context) {
        return context.getSharedPreferences("properties", Context.MODE_PRIVATE).getString("bookmarks", "");
    }

    /**
     * Replaces the whole stored bookmark string, so callers must pass the full set each time.
     */
    public static void setBookmarks(Context context, String bookmarks) {
        SharedPreferences.Editor editor = context.getSharedPreferences("properties", Context.MODE_PRIVATE).edit();
        editor.putString("bookmarks", bookmarks);
        editor.apply();
    }

}
