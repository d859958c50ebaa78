/*
 * Renders one ayah as a page. It shows the Arabic text, an optional opening card, a translation or
 * tafseer, ruku info and a word-by-word card, each styled and shown or hidden from the user's
 * settings. newInstance stores the Ayah and QueryDTO as Serializable arguments, and onCreateView
 * reads them back before anything else. setTextViewStyles must then run before the other setters,
 * because it binds every view field they use. Settings are read when the view is created, so a
 * page reflects the settings in force at that moment.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.Ayah;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.QueryDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Util;

public class PageFragment extends Fragment {

    private TextView ayah_text;
    private TextView ayah_translation;
    private TextView ayah_tafseer;
    private TextView ayah_words;
    private TextView ruku_info;
    private CardView start_card;
    private View separator;
    private CardView tafseer_card;
    private CardView translation_card;
    private CardView words_card;
    private QueryDTO queryDTO;
    private Ayah ayah;

    /**
     * The framework recreates fragments through a no-argument constructor and restores their
     * arguments, which is why the state travels in the arguments bundle rather than the
     * constructor.
     */
    public PageFragment() { }

    public static PageFragment newInstance(Ayah ayah, QueryDTO queryDTO) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in initializeObjects.
        bundle.putSerializable("queryDTO", queryDTO);
        bundle.putSerializable("ayah", ayah);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ayah_slide, container, false);
        Context context = getActivity();
        // Runs first because every later step dereferences ayah; with no arguments, ayah stays
        // null and the later steps throw.
        initializeObjects();
        setTextViewStyles(root,context);
        setStartCard();
        setAyahText(context);
        setTranslationAndTafseer(context,queryDTO);
        setRukuInfo(context);
        setWordByWord(context);
        setTextLineSpacing(context);
        return root;
    }

    private void initializeObjects() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            queryDTO = (QueryDTO) bundle.getSerializable("queryDTO");
            ayah = (Ayah)bundle.getSerializable("ayah");
        }
    }

    /**
     * Quran-only mode hides both cards. Tafseer mode shows the full translation and keeps the
     * tafseer card only when the tafseer is non-empty. Any other mode shows the simple translation
     * without tafseer.
     */
    private void setTranslationAndTafseer(Context context, QueryDTO queryDTO){
        if(Settings.ViewMode.isViewModeQuran(context)){
            translation_card.setVisibility(View.GONE);
            tafseer_card.setVisibility(View.GONE);
        } else if(Settings.ViewMode.isViewModeWithTafseer(context)){
            TextUtil.setTranslation(context, queryDTO, ayah.getTranslation(), ayah_translation);
            String tafseer = ayah.getTafseer();
            if(TextUtil.isEmpty(tafseer)){
                tafseer_card.setVisibility(View.GONE);
            }else{
                TextUtil.setTafseer(context, queryDTO, tafseer, ayah_tafseer);
            }
        } else{
            TextUtil.setTranslation(context, queryDTO, ayah.getSimpleTranslation(), ayah_translation);
            tafseer_card.setVisibility(View.GONE);
        }
    }

    private void setAyahText(Context context){
        ayah_text.setText(ayah.getAyahText(context));
    }

    /**
     * Urdu spacing goes to both the translation and the tafseer; Arabic spacing depends on the
     * selected font, and other fonts keep the default.
     */
    private void setTextLineSpacing(Context context) {
        if(Settings.UrduFont.applyLineSpacing(context)){
            ayah_translation.setLineSpacing(1.08f,1.08f);
            ayah_tafseer.setLineSpacing(1.08f,1.08f);
        }
        if (Settings.ArabicFont.isMuhammadiFontSelected(context)) {
            ayah_text.setLineSpacing(1.3F, 1.3F);
        } else if (Settings.ArabicFont.isQalamFontSelected(context)) {
            ayah_text.setLineSpacing(1.08F, 1.08F);
        }
    }

    // The start card is shown only on the first ayah of surahs other than 1 and 9
    private void setStartCard(){
        if(ayah.getSurahNumber() == 1 || ayah.getSurahNumber() == 9 || ayah.getAyahNumber() != 1){
            start_card.setVisibility(View.GONE);
        }
    }

    private void setWordByWord(Context context) {
        if(Settings.ShowHide.showWords(context)){
            Util.showWordByWordTranslation(context, ayah_words,ayah.getWords());
        } else {
            words_card.setVisibility(View.GONE);
            ayah_words.setVisibility(View.GONE);
        }
    }

    private void setRukuInfo(Context context) {
        // Ruku info appears only when enabled and not in Quran-only mode. Its size is the Urdu
        // size minus 10, so 24 gives 14. The separator is hidden together with the text.
        if(Settings.ShowHide.showRukuInfo(context) && !Settings.ViewMode.isViewModeQuran(context)){
            ruku_info.setText(ayah.getAyahInfo());
            ruku_info.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
            ruku_info.setTextSize(PreferenceUtil.getUrduTextFontSize(context)-10);
        } else {
            ruku_info.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }
    }

    /**
     * Preferences are read once up front, and the opening card's text gets the same Arabic font,
     * size and colour as the ayah. Views that need no styling are still bound here for the later
     * setters.
     */
    private void setTextViewStyles(View root, Context context){
        Typeface arabicTypeface = Settings.ArabicFont.getSelectedFont(context);
        int arabicTextSize = PreferenceUtil.getArabicTextFontSize(context);
        int arabicTextColor = Settings.TextColor.getSelectedArabicTextColor(context);
        int urduTextColor = Settings.TextColor.getSelectedUrduTextColor(context);
        Typeface urduTypeface = Settings.UrduFont.getSelectedFont(context);
        int urduTextSize = PreferenceUtil.getUrduTextFontSize(context);
        ayah_text = root.findViewById(R.id.ayah_text);
        ayah_text.setTypeface(arabicTypeface);
        ayah_text.setTextSize(arabicTextSize);
        ayah_text.setTextColor(arabicTextColor);
        ayah_words = root.findViewById(R.id.ayah_words);
        start_card = root.findViewById(R.id.start_card);
        tafseer_card = root.findViewById(R.id.tafseer_card_view);
        words_card = root.findViewById(R.id.words_card_view);
        translation_card = root.findViewById(R.id.translation_card_view);
        ruku_info = root.findViewById(R.id.ruku_info_text);
        separator = root.findViewById(R.id.ruku_info_text_separator);
        TextView start_text = root.findViewById(R.id.start_text);
        start_text.setTypeface(arabicTypeface);
        start_text.setTextSize(arabicTextSize);
        start_text.setTextColor(arabicTextColor);
        ayah_translation = root.findViewById(R.id.ayah_translation);
        ayah_translation.setTextColor(urduTextColor);
        ayah_translation.setTypeface(urduTypeface);
        ayah_translation.setTextSize(urduTextSize);
        ayah_tafseer = root.findViewById(R.id.ayah_tafseer);
        ayah_tafseer.setTextColor(urduTextColor);
        ayah_tafseer.setTypeface(urduTypeface);
        ayah_tafseer.setTextSize(urduTextSize);
    }
}
