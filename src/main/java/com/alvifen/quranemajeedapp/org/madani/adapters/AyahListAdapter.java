/*
 * Shows the ayahs of one surah as RecyclerView rows. Colors, fonts, sizes, show/hide flags and
 * auto-save flags are read from settings once in the constructor and reused on every bind. For
 * each position, onBindViewHolder stores the last-read position and applies colors. It then either
 * fills row 0 as a header card, for surahs other than 1 and 9, or runs the ayah steps in a fixed
 * order: number, styles, text, number label, translation/tafseer, ruku info, word-by-word. The
 * fields ayah and ayahNumber are shared scratch state set at the start of each bind and read by
 * the helpers, so the helpers must run after them in the same call.
 */
package com.alvifen.quranemajeedapp.org.madani.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.Ayah;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.QueryDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Util;

import java.util.List;

public class AyahListAdapter extends RecyclerView.Adapter<AyahListAdapter.ViewHolder> {

    private final Context context;
    private final List<Ayah> ayahList;
    private final Integer surahNumber;
    private final boolean showRukuInfo;
    private final boolean showWords;
    private final Integer arabicTextColor;
    private final Integer urduTextColor;
    private final Typeface arabicFont;
    private final Typeface urduFont;
    private final Typeface alQalamFont;
    private final Integer arabicFontSize;
    private final Integer urduFontSize;
    private final boolean autoSaveEnabled;
    private final boolean autoSaveSearchEnabled;
    private final QueryDTO queryDTO;
    private final boolean applyLineSpacing;
    private final boolean muhammadiFontSelected;
    private final boolean qalamFontSelected;
    private final Toolbar toolbar;
    private final Window window;

    /**
     * Rewritten on every bind and on every tap, so they hold the values of whichever row was bound
     * or tapped last, not of any particular holder.
     */
    private Integer ayahNumber;
    private Ayah ayah;

    public AyahListAdapter(Context context, List<Ayah> ayahList,
                           int surahNumber, Toolbar toolbar,
                           Window window, QueryDTO queryDTO) {

        this.context = context;
        this.ayahList = ayahList;
        this.surahNumber = surahNumber;
        // These values are cached for the adapter's lifetime, so a change to these preferences
        // shows only once a new adapter is built; view mode, by contrast, is read again on each
        // bind.
        this.arabicTextColor = Settings.TextColor.getSelectedArabicTextColor(context);
        this.urduTextColor = Settings.TextColor.getSelectedUrduTextColor(context);
        this.arabicFont = Settings.ArabicFont.getSelectedFont(context);
        this.urduFont = Settings.UrduFont.getSelectedFont(context);
        this.arabicFontSize = PreferenceUtil.getArabicTextFontSize(context);
        this.urduFontSize = PreferenceUtil.getUrduTextFontSize(context);
        this.toolbar = toolbar;
        this.window = window;
        this.alQalamFont = Settings.ArabicFont.ALQALAM.getFont(context);
        this.showRukuInfo = Settings.ShowHide.showRukuInfo(context);
        this.showWords = Settings.ShowHide.showWords(context);
        this.autoSaveEnabled = Settings.EnableDisable.autoSaveEnabled(context);
        // Can be true only when autoSaveEnabled is also true, which saveLastRead relies on when it
        // falls through to its autoSaveEnabled check.
        this.autoSaveSearchEnabled = autoSaveEnabled && Settings.EnableDisable.autoSaveSearchEnabled(context);
        this.applyLineSpacing = Settings.UrduFont.applyLineSpacing(this.context);
        this.muhammadiFontSelected = Settings.ArabicFont.isMuhammadiFontSelected(context);
        this.qalamFontSelected = Settings.ArabicFont.isQalamFontSelected(context);
        this.queryDTO = queryDTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayah_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Must be assigned before any helper below, since they all read the ayah field rather than
        // taking it as a parameter.
        ayah = ayahList.get(position);
        // Runs before the header-card check, so binding row 0 also saves, with index 0 - 1 = -1.
        saveLastRead(position);
        // Colors are applied before the early return so that a recycled holder shown as the header
        // card also gets the current Arabic color.
        setDefaultTextviewColors(holder);
        // The header card row returns here and skips every ayah helper below.
        if (showStartCard(holder, position)) return;

        initializeAyahNumber(holder);
        setTextViewStyles(holder);
        setAyahText(holder);
        setAyahNumber(holder);
        setTranslationAndTafseer(holder);
        setRukuInfo(holder);
        setWordByWord(holder);
    }

    private boolean showStartCard(ViewHolder holder, int position) {
        // Surahs 1 and 9 have no header card. For every other surah, position 0 is the card and
        // the ayahs shown start at position 1.
        if (position == 0 && (!surahNumber.equals(1) && !surahNumber.equals(9))) {
            setStartCard(holder);
            return true;
        }
        return false;
    }

