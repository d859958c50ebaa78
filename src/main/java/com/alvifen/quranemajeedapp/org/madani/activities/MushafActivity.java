/*
 * Shows a surah as one scrolling text view, either the Arabic text or its translation, chosen by
 * the "type" extra. onCreate parses the surah and ayah numbers from string extras and calls
 * loadAyatText. That method rebuilds the toolbar, text, colour and line spacing from surahNumber,
 * ayahNumber and arabicMushaf. The next and previous menu actions change surahNumber within 1 to
 * 114 and call loadAyatText again. toggleFullScreen hides or shows the toolbar together with the
 * window's fullscreen flag, using the toolbar's visibility as its only state.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.data.Util;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

public class MushafActivity extends AppCompatActivity {
    private final Context context = this;
    private final TextService textService = new TextService();
    private TextView textView;
    private ScrollView scrollView;
    private Toolbar toolbar;
    private Integer surahNumber;
    private Integer ayahNumber = 1;
    /**
     * Fixed once in onCreate from the "type" extra; every step of loadAyatText branches on it.
     */
    private boolean arabicMushaf = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.setupTheme(context, getWindow(), true);
        setContentView(R.layout.activity_mushaf);
        Intent intent = getIntent();
        // Both extras must be numeric strings; a missing or non-numeric value makes parseInt
        // throw, and onCreate fails.
        surahNumber = Integer.parseInt(intent.getStringExtra("surahNumber"));
        ayahNumber = Integer.parseInt(intent.getStringExtra("ayahNumber"));
        String type = intent.getStringExtra("type");
        textView = findViewById(R.id.text);
        scrollView = findViewById(R.id.content_scroll);
        arabicMushaf = Settings.Mushaf.isMushafArabic(type);
        loadAyatText();
    }

    /**
     * Re-run on each surah change, so the toolbar title, text and styling always follow the
     * current surahNumber.
     */
    private void loadAyatText() {
        loadToolbar();
        setContent();
        setTextColor();
        setLineSpacing();
    }

    /**
     * setLineSpacing takes extra pixels and then a multiplier, so 1.3f, 1.3f adds 1.3 px and
     * scales by 1.3. Fonts not matched here keep the default spacing.
     */
    private void setLineSpacing() {
        if (arabicMushaf) {
            if (Settings.ArabicFont.isMuhammadiFontSelected(context)) {
                textView.setLineSpacing(1.3f, 1.3f);
            } else if (Settings.ArabicFont.isQalamFontSelected(context)) {
                textView.setLineSpacing(1.08f, 1.08f);
            }
        } else {
            if (Settings.UrduFont.applyLineSpacing(context)) {
                textView.setLineSpacing(1.08f, 1.08f);
            }
        }
    }

    private void setTextColor() {
        // The dark theme overrides the user's chosen Arabic or Urdu text colour.
        if (Settings.Theme.isDarkTheme(context)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_colorDark));
        } else if (arabicMushaf) {
            textView.setTextColor(Settings.TextColor.getSelectedArabicTextColor(context));
        } else {
            textView.setTextColor(Settings.TextColor.getSelectedUrduTextColor(context));
        }
    }

    /**
     * Fetches Arabic text or translation for the current surah and ayah, and pairs each with its
     * own font and size preference.
     */
    private void setContent() {
        String text;
        if (this.arabicMushaf) {
            text = textService.getAyahTextForMushaf(context, this.surahNumber, this.ayahNumber);
            textView.setTypeface(Settings.ArabicFont.getSelectedFont(context));
            textView.setTextSize(PreferenceUtil.getArabicTextFontSize(context));
        } else {
            text = textService.getAyahTranslationForMushaf(context, this.surahNumber, this.ayahNumber);
            textView.setTypeface(Settings.UrduFont.getSelectedFont(context));
            textView.setTextSize(PreferenceUtil.getUrduTextFontSize(context));
        }
        textView.setText(text);
    }

    private void loadToolbar() {
        SurahInfo surahInfo = textService.getSurahInfoBySurah(context, this.surahNumber);
        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Title reads, for example, "2 - " followed by the English name; the subtitle names
            // the mode.
            actionBar.setTitle(surahInfo.getSurahNumber() + " - " + surahInfo.getNameEnglish());
            actionBar.setSubtitle(this.arabicMushaf ? "Mushaf" : "Translation");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Public with a View parameter so it can serve as a click handler; the toolbar's visibility
     * decides which way it toggles.
     */
    public void toggleFullScreen(View view) {
        if (toolbar.getVisibility() == Toolbar.VISIBLE) {
            toolbar.setVisibility(Toolbar.GONE);
            setFullscreen(true);
        } else {
            toolbar.setVisibility(Toolbar.VISIBLE);
            setFullscreen(false);
        }
    }

    private void setFullscreen(boolean isFullscreen) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (isFullscreen) {
            // Sets or clears only FLAG_FULLSCREEN, leaving other window flags untouched, then
            // reapplies the attributes so the change takes effect.
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        }

        if (R.id.action_next_surah == id) {
            // Surah 114 is the upper bound: a toast is shown and nothing changes. Otherwise the
            // ayah resets to 1 and the view scrolls to the top so the new surah starts at its
            // beginning.
            if (this.surahNumber.equals(114)) {
                Toast.makeText(context, "You are reciting last surah", Toast.LENGTH_LONG).show();
                return true;
            }
            this.surahNumber++;
            this.ayahNumber = 1;
            loadAyatText();
            scrollView.smoothScrollTo(0, 0);
            return true;
        }

        if (R.id.action_previous_surah == id) {
            // Surah 1 is the lower bound, handled the same way as the upper bound.
            if (this.surahNumber.equals(1)) {
                Toast.makeText(context, "You are reciting first surah", Toast.LENGTH_LONG).show();
                return true;
            }
            this.surahNumber--;
            this.ayahNumber = 1;
            loadAyatText();
            scrollView.smoothScrollTo(0, 0);
            return true;
        }
        // Unmatched items are also reported as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mushaf, menu);
        return true;
    }
}
