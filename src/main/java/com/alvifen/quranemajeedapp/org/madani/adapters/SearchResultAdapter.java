/*
 * Renders search hits (SearchDTO) in one of three layouts chosen by searchSource: translation,
 * tafseer or Quran text. Fonts and sizes are cached in the constructor. A query containing "&" or
 * "+" is highlighted with the and/or helper, any other query with the single-term helper. Tafseer
 * hits are cut to a window of at most 200 characters that starts up to 100 characters before the
 * first matched term. Tapping a row opens a reader screen, chosen by layout setting, with the
 * surah, ayah and search parameters passed as string extras.
 */
package com.alvifen.quranemajeedapp.org.madani.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.SearchDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextUtil;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private final Context context;
    private final List<SearchDTO> results;
    private final String searchSource;
    private final String searchQuery;
    private final String searchMatch;
    private final Typeface arabicFont;
    private final Typeface arabicFontPDMS;
    private final Typeface translationFont;
    private final int arabicFontSize;
    private final int translationFontSize;
    private final Typeface numberFont;

    public SearchResultAdapter(Context context, List<SearchDTO> results,
                               String searchSource, String searchQuery,
                               String searchMatch) {
        this.context = context;
        this.results = results;
        this.searchSource = searchSource;
        this.searchQuery = searchQuery;
        this.searchMatch = searchMatch;
        this.arabicFont = Settings.ArabicFont.MUHAMMADI.getFont(context);
        this.arabicFontPDMS = Settings.ArabicFont.PDMS.getFont(context);
        this.translationFont = Settings.UrduFont.getSelectedFont(context);
        this.arabicFontSize = PreferenceUtil.getArabicTextFontSize(context);
        this.translationFontSize = PreferenceUtil.getUrduTextFontSize(context);
        this.numberFont = Settings.EnglishFont.MONTSERRAT.getFont(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SearchDTO searchDTO = results.get(position);
        String text = searchDTO.getText();

        // The number label and the text tag are set before the source switch, so they are filled
        // for any searchSource.
        holder.surahAyahNumber.setText(searchDTO.getSurahNumber() + ":" + searchDTO.getAyahNumber());
        holder.surahAyahNumber.setTypeface(numberFont);
        holder.text.setTag(searchDTO.getSurahNumber() + ":" + searchDTO.getAyahNumber());

        // Matched case-insensitively. Any other value leaves the row with only the number label
        // and tag set.
        switch(searchSource.toLowerCase()) {

            case "translation" :
                showTranslationSearchResults(holder, text);
                break;

            case "tafseer" :
                showTafseerSearchResults(holder, text);
                break;

            case "quran" :
                showQuranSearchResults(holder, text, searchDTO.getTextWithAraab());
                break;
        }
    }

    private void showTranslationSearchResults(ViewHolder holder, String text) {
        // The "&" and "+" operators are checked by substring, so any query containing either
        // character takes the and/or highlighting path.
        if (!searchQuery.contains("&") && !searchQuery.contains("+")) {
            text = TextUtil.highlightSearchQuery(context, text, searchQuery, searchMatch);
        } else {
            text = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, searchQuery, searchMatch);
        }
        TextUtil.setHtmlText(holder.text, text);
        holder.text.setTypeface(translationFont);
        holder.text.setTextSize(translationFontSize);
        holder.textWithAraab.setVisibility(View.GONE);
        holder.separator.setVisibility(View.GONE);
    }

    private void showTafseerSearchResults(ViewHolder holder, String text) {
        try {
            if (searchQuery.contains("&")) {

                // The window is anchored on the first "&" term surrounded by spaces. Example:
                // index 250 gives start 150 and characters 150 to 349. If the term is not found,
                // indexOf returns -1 and Math.max clamps start to 0.
                int indexOfSearchQueryInText = text.indexOf(" " + searchQuery.split("&")[0].trim() + " ");
                String newText;
                int start = Math.max(0, indexOfSearchQueryInText - 100);
                newText = text.substring(start);

                String highlightText = newText.substring(0, Math.min(newText.length(), 200));
                highlightText = TextUtil.highlightSearchQueryWithAndOrCondition(context, highlightText, searchQuery, searchMatch);
                highlightText = "..." + highlightText + "...";

                TextUtil.setHtmlText(holder.text, highlightText);

            } else if (searchQuery.contains("+")) {
                // "+" is escaped because split takes a regular expression. The first term found in
                // the text anchors the window; if none is found, foundQuery stays "" and
                // indexOf("") returns 0, so the window starts at the beginning.
                String[] splitSearchQuery = searchQuery.split("\\+");
                String foundQuery = "";

                for (String query : splitSearchQuery) {
                    if (text.contains(query.trim())) {
                        foundQuery = query.trim();
                        break;
                    }
                }

                int indexOfSearchQueryInText = text.indexOf(foundQuery);
                String newText;
                int start = Math.max(0, indexOfSearchQueryInText - 100);
                newText = text.substring(start);

                String highlightText = newText.substring(0, Math.min(newText.length(), 200));
                highlightText = TextUtil.highlightSearchQueryWithAndOrCondition(context, highlightText, searchQuery, searchMatch);
                highlightText = "..." + highlightText + "...";

                TextUtil.setHtmlText(holder.text, highlightText);

            } else {

                // The untrimmed query is used to locate the window, but the trimmed query is used
                // for highlighting.
                int indexOfSearchQueryInText = text.indexOf(searchQuery);
                String newText;
                int start = Math.max(0, indexOfSearchQueryInText - 100);
                newText = text.substring(start);

                String highlightText = newText.substring(0, Math.min(newText.length(), 200));
                highlightText = TextUtil.highlightSearchQuery(context, highlightText, searchQuery.trim(), searchMatch);
                highlightText = "..." + highlightText + "...";
                TextUtil.setHtmlText(holder.text, highlightText);
            }

        } catch (Exception exception) {
            // Any exception while cutting or highlighting blanks the text. The font and visibility
            // settings below still run.
            holder.text.setText("");
        }

        holder.text.setTypeface(translationFont);
        holder.text.setTextSize(translationFontSize);
        holder.textWithAraab.setVisibility(View.GONE);
        holder.separator.setVisibility(View.GONE);
    }

    private void showQuranSearchResults(ViewHolder holder, String text, String textWithAraab) {
        if (!searchQuery.contains("&") && !searchQuery.contains("+")) {
            text = TextUtil.highlightSearchQuery(context, text, searchQuery, searchMatch);
        } else {
            text = TextUtil.highlightSearchQueryWithAndOrCondition(context, text, searchQuery, searchMatch);
        }

        TextUtil.setHtmlText(holder.text, text);

        // The diacritized text goes through the MUHAMMADI font's formatter before display.
        textWithAraab = Settings.ArabicFont.MUHAMMADI.format(textWithAraab, false, false);
        holder.textWithAraab.setText(textWithAraab);

        // The plain text uses the second Arabic font at 4 below the Arabic size, and the
        // diacritized text uses the main Arabic font at 2 below. With 30, that gives 26 and 28.
        holder.text.setTypeface(arabicFontPDMS);
        holder.text.setTextSize(arabicFontSize - 4);
        holder.text.setLineSpacing(1.08f, 1.08f);

        holder.textWithAraab.setTypeface(arabicFont);
        holder.textWithAraab.setTextSize(arabicFontSize - 2);
        holder.textWithAraab.setLineSpacing(1.30f, 1.3f);
        holder.separator.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * An inner class, so its listener can read results and the three search strings of the
     * adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView textWithAraab;
        final TextView surahAyahNumber;
        final View separator;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            textWithAraab = itemView.findViewById(R.id.textWithAraab);
            surahAyahNumber = itemView.findViewById(R.id.surahAyahNumber);
            separator = itemView.findViewById(R.id.text_araab_separator);

            // The row is looked up by getAdapterPosition at tap time. Any exception, such as
            // results.get failing on position -1 when the holder is not bound, is swallowed, so
            // the tap does nothing.
            itemView.setOnClickListener(v -> {
                try {
                    Context context = v.getContext();
                    SearchDTO searchDTO = results.get(getAdapterPosition());
                    Class<?> targetClass = Settings.Layout.isSliderLayout(context) ? ViewActivity.class : AyahListActivity.class;
                    Intent intent = new Intent(context, targetClass);
                    // The numbers are sent as strings, so the receiving activity must read them
                    // with the String extra getter.
                    intent.putExtra("surahNumber", searchDTO.getSurahNumber().toString());
                    intent.putExtra("ayahNumber", searchDTO.getAyahNumber().toString());
                    intent.putExtra("searchQuery", searchQuery);
                    intent.putExtra("searchSource", searchSource);
                    intent.putExtra("searchMatch", searchMatch);
                    context.startActivity(intent);
                } catch (Exception ignored) {}
            });
        }
    }
}
