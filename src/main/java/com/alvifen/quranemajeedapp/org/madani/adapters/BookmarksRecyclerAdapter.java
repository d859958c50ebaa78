/*
 * Shows each Bookmark as a row labelled with the surah's Arabic name, surah number and ayah
 * number. On each bind, the surah's SurahInfo is looked up through a TextService. The text and the
 * delete image both get a "surah:ayah" tag, so click handling outside this adapter can tell which
 * bookmark a tapped view belongs to.
 */
package com.alvifen.quranemajeedapp.org.madani.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.models.Bookmark;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.List;

public class BookmarksRecyclerAdapter extends RecyclerView.Adapter<BookmarksRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final List<Bookmark> bookmarks;

    /**
     * Static, so it holds only view references and has no access to the adapter's fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView image;
        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bookmark_name);
            image = itemView.findViewById(R.id.delete_bookmark);
        }
    }

    public BookmarksRecyclerAdapter(Context context, List<Bookmark> bookmarks) {
        this.context = context;
        this.bookmarks = bookmarks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new TextService is built on every bind, only to look up the surah's info.
        TextService textService = new TextService();
        Bookmark bookmark = bookmarks.get(position);
        Integer ayahNumber = bookmark.getAyahNumber();
        Integer surahNumber = bookmark.getSurahNumber();
        SurahInfo surahInfo = textService.getSurahInfoBySurah(context, surahNumber);

        // Fixed Arabic-script words are joined with the surah name, surah number and ayah number
        // into one label string.
        holder.name.setText("\u0633\u0648\u0631\u06c3 " + surahInfo.getNameArabic() + "  " +  surahNumber + "  \u0627\u0653\u06cc\u062a \u0646\u0645\u0628\u0631  -" + ayahNumber);
        holder.name.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
        // The label is 8 below the Arabic font size setting, so 30 gives 22.
        holder.name.setTextSize(PreferenceUtil.getArabicTextFontSize(context) - 8);
        // The tag has the form "surah:ayah", e.g. "2:255", and is identical on both views.
        holder.image.setTag(surahNumber + ":" + ayahNumber);
        holder.name.setTag(surahNumber + ":" + ayahNumber);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }
}