    private void initializeAyahNumber(ViewHolder holder) {
        // Example: in surah 2, adapter position 1 gives ayah 1; in surah 1, position 0 gives ayah
        // 1 because there is no card row to skip.
        if (surahNumber.equals(9) || surahNumber.equals(1)) {
            ayahNumber = holder.getAdapterPosition() + 1;
        } else {
            ayahNumber = holder.getAdapterPosition();
        }
    }

    private void setTranslationAndTafseer(ViewHolder holder) {

        // Quran-only mode hides translation, tafseer and both side separators, and returns before
        // any text is set.
        if (Settings.ViewMode.isViewModeQuran(context)) {
            hideTranslationAndTafseer(holder);
            return;
        }

        // Tafseer mode uses the full translation, and shows the tafseer with its separator only
        // when the tafseer string is non-empty. Other modes use the simple translation and always
        // hide the tafseer.
        if (Settings.ViewMode.isViewModeWithTafseer(context)) {
            TextUtil.setTranslation(context, queryDTO, ayah.getTranslation(), holder.ayah_translation);
            holder.ayah_translation.setVisibility(View.VISIBLE);

            String tafseer = ayah.getTafseer();
            if (!tafseer.isEmpty()) {
                TextUtil.setTafseer(context, queryDTO, tafseer, holder.ayah_tafseer);
                holder.ayah_tafseer.setVisibility(View.VISIBLE);
                holder.tafseer_separator.setVisibility(View.VISIBLE);
            } else {
                holder.ayah_tafseer.setVisibility(View.GONE);
                holder.tafseer_separator.setVisibility(View.GONE);
            }
        } else {
            TextUtil.setTranslation(context, queryDTO, ayah.getSimpleTranslation(), holder.ayah_translation);
            holder.ayah_translation.setVisibility(View.VISIBLE);
            holder.ayah_tafseer.setVisibility(View.GONE);
            holder.tafseer_separator.setVisibility(View.GONE);
        }
    }

