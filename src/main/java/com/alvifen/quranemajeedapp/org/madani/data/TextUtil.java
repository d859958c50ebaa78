/*
 * Renders translation and tafseer text into a TextView as HTML, first wrapping the words of a
 * search query in bold, coloured markup when the query targets the translation or tafseer source.
 * A query containing "&" or "+" is split, and each word is highlighted in turn on the result of
 * the previous one; any other query is highlighted as one phrase. Exact mode marks only
 * space-bounded matches, and partial mode marks every occurrence. On Android N or later the markup
 * is a span with a yellow background and red text; earlier versions get a font tag whose colour
 * depends on the dark-theme setting.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {

    public static final String SEARCH_SOURCE_QURAN = "quran";
    public static final String SEARCH_SOURCE_TRANSLATION = "translation";
    public static final String SEARCH_SOURCE_TAFSEER = "tafseer";
    /**
     * Passed straight to String.split, which works because "&" has no regex meaning; "+" does, so
     * the OR branch splits on the escaped pattern instead.
     */
    public static final String SEARCH_TYPE_AND = "&";
    public static final String SEARCH_TYPE_OR = "+";

    /**
     * Compared case-insensitively; any value other than the exact one falls through to partial
     * highlighting.
     */
    static final String SEARCH_MATCH_EXACT = "exact match";
    static final String SEARCH_MATCH_PARTIAL = "partial match";
    /**
     * Read once when the class loads; setHtmlText makes the same version test directly.
     */
    private static final boolean ANDROID_VERSION_N_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    /**
     * Same pipeline as setTafseer: the query is highlighted into HTML, then the HTML is rendered
     * into the view.
     */
    public static void setTranslation(Context context, QueryDTO queryDTO, String text, TextView textView) {
        String processedText = highlightSearchWords(context, queryDTO, text);
        setHtmlText(textView, processedText);
    }

    public static void setTafseer(Context context, QueryDTO queryDTO, String text, TextView textView) {
        String processedText = highlightSearchWords(context, queryDTO, text);
        setHtmlText(textView, processedText);
    }

    private static String highlightSearchWords(Context context, QueryDTO queryDTO, String text) {
        // For the quran source, or with no query at all, the text comes back unchanged.
        if (queryDTO != null && queryDTO.getSearchSource() != null && (SEARCH_SOURCE_TRANSLATION.equalsIgnoreCase(queryDTO.getSearchSource()) || SEARCH_SOURCE_TAFSEER.equalsIgnoreCase(queryDTO.getSearchSource()))) {
            String queryText = queryDTO.getSearchQuery();
            if (queryText.contains(SEARCH_TYPE_AND) || queryText.contains(SEARCH_TYPE_OR)) {
                text = highlightSearchQueryWithAndOrCondition(context, text, queryText, queryDTO.getSearchMatch());
            } else {
                text = highlightSearchQuery(context, text, queryText, queryDTO.getSearchMatch());
            }
        }
        return text;
    }

    /**
     * Null becomes an empty view; otherwise both real newlines and literal backslash-n pairs
     * become <br/>, because HTML parsing would fold raw line breaks into spaces.
     */
    public static void setHtmlText(TextView textView, String text) {
        if (text == null) {
            text = "";
        } else {
            text = text.replace("\n", "<br/>").replace("\\n", "<br/>");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(trimTrailingWhitespace(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)));
        } else {
            textView.setText(trimTrailingWhitespace(Html.fromHtml(text)));
        }
    }

    /**
     * Only null or zero length counts; a string of spaces is not empty.
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.isEmpty()) {
            return true;
        }
        return false;
    }

    public static String highlightSearchQueryWithAndOrCondition(Context context, String text, String queryText, String searchMatch) {
        if (queryText != null && searchMatch != null) {
            // AND is checked first, so a query holding both signs is split on "&" only; "a&b+c"
            // gives the words "a" and "b+c".
            if (queryText.contains(SEARCH_TYPE_AND)) {
                String[] searchWords = queryText.split(SEARCH_TYPE_AND);
                // Words are trimmed before matching, so "mercy & lord" highlights "mercy" and
                // "lord".
                for (String searchWord : searchWords) {
                    // An empty word, as in "a && b", is skipped as the search skips it.
                    if (searchWord.trim().isEmpty()) {
                        continue;
                    }
                    if (SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch)) {
                        text = highlightExactWord(context, text, searchWord.trim());
                    } else {
                        text = highlightWordPartially(context, text, searchWord.trim());
                    }
                }
            } else if (queryText.contains(SEARCH_TYPE_OR)) {
                String[] searchWords = queryText.split("\\+");
                for (String searchWord : searchWords) {
                    // In OR mode a word is highlighted only if the text contains it literally. In
                    // AND mode every word is highlighted without this check. An empty word is not.
                    if (!searchWord.trim().isEmpty() && text.contains(searchWord.trim())) {
                        if (SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch)) {
                            text = highlightExactWord(context, text, searchWord.trim());
                        } else {
                            text = highlightWordPartially(context, text, searchWord.trim());
                        }
                    }
                }
            }
        }
        return text;
    }

    /**
     * The query is used untrimmed as one phrase; a null query or match mode returns the text
     * unchanged.
     */
    public static String highlightSearchQuery(Context context, String text, String queryText, String searchMatch) {
        if (queryText != null && searchMatch != null) {
            if (SEARCH_MATCH_EXACT.equalsIgnoreCase(searchMatch)) {
                text = highlightExactWord(context, text, queryText);
            } else {
                text = highlightWordPartially(context, text, queryText);
            }
        }
        return text;
    }

    /**
     * Exact mode marks the query only where it is bounded by spaces or the text's start or end. For
     * example, "is" is marked in "this is it" but not inside "this".
     */
    private static String highlightExactWord(Context context, String text, String queryText) {
        // A match at the very start has no leading space, so it is handled here, and only the
        // first one is replaced. Pattern.quote and quoteReplacement keep characters such as "." or
        // "$" in the query literal.
        if (text.startsWith(queryText + " ")) {
            if (ANDROID_VERSION_N_OR_LATER) {
                text = text.replaceFirst(Pattern.quote(queryText + " "), "<b><span style=\"background-color:#FFFF00; color:red;\">" + Matcher.quoteReplacement(queryText.trim()) + "</span></b>&nbsp;");
            } else {
                // The font tag carries no background, so the colour is yellow on a dark theme and
                // red otherwise.
                String highlightColor = (Settings.Theme.isDarkTheme(context)) ? "#FFFF00" : "red";
                text = text.replaceFirst(Pattern.quote(queryText + " "), "<b><font color='" + highlightColor + "'>" + Matcher.quoteReplacement(queryText.trim()) + "</font></b>&nbsp;");
            }
        }
        // The leading match handled above now follows ">" rather than a space, so this
        // space-bounded pass does not mark it again.
        String convertedText = formatExactHighlight(context, text, " " + queryText + " ");
        // A match at the very end lacks a trailing space, so one is appended to let the bounded
        // pattern fit. For example, "this is" with "is" becomes "this is ", then
        // "this&nbsp;<b>…is…</b>&nbsp;".
        if (convertedText.endsWith(" " + queryText)) {
            convertedText = formatExactHighlight(context, convertedText + " ", " " + queryText + " ");
        }
        return convertedText;
    }

    /**
     * Space-bounded matches are bolded first. Then every occurrence is coloured, including
     * occurrences inside longer words, and $0 reinserts the matched text. Both passes take the
     * query literally, and the second skips matches inside a tag or an entity such as &nbsp;, so
     * the markup of the first pass stays whole.
     */
    private static String highlightWordPartially(Context context, String text, String queryText) {
        // The lookbehind rejects a match just after "&" and up to five lowercase letters, such as
        // "bsp" in "&nbsp;". The lookahead rejects a match that reaches a ">" before any "<", so
        // the query "span" is not coloured inside "<span style=...>".
        String outsideMarkup = "(?<!&[a-z]{0,5})" + Pattern.quote(queryText) + "(?![^<]*>)";
        if (ANDROID_VERSION_N_OR_LATER) {
            text = text.replace(" " + queryText + " ", "&nbsp;<b><span style=\"background-color:#FFFF00; color:red;\">" + queryText + "</span></b>&nbsp;");
            return text.replaceAll(outsideMarkup, "<span style=\"background-color:#FFFF00; color:red;\">$0</span>");
        } else {
            String highlightColor = (Settings.Theme.isDarkTheme(context)) ? "#FFFF00" : "red";
            text = text.replace(" " + queryText + " ", "&nbsp;<b><font color='" + highlightColor + "'>" + queryText + "</font></b>&nbsp;");
            return text.replaceAll(outsideMarkup, "<font color='" + highlightColor + "'>$0</font>");
        }
    }

    /**
     * queryText arrives with a space on each side; both spaces become &nbsp; around the trimmed
     * word. Every non-overlapping literal occurrence is replaced.
     */
    private static String formatExactHighlight(Context context, String text, String queryText) {
        if (ANDROID_VERSION_N_OR_LATER) {
            return text.replace(queryText, "&nbsp;<b><span style=\"background-color:#FFFF00; color:red;\">" + queryText.trim() + "</span></b>&nbsp;");
        } else {
            String highlightColor = (Settings.Theme.isDarkTheme(context)) ? "#FFFF00" : "red";
            return text.replace(queryText, "&nbsp;<b><font color='" + highlightColor + "'>" + queryText.trim() + "</font></b>&nbsp;");
        }
    }

    /**
     * subSequence on the Spanned result keeps its styling spans while dropping trailing
     * whitespace, such as a trailing "\n" produced by a final <br/>.
     */
    private static CharSequence trimTrailingWhitespace(
            CharSequence source) {
        if (source == null)
            return "";
        int i = source.length();
        // Step back over trailing whitespace characters
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        // For "ab\n\n" the loop stops at index 1 and returns "ab"; all-whitespace input ends at -1
        // and gives an empty sequence.
        return source.subSequence(0, i + 1);
    }
}
