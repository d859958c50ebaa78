/*
 * Reads Quran data from a local SQLite database and turns the rows into models and display
 * strings: surah details, single ayahs, per-surah ayah lists, continuous mushaf text and
 * translation, share text for ayah ranges, search results and ruku boundaries. Each query method
 * opens its own DatabaseHelper through getDatabaseHelper, runs one query, walks the cursor from
 * the first row, and closes the cursor and then the helper in a finally block, so no connection is
 * shared between calls. Values read from Settings decide which columns are projected and which
 * fields are left blank. Exceptions raised inside the try blocks are printed and swallowed, so
 * callers get empty or partial results instead of errors.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so an instance keeps no state between calls and any instance gives the same
 * results for the same settings and database.
 */
public class TextService {

    /**
     * Gets the info about all surahs
     *
     * @return list of SurahInfo
     */
    public List<SurahInfo> getSurahInfoList(Context context) {
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        // A null projection returns every column, so the positional indices below depend on the
        // table's column layout; indices 0 and 3 are never read.
        Cursor cursor = databaseHelper.query("surah", null, null, null);
        List<SurahInfo> surahInfos = new ArrayList<SurahInfo>();
        try {
            // An empty table skips the loop and returns an empty list rather than null.
            if (cursor.moveToFirst()) {
                do {
                    SurahInfo surahInfo = new SurahInfo();
                    surahInfo.setSurahNumber(cursor.getInt(1));
                    surahInfo.setAyahCount(cursor.getInt(2));
                    surahInfo.setNameArabic(cursor.getString(4));
                    surahInfo.setNameEnglish(cursor.getString(5));
                    surahInfo.setNameMeaning(cursor.getString(6));
                    surahInfo.setType(cursor.getString(7));
                    surahInfo.setRevelationOrder(cursor.getInt(8));
                    surahInfos.add(surahInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            // If reading fails partway, the list still holds every row converted before the
            // failure.
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }
        return surahInfos;
    }


    /**
     * Gets the info about specific surah
     *
     * @return info about specific surah
     */
    public SurahInfo getSurahInfoBySurah(Context context, Integer surahNumber) {
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        // The number is concatenated into the clause; a null Integer becomes "surahnumber = null",
        // which SQL never treats as true, so no row matches and the method returns null.
        String whereClause = "surahnumber = " + surahNumber;
        Cursor cursor = databaseHelper.query("surah", null, whereClause, null);
        SurahInfo surahInfo = null;
        try {
            if (cursor.moveToFirst()) {
                // Each row replaces the previous object, so if several rows match, the last one
                // read is returned; with no match surahInfo stays null.
                do {
                    surahInfo = new SurahInfo();
                    surahInfo.setSurahNumber(cursor.getInt(1));
                    surahInfo.setAyahCount(cursor.getInt(2));
                    surahInfo.setNameArabic(cursor.getString(4));
                    surahInfo.setNameEnglish(cursor.getString(5));
                    surahInfo.setNameMeaning(cursor.getString(6));
                    surahInfo.setType(cursor.getString(7));
                    surahInfo.setRevelationOrder(cursor.getInt(8));
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }
        return surahInfo;
    }


    /**
     * Gets the details about particular ayah
     *
     * @return info about specific ayah
     */
    public Ayah getAyah(Context context, Integer surahNumber, Integer ayahNumber) {
        // The projection comes from the current settings, and every getIndex call below is a
        // position in this array, so the order the Settings.Column values report must match the
        // order getOptions returns.
        String[] columns = Settings.Column.getOptions(context);
        DatabaseHelper databaseHelper = getDatabaseHelper(context);

        String whereClause = "surahnumber = " + surahNumber
                + " AND ayahnumber = " + ayahNumber;

        Cursor cursor = databaseHelper.query("ayah", columns, whereClause, null);

        // Read once before the cursor so the flag holds for the row; when it is true the tafseer
        // column is not read and an empty string is stored instead.
        boolean hideTafseer = !Settings.ViewMode.isViewModeWithTafseer(context);

        boolean hideRukuInfo = !Settings.ShowHide.showRukuInfo(context);

        // Created before the cursor is checked, so when no row matches the caller still gets a
        // non-null Ayah whose fields were never set.
        Ayah ayah = new Ayah();
        try {
            if (cursor.moveToFirst()) {
                // The surah and ayah numbers come from the arguments, not the cursor, because the
                // WHERE clause already fixes them.
                ayah.setSurahNumber(surahNumber);
                ayah.setAyahNumber(ayahNumber);

                String ayahText = cursor.getString(Settings.Column.AYAH_TEXT.getIndex());
                ayah.setAyahText(ayahText);

                String ayahTextForShare = cursor.getString(Settings.Column.AYAH_TEXT_FOR_SHARE.getIndex());
                ayah.setAyahTextForShare(ayahTextForShare);

                String translation = cursor.getString(Settings.Column.TRANSLATION.getIndex());
                ayah.setTranslation(translation);

                String tafseer = hideTafseer ? "" : cursor.getString(Settings.Column.TAFSEER.getIndex());
                ayah.setTafseer(tafseer);

                String words = cursor.getString(Settings.Column.WORDS.getIndex());
                ayah.setWords(words);

                String surahName = cursor.getString(Settings.Column.SURAH_NAME.getIndex());
                ayah.setSurahName(surahName);

                // Flags are stored as integers; only 1 counts as true, so 0, 2 or a NULL read as 0
                // all give false.
                boolean isRukuEnd = cursor.getInt(Settings.Column.RUKU.getIndex()) == 1;
                ayah.setRukuEnd(isRukuEnd);

                boolean isSajda = cursor.getInt(Settings.Column.SAJDA.getIndex()) == 1;
                ayah.setSajdaAyat(isSajda);

                // Stays empty when ruku info is hidden, so the three parah and ruku columns are
                // only read when they will be shown.
                String ayahInfo = "";
                if (!hideRukuInfo) {
                    int parahNumber = cursor.getInt(Settings.Column.PARAH_NUMBER.getIndex());
                    int rukuParahNumber = cursor.getInt(Settings.Column.RUKU_PARAH_NUMBER.getIndex());
                    int rukuSurahNumber = cursor.getInt(Settings.Column.RUKU_SURAH_NUMBER.getIndex());

                    ayahInfo = Util.getFormattedRukuInfo(surahNumber, ayahNumber, surahName, parahNumber, rukuParahNumber, rukuSurahNumber);
                }

                ayah.setAyahInfo(ayahInfo);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }
        return ayah;
    }


    /**
     * Gets the list of all the ayahs of particular surah
     *
     * @return list of ayahs of specific surah
     */
    public List<Ayah> getAyahListBySurah(Context context, Integer surahNumber) {
        String[] columns = Settings.Column.getOptions(context);
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        String whereClause = "surahnumber = " + surahNumber;
        // Ascending order keeps the list in ayah order regardless of how the rows are stored.
        String orderBy = "ayahnumber ASC";
        Cursor cursor = databaseHelper.query("ayah", columns, whereClause, orderBy);
        List<Ayah> ayahs = new ArrayList<Ayah>();

        boolean isViewMushaf = Settings.ViewMode.isViewModeQuran(context);

        // Quran view forces tafseer off even when the tafseer view setting is on; for example,
        // with Quran view set, translation and tafseer are both empty strings for every ayah.
        boolean hideTafseer = isViewMushaf || !Settings.ViewMode.isViewModeWithTafseer(context);

        boolean hideRukuInfo = !Settings.ShowHide.showRukuInfo(context);

        boolean hideWordsByWords = !Settings.ShowHide.showWords(context);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Ayah ayah = new Ayah();
                    ayah.setSurahNumber(surahNumber);

                    // Unlike getAyah, the ayah number is read from each row, so AYAH_NUMBER must
                    // be part of the projection getOptions returns.
                    Integer ayahNumber = cursor.getInt(Settings.Column.AYAH_NUMBER.getIndex());
                    ayah.setAyahNumber(ayahNumber);

                    String ayahText = cursor.getString(Settings.Column.AYAH_TEXT.getIndex());
                    ayah.setAyahText(ayahText);

                    String ayahTextForShare = cursor.getString(Settings.Column.AYAH_TEXT_FOR_SHARE.getIndex());
                    ayah.setAyahTextForShare(ayahTextForShare);

                    String translation = isViewMushaf ? "" : cursor.getString(Settings.Column.TRANSLATION.getIndex());
                    ayah.setTranslation(translation);

                    String tafseer = hideTafseer ? "" : cursor.getString(Settings.Column.TAFSEER.getIndex());
                    ayah.setTafseer(tafseer);

                    // Word-by-word text is blanked by its own show/hide setting, independently of
                    // the view mode.
                    String words = hideWordsByWords ? "" : cursor.getString(Settings.Column.WORDS.getIndex());
                    ayah.setWords(words);

                    String surahName = cursor.getString(Settings.Column.SURAH_NAME.getIndex());
                    ayah.setSurahName(surahName);

                    boolean isRukuEnd = cursor.getInt(Settings.Column.RUKU.getIndex()) == 1;
                    ayah.setRukuEnd(isRukuEnd);

                    boolean isSajda = cursor.getInt(Settings.Column.SAJDA.getIndex()) == 1;
                    ayah.setSajdaAyat(isSajda);

                    String ayahInfo = "";
                    if (!hideRukuInfo) {
                        int parahNumber = cursor.getInt(Settings.Column.PARAH_NUMBER.getIndex());
                        int rukuParahNumber = cursor.getInt(Settings.Column.RUKU_PARAH_NUMBER.getIndex());
                        int rukuSurahNumber = cursor.getInt(Settings.Column.RUKU_SURAH_NUMBER.getIndex());

                        ayahInfo = Util.getFormattedRukuInfo(surahNumber, ayahNumber, surahName, parahNumber, rukuParahNumber, rukuSurahNumber);
                    }
                    ayah.setAyahInfo(ayahInfo);
                    ayahs.add(ayah);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }
        return ayahs;
    }



    /**
     * Both bounds are inclusive: from 3 to 5 yields ayahs 3, 4 and 5, and from greater than to
     * matches nothing and returns an empty string. The PDMS column and formatter are always used
     * here, whatever font the user selected, and no opening line is added.
     */
    String getMultipleAyahTextForShare(Context context, Integer selectedSurahNumber, Integer fromAyahNumber, Integer toAyahNumber) {
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        String whereClause = "surahnumber = " + selectedSurahNumber + " AND ayahnumber >= " + fromAyahNumber + " AND ayahnumber <= " + toAyahNumber;
        Cursor cursor = databaseHelper.query("ayah",
                new String[] {"AyahNumber", Settings.ArabicFont.PDMS.getColumn(), "Ruku", "Sajda"},
                whereClause,
                null);
        // No ORDER BY is given, so the text follows the order in which the database returns the
        // rows.
        StringBuilder mushafText = new StringBuilder();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Integer ayahNumber = cursor.getInt(0);
                    String ayahText = cursor.getString(1);
                    boolean isRukuEnd = cursor.getInt(2) == 1;
                    boolean isSajda = cursor.getInt(3) == 1;

                    mushafText.append(Settings.ArabicFont.PDMS.formatMushaf(ayahNumber, ayahText, isRukuEnd, isSajda));
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }

        // trim removes whitespace the formatter leaves at either end, such as a trailing newline
        // after the final ayah.
        return mushafText.toString().trim();
    }

    /**
     * Gets the Arabic text for Mushaf View
     *
     * @return Arabic Text
     */
    public String getAyahTextForMushaf(Context context,
                                       Integer selectedSurahNumber,
                                       Integer fromAyahNumber) {
        // The chosen font decides both which text column is read and how formatMushaf decorates
        // each ayah, so the two always agree.
        Settings.ArabicFont arabicFont = Settings.ArabicFont.getSelectedArabicFontEnum(context);

        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        // There is no upper bound, so the text runs from fromAyahNumber to the end of the surah.
        String whereClause = "surahnumber = " + selectedSurahNumber + " AND ayahnumber >= " + fromAyahNumber;
        Cursor cursor = databaseHelper.query("ayah", new String[] { "AyahNumber", arabicFont.getColumn(), "Ruku", "Sajda" }, whereClause, null);
        StringBuilder mushafText = new StringBuilder();
        try {
            if (cursor.moveToFirst()) {
                do {
                    Integer ayahNumber = cursor.getInt(0);
                    String ayahText = cursor.getString(1);
                    boolean isRukuEnd = cursor.getInt(2) == 1;
                    boolean isSajda = cursor.getInt(3) == 1;

                    mushafText.append(arabicFont.formatMushaf(ayahNumber, ayahText, isRukuEnd, isSajda));
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }

        //Prepend Bismillah except when starting at the first ayah of Surah 1 or 9
        if (!selectedSurahNumber.equals(1) && !selectedSurahNumber.equals(9) || !fromAyahNumber.equals(1)) {
            String basmala = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650";
            // Inserted after the loop at index 0 so it always precedes the first ayah, with a
            // newline putting it on its own line.
            mushafText.insert(0, basmala + "\n");
        }

        return mushafText.toString().trim();
    }


    /**
     * Gets the Urdu text for Mushaf View
     *
     * @return Urdu Text
     */
    public String getAyahTranslationForMushaf(Context context, Integer selectedSurahNumber, Integer fromAyahNumber) {

        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        String whereClause = "surahnumber = " + selectedSurahNumber + " AND ayahnumber >= " + fromAyahNumber;
        // Only the translation and ruku flag are read; the Arabic text and sajda flag play no part
        // in this output.
        Cursor cursor = databaseHelper.query("ayah", new String[] { "Translation", "Ruku" }, whereClause, null);
        StringBuilder mushafText = new StringBuilder();
        try {
            if (cursor.moveToFirst()) {
                do {
                    boolean isRukuEnd = cursor.getInt(1) == 1;

                    mushafText.append(cursor.getString(0));
                    // An ayah that closes a ruku ends with a marker and a line break, so each ruku
                    // starts a new line; other ayahs end with a different marker and a space,
                    // which the final trim strips after the last ayah.
                    mushafText.append(isRukuEnd ? " \u060f\n" : "\u06d4 ");
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }

        // Same rule as the Arabic mushaf text, so both views add or omit their opening line in the
        // same cases.
        if (!selectedSurahNumber.equals(1) && !selectedSurahNumber.equals(9) || !fromAyahNumber.equals(1)) {
            String basmala = "\u0634\u0631\u0648\u0639 \u0627\u0644\u0644\u0647 \u06a9\u0627 \u0646\u0627\u0645 \u0644\u06d2 \u06a9\u0631 \u062c\u0648 \u0628\u0691\u0627 \u0645\u06c1\u0631\u0628\u0627\u0646 \u0646\u06c1\u0627\u06cc\u062a \u0631\u062d\u0645 \u0648\u0627\u0644\u0627 \u06c1\u06d2";
            mushafText.insert(0, basmala + "\n");
        }

        return mushafText.toString().trim();
    }

    /**
     * Like the Arabic share method, the range is inclusive on both ends and no opening line is
     * added; the output matches getAyahTranslationForMushaf for the same ayahs apart from that
     * line and the upper bound.
     */
    String getMultipleAyahTranslationForShare(Context context, Integer selectedSurahNumber, Integer fromAyahNumber, Integer toAyahNumber) {
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        String whereClause = "surahnumber = " + selectedSurahNumber + " AND ayahnumber >= " + fromAyahNumber + " AND ayahnumber <= " + toAyahNumber;
        Cursor cursor = databaseHelper.query("ayah", new String[] { "Translation", "Ruku" }, whereClause, null);
        StringBuilder mushafText = new StringBuilder();
        try {
            if (cursor.moveToFirst()) {
                do {
                    boolean isRukuEnd = cursor.getInt(1) == 1;

                    mushafText.append(cursor.getString(0));
                    // As in the mushaf variant, an ayah that doesn't end a ruku gets a separator.
                    mushafText.append(isRukuEnd ? " \u060f\n" : "\u06d4 ");
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }

        return mushafText.toString().trim();
    }


    /**
     * Gets the database helper from the context
     *
     * @throws SQLException
     */
    private DatabaseHelper getDatabaseHelper(Context context) throws SQLException {
        // The application context is passed so the helper holds no reference to a short-lived
        // caller such as an activity.
        DatabaseHelper databaseHelper = new DatabaseHelper(context.getApplicationContext());
        try {
            // createDataBase runs before openDataBase; an IOException there is rethrown as an
            // Error, which the callers' catch blocks for Exception cannot catch and which occurs
            // before their try blocks anyway, so it reaches the caller of the public method.
            databaseHelper.createDataBase();
        } catch (IOException e) {
            throw new Error("Unable to create database");
        }
        databaseHelper.openDataBase();
        return databaseHelper;
    }


    /**
     * Gets a list of search results. Search result item holds SurahNumber, AyahNumber and AyahText
     *
     * @param searchIn    Search in (translation, tafseer, or ayat)
     * @param searchMatch (Whether to match exact words/phrases or just a part of it)
     * @param searchText  text to search
     * @return list of search result (surah and ayah numbers, and searched text with that number)
     */
    public List<SearchDTO> getSearchResult(Context context, String searchIn, String searchMatch, String searchText) {
        String sourceColumn = getSourceColumn(searchIn);
        String selection = getSelection(searchMatch, searchText, sourceColumn);
        // The selection is empty when searchMatch is neither "exact match" nor "partial match",
        // when every term is empty, or when searchText is null and getSelection's catch swallows
        // the failure. Either way the search yields an empty list instead of running a query with
        // no WHERE clause, and the database is not opened.
        if (selection.isEmpty()) {
            return new ArrayList<SearchDTO>();
        }
        DatabaseHelper databaseHelper = getDatabaseHelper(context);

        List<SearchDTO> searchDTOS = new ArrayList<SearchDTO>();

        Cursor cursor = null;
        try {
            // The Arabic text column is always returned alongside the searched column, so a result
            // carries display text even when the match was in translation or tafseer; rows are
            // ordered by surah only, so ayah order within a surah is left to the database.
            cursor = databaseHelper.query("ayah", new String[] { "surahnumber", "ayahnumber", "ayahtextmuhammadi", sourceColumn }, selection, " surahnumber ASC ");
            if (cursor.moveToFirst()) {
                do {
                    SearchDTO searchDTO = new SearchDTO();
                    searchDTO.setSurahNumber(cursor.getInt(0));
                    searchDTO.setAyahNumber(cursor.getInt(1));
                    searchDTO.setTextWithAraab(cursor.getString(2));
                    searchDTO.setText(cursor.getString(3));
                    searchDTOS.add(searchDTO);
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The query runs inside the try, so the cursor can still be null here if it failed.
            if (cursor != null) {
                cursor.close();
            }
            databaseHelper.close();
        }
        return searchDTOS;
    }

    private String getSourceColumn(String searchIn) {
        String column;
        // Matching ignores case, so "Translation" and "TAFSEER" select their columns; any other
        // value falls through to the plain ayah text column.
        switch(searchIn.toLowerCase()) {
            case "translation":
                column = "translation";
                break;
            case "tafseer":
                column = "tafseer";
                break;
            default:
                column = "ayahtextplain";
        }
        return column;
    }

    private String getSelection(String searchMatch, String searchText, String column) {
        StringBuilder selection = new StringBuilder();
        try {
            // Escape single quotes so the search text stays inside the SQL string literals
            searchText = searchText.replace("'", "''");
            // The '&' check comes first, so "a & b + c" splits only on '&' and "b + c" is searched
            // as one term with the '+' in it.
            if (searchText.contains("&")) {
                String[] searchTextArray = searchText.split("&");
                for (int counter = 0; counter < searchTextArray.length; counter++) {
                    String searchTextCurrent = searchTextArray[counter].trim();
                    // An empty term, as in "a && b", adds no clause.
                    if (searchTextCurrent.isEmpty()) {
                        continue;
                    }
                    // The joiner goes only between terms, before every clause but the first, so
                    // "a & b" becomes (a-clause) AND (b-clause).
                    if (selection.length() > 0) {
                        selection.append(" AND ");
                    }
                    switch (searchMatch.toLowerCase()) {
                        case "exact match":
                            // Four alternatives match the term as a whole word: at the start
                            // followed by a space, at the end after a space, between spaces, or as
                            // the entire value; for "a & b" this produces two such parenthesised
                            // groups joined by AND.
                            selection.append("( ").append(column).append(" LIKE '").append(searchTextCurrent).append(" %' OR ").append(column).append(" LIKE '% ").append(searchTextCurrent).append("' OR ").append(column).append(" LIKE '% ").append(searchTextCurrent).append(" %' OR ").append(column).append(" = '").append(searchTextCurrent).append("') ");
                            break;
                        case "partial match":
                            selection.append("( ").append(column).append(" LIKE '%").append(searchTextCurrent).append("%')");
                            break;
                    }
                }
            } else if (searchText.contains("+")) {
                // The '+' is escaped because split takes a regular expression, where a bare '+' is
                // a quantifier.
                String[] searchTextArray = searchText.split("\\+");
                for (int counter = 0; counter < searchTextArray.length; counter++) {
                    String searchTextCurrent = searchTextArray[counter].trim();
                    if (searchTextCurrent.isEmpty()) {
                        continue;
                    }
                    // Terms separated by '+' are ORed, so "a + b" with partial match becomes ( col
                    // LIKE '%a%') OR ( col LIKE '%b%').
                    if (selection.length() > 0) {
                        selection.append(" OR ");
                    }
                    switch (searchMatch.toLowerCase()) {
                        case "exact match":
                            selection.append("( ").append(column).append(" LIKE '").append(searchTextCurrent).append(" %' OR ").append(column).append(" LIKE '% ").append(searchTextCurrent).append("' OR ").append(column).append(" LIKE '% ").append(searchTextCurrent).append(" %' OR ").append(column).append(" = '").append(searchTextCurrent).append("') ");
                            break;
                        case "partial match":
                            selection.append("( ").append(column).append(" LIKE '%").append(searchTextCurrent).append("%') ");
                            break;
                    }
                }
            } else {
                switch (searchMatch.toLowerCase()) {
                    case "exact match":
                        // A single term replaces the builder outright and its four alternatives
                        // are not parenthesised; for example "mercy" gives col LIKE 'mercy %' OR
                        // col LIKE '% mercy' OR col LIKE '% mercy %' OR col = 'mercy'.
                        selection = new StringBuilder(column + " LIKE '" + searchText + " %' OR " + column + " LIKE '% " + searchText + "' OR " + column + " LIKE '% " + searchText + " %' OR " + column + " = '" + searchText + "'");
                        break;
                    case "partial match":
                        selection = new StringBuilder(column + " LIKE '%" + searchText + "%'");
                        break;
                }
            }
        } catch (Exception exception) {
        }
        // Whatever was built before an exception is returned as is, and an unknown searchMatch
        // leaves the builder empty in every branch.
        return selection.toString();
    }


    /**
     * Gets the Ruku information for a particular Surah
     *
     * @return a map with Ruku number (starting at 1, NOT 0) and the last AyahNumber of the Ruku
     */
    public Map<Integer, Integer> getRukuInformation(Context context, Integer surahNumber) {
        DatabaseHelper databaseHelper = getDatabaseHelper(context);
        String whereClause = "surahnumber = " + surahNumber + " AND ruku = 1";
        String orderBy = "ayahnumber";
        Cursor cursor = databaseHelper.query("ayah", new String[] { "ayahnumber" }, whereClause, orderBy);
        // Keys run 1, 2, 3 in order of the ruku-ending ayahs; if ayahs 7 and 20 are the only ones
        // flagged, the map is {1=7, 2=20}, and a surah with none gives an empty map.
        Map<Integer, Integer> rukuInformation = new HashMap<Integer, Integer>();
        try {
            if (cursor.moveToFirst()) {
                // The counter starts at 1 only after a first row exists, so numbering matches the
                // documented 1-based keys.
                int rukuCount = 1;
                do {
                    rukuInformation.put(rukuCount, cursor.getInt(0));
                    rukuCount++;
                } while (cursor.moveToNext());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            cursor.close();
            databaseHelper.close();
        }
        return rukuInformation;
    }
}
