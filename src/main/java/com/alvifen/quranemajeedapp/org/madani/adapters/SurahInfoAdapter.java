/*
 * Shows the list of surahs as rows, each with number, English and Arabic names, and its type and
 * ayah count, and opens a surah when a row is tapped. filterList swaps the list the adapter reads,
 * and both binding and the tap handler read that current list, so a tap after filtering opens the
 * surah shown in the filtered row. A tap opens ViewActivity or AyahListActivity, depending on
 * Settings.Layout.isSliderLayout, at ayah "1" with the "fromMenu" marker.
 */
package com.alvifen.quranemajeedapp.org.madani.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.activities.AyahListActivity;
import com.alvifen.quranemajeedapp.org.madani.activities.ViewActivity;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.List;

public class SurahInfoAdapter extends RecyclerView.Adapter<SurahInfoAdapter.ViewHolder> {

    private final Context context;
    /**
     * Not final because filterList replaces it; it must never be null, since getItemCount calls
     * size() on it.
     */
    private List<SurahInfo> surahInfoList;

    public SurahInfoAdapter(Context context, List<SurahInfo> surahInfoList) {
        this.context = context;
        this.surahInfoList = surahInfoList;
    }

    /**
     * Keeps the given list object itself rather than a copy. notifyDataSetChanged redraws every
     * row because filtered items can move to any position.
     */
    public void filterList(List<SurahInfo> filteredSurahInfoList) { // This method is used for filtering our recyclerview items.
        surahInfoList = filteredSurahInfoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surah_info_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SurahInfo surahInfo = surahInfoList.get(position);
        holder.number.setText(surahInfo.getSurahNumber().toString());
        holder.number.setTypeface(Settings.EnglishFont.MONTSERRAT.getFont(context));
        holder.name.setText(surahInfo.getNameEnglish());
        // Subtitle is the type followed by the count, e.g. type T with 7 ayahs gives "T - Verses:
        // 7".
        holder.chaptersCount.setText(surahInfo.getType() + " - Verses: " + surahInfo.getAyahCount());
        holder.nameArabic.setText(surahInfo.getNameArabic());

        // Typefaces are set again on each bind along with the text.
        holder.name.setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));
        holder.chaptersCount.setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));
        holder.nameArabic.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
    }

    @Override
    public int getItemCount() {
        return surahInfoList.size();
    }

    /**
     * An inner class rather than a static nested one, so the click listener can read the adapter's
     * current surahInfoList and context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final TextView chaptersCount;
        final TextView nameArabic;

        ViewHolder(View view) {
            super(view);
            number = view.findViewById(R.id.number);
            name = view.findViewById(R.id.name);
            chaptersCount = view.findViewById(R.id.chapters_count);
            nameArabic = view.findViewById(R.id.name_arabic);

            // The listener is installed once per holder and looks up the position when tapped, so
            // a recycled holder opens the item it currently shows.
            view.setOnClickListener(v -> {
                // A tap after filtering and before the next layout has no position yet.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(v.getContext(), Settings.Layout.isSliderLayout(context) ? ViewActivity.class : AyahListActivity.class);
                // Both extras are sent as strings, so the receiving activity must read them with
                // getStringExtra.
                intent.putExtra("surahNumber", surahInfoList.get(getAdapterPosition()).getSurahNumber().toString());
                intent.putExtra("ayahNumber", "1");
                intent.putExtra("activity", "fromMenu");
                v.getContext().startActivity(intent);
            });

        }
    }

}