    /**
     * In Quran mode, hideTranslationAndTafseer has already hidden the side separators, so this
     * branch shows them again along with the number. The words separator appears only outside
     * Quran mode.
     */
    private void setWordByWord(ViewHolder holder) {
        if (showWords) {
            Util.showWordByWordTranslation(context, holder.ayah_words, ayah.getWords());
            holder.ayah_number.setVisibility(View.VISIBLE);
            holder.left_separator.setVisibility(View.VISIBLE);
            holder.right_separator.setVisibility(View.VISIBLE);
            if (!Settings.ViewMode.isViewModeQuran(context)) {
                holder.words_separator.setVisibility(View.VISIBLE);
            } else {
                holder.words_separator.setVisibility(View.GONE);
            }
        } else {
            holder.ayah_words.setVisibility(View.GONE);
            holder.words_separator.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by Quran mode and the header card; it leaves ayah_number and the word views
     * untouched.
     */
    private void hideTranslationAndTafseer(ViewHolder holder) {
        holder.ayah_translation.setVisibility(View.GONE);
        holder.ayah_tafseer.setVisibility(View.GONE);
        holder.tafseer_separator.setVisibility(View.GONE);
        holder.left_separator.setVisibility(View.GONE);
        holder.right_separator.setVisibility(View.GONE);
    }

    /**
     * The number and side separators are made visible here because a recycled holder may come from
     * the header card or Quran mode, where they were hidden.
     */
    private void setTextViewStyles(ViewHolder holder) {

        holder.ayah_translation.setTypeface(urduFont);
        holder.ayah_tafseer.setTypeface(urduFont);

        holder.ayah_translation.setTextSize(urduFontSize);
        holder.ayah_tafseer.setTextSize(urduFontSize);

        holder.ayah_number.setVisibility(View.VISIBLE);
        holder.left_separator.setVisibility(View.VISIBLE);
        holder.right_separator.setVisibility(View.VISIBLE);

        if (applyLineSpacing) {
            holder.ayah_translation.setLineSpacing(1.08f, 1.08f);
            holder.ayah_tafseer.setLineSpacing(1.08f, 1.08f);
        }

        // setLineSpacing takes extra pixels then a multiplier. Only these two Arabic font choices
        // set ayah_text spacing; any other font leaves it as the view already has it.
        if (muhammadiFontSelected) {
            holder.ayah_text.setLineSpacing(1.30f, 1.3f);
        } else if (qalamFontSelected) {
            holder.ayah_text.setLineSpacing(1.08f, 1.08f);
        }
    }

    /**
     * Reads ayahNumber, so initializeAyahNumber must have run earlier in the same bind.
     */
    private void setAyahNumber(ViewHolder holder) {
        holder.ayah_number.setText(ayahNumber.toString());
        holder.ayah_number.setTypeface(Settings.EnglishFont.MONTSERRAT.getFont(context));
    }

    private void setAyahText(ViewHolder holder) {
        holder.ayah_text.setText(ayah.getAyahText(context));
        holder.ayah_text.setTypeface(arabicFont);
        holder.ayah_text.setTextSize(arabicFontSize);
    }

    /**
     * Shown only when enabled and not in Quran mode. The text size is 10 below the Urdu size, so
     * 24 gives 14.
     */
    private void setRukuInfo(ViewHolder holder) {
        if (showRukuInfo && !Settings.ViewMode.isViewModeQuran(context)) {
            holder.ruku_info.setText(ayah.getAyahInfo());
            holder.ruku_info.setTypeface(alQalamFont);
            holder.ruku_info.setTextSize(urduFontSize - 10);
            holder.ruku_info.setVisibility(View.VISIBLE);
            holder.ruku_info_text_separator.setVisibility(View.VISIBLE);
        } else {
            holder.ruku_info.setVisibility(View.GONE);
            holder.ruku_info_text_separator.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the row with a fixed Arabic string in the selected Arabic font and size. It hides the
     * number, translation, tafseer, words and ruku views so only this text remains.
     */
    private void setStartCard(ViewHolder holder) {
        String startCard = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650";
        holder.ayah_text.setText(startCard);
        holder.ayah_text.setTypeface(arabicFont);
        holder.ayah_text.setTextSize(arabicFontSize);
        holder.ayah_number.setVisibility(View.GONE);
        hideTranslationAndTafseer(holder);
        holder.ayah_words.setVisibility(View.GONE);
        holder.words_separator.setVisibility(View.GONE);
        holder.ruku_info.setVisibility(View.GONE);
        holder.ruku_info_text_separator.setVisibility(View.GONE);
    }

    private void setDefaultTextviewColors(ViewHolder holder) {

        holder.ayah_text.setTextColor(arabicTextColor);
        holder.ayah_translation.setTextColor(urduTextColor);
        holder.ruku_info.setTextColor(urduTextColor);
        holder.ayah_tafseer.setTextColor(urduTextColor);
    }

    /**
     * When the list was opened from a search (queryDTO non-null), it saves only if search
     * auto-save is on. The stored index is position - 1, so position 5 stores 4. Saving happens on
     * every bind, so the value follows whichever row RecyclerView bound most recently.
     */
    private void saveLastRead(int position) {
        if (queryDTO != null && !autoSaveSearchEnabled) {
            return;
        }

        if (autoSaveEnabled) {
            PreferenceUtil.setLastRead(context, surahNumber, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The header card takes list position 0, so for surahs other than 1 and 9 the first list
        // element is fetched but never shown as an ayah.
        return ayahList.size();
    }

    /**
     * An inner class, so its click listener can read surahNumber, toolbar, window and the shared
     * ayahNumber field of the adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView ayah_text;
        final TextView ayah_translation;
        final TextView ayah_words;
        final TextView ayah_tafseer;
        final View tafseer_separator;
        final View words_separator;
        final View left_separator;
        final View right_separator;
        final TextView ayah_number;
        final TextView ruku_info;
        final View ruku_info_text_separator;

        ViewHolder(View itemView) {
            super(itemView);
            ayah_text = itemView.findViewById(R.id.ayah_text);
            ayah_translation = itemView.findViewById(R.id.ayah_translation);
            ayah_words = itemView.findViewById(R.id.ayah_words);
            ayah_tafseer = itemView.findViewById(R.id.ayah_tafseer);
            tafseer_separator = itemView.findViewById(R.id.tafseer_separator);
            words_separator = itemView.findViewById(R.id.translation_separator);
            left_separator = itemView.findViewById(R.id.left_separator);
            right_separator = itemView.findViewById(R.id.right_separator);
            ayah_number = itemView.findViewById(R.id.ayah_number);
            ruku_info = itemView.findViewById(R.id.ruku_info_text);
            ruku_info_text_separator = itemView.findViewById(R.id.ruku_info_text_separator);

            // The listener recomputes ayahNumber from this holder's own position, because the
            // shared field may hold another row's number. A tap on the header card row opens
            // nothing.
            itemView.setOnClickListener(v -> {
                initializeAyahNumber(this);
                if (getAdapterPosition() != 0 || surahNumber.equals(9) || surahNumber.equals(1)) {
                    Util.showOptions(context, surahNumber, ayahNumber, toolbar, window);
                }
            });
        }
    }
}
