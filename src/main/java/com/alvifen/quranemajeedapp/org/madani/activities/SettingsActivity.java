/*
 * Shows and edits the app's reading preferences through a screen of spinners, saving each choice
 * as soon as it is picked and updating sample text views to match. onCreate applies the theme,
 * sets up the toolbar and styles the samples from stored preferences. It then runs one initializer
 * per spinner, which fills an option list, binds it through an adapter and selects the stored
 * value. Every spinner shares this activity as its listener, so onItemSelected tells them apart by
 * view id, writes the chosen string through PreferenceUtil and refreshes the affected sample. A
 * theme change restarts the activity.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.Util;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
  /**
   * The activity itself, used as the Context for every preference read and write and for the
   * Settings and Util helpers.
   */
  private final Context context = this;
  /**
   * Each list backs exactly one spinner adapter and is filled once by its initializer in onCreate;
   * the initializers append, so running one a second time would repeat its entries.
   */
  private final List<String> arabicfonts = new ArrayList<>();
  private final List<String> urdufonts = new ArrayList<>();
  private final List<String> arabicfontSizes = new ArrayList<>();
  private final List<String> urdufontSizes = new ArrayList<>();
  private final List<String> viewModes = new ArrayList<>();
  private final List<String> layouts = new ArrayList<>();
  private final List<String> themes = new ArrayList<>();
  private final List<String> screenOnOptions = new ArrayList<>();
  private final List<String> autoSaveOptions = new ArrayList<>();
  private final List<String> autoSaveSearchOptions = new ArrayList<>();
  private final List<String> arabicColors = new ArrayList<>();
  private final List<String> urduColors = new ArrayList<>();
  private final List<String> wordByWordOptions = new ArrayList<>();
  private final List<String> rukuInfoOptions = new ArrayList<>();
  private final List<String> wordsColorOptions = new ArrayList<>();
  private final List<String> wordsStyleOptions = new ArrayList<>();
  /**
   * Sample views: the two text samples show the chosen font, size and color, the word sample
   * renders a fixed word-by-word example, and wordsCard is the container hidden or shown by the
   * show-words option.
   */
  private TextView textDemoArabic;
  private TextView textDemoUrdu;
  private TextView wordByWordDemo;
  private CardView wordsCard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before setContentView, so the theme and window setup come before the layout is
    // inflated.
    Util.setupTheme(this.context, this.getWindow(), false);
    this.setContentView(R.layout.activity_settings);
    this.loadToolbar();
    this.textDemoArabic = findViewById(R.id.text_demo);
    this.textDemoUrdu = findViewById(R.id.urdu_text_demo);
    this.wordByWordDemo = findViewById(R.id.words_demo);
    this.wordsCard = findViewById(R.id.card_words);
    // Samples start from the stored preferences, so the screen opens already matching the current
    // settings; the word sample uses the Urdu size, as it does again when that size changes.
    this.textDemoArabic.setTypeface(Settings.ArabicFont.getSelectedFont(this.context));
    this.textDemoUrdu.setTypeface(Settings.UrduFont.getSelectedFont(this.context));
    this.textDemoArabic.setTextSize(PreferenceUtil.getArabicTextFontSize(this.context));
    this.textDemoUrdu.setTextSize(PreferenceUtil.getUrduTextFontSize(this.context));
    this.wordByWordDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(this.context));
    // Draws the word sample only if the show-words preference is on.
    this.showWordByWordDemo();
    // Each initializer registers the listener, attaches the adapter and then selects the stored
    // value; that selection reaches onItemSelected once the spinner is laid out, so every stored
    // value is written back on opening.
    this.initializeFontSpinner();
    this.initializeArabicFontSizeSpinner();
    this.initializeUrduFontSizeSpinner();
    this.initializeViewModeSpinner();
    this.initializeLayoutSpinner();
    this.initializeThemeSpinner();
    this.initializeUrduFontSpinner();
    this.initializeKeepScreenOnSpinner();
    this.initializeAutoSaveSpinner();
    this.initializeAutoSaveSearchSpinner();
    this.initializeArabicColorSpinner();
    this.initializeUrduColorSpinner();
    this.initializeWordOptionsSpinner();
    this.initializeRukuInfoSpinner();
    this.initializeWordsColorOptionsSpinner();
    this.initializeWordsStyleOptionsSpinner();
  }

  /**
   * Redraws the word sample from the current preferences, and is called again after word color,
   * word style, text color or show-words changes. When words are hidden it does nothing, leaving
   * the view as it was.
   */
  private void showWordByWordDemo() {
    if (Settings.ShowHide.showWords(context)) {
      // Fixed sample text handed to Util.showWordByWordTranslation, which renders it into
      // wordByWordDemo.
      String wordByWordText = "\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f : \u062a\u0645\u0627\u0645 \u062a\u0639\u0631\u06cc\u0641\u06cc\u06ba   |  \u0644\u0650\u0644\u0651\u0670\u06c1\u0650 : \u0627\u0644\u0644\u06c1 \u06a9\u06d2 \u0644\u06cc\u06d2   |  \u0631\u064e\u0628\u0650\u0651 : \u0631\u0628   |  \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064e : \u062a\u0645\u0627\u0645 \u062c\u06c1\u0627\u0646";
      Util.showWordByWordTranslation(this.context, wordByWordDemo, wordByWordText);
    }
  }

  /**
   * Makes the layout's toolbar the action bar, titles it and enables the up arrow;
   * getSupportActionBar can return null, hence the guard.
   */
  private void loadToolbar() {
    Toolbar toolbar = this.findViewById(R.id.tool_bar);
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle("Settings");
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
  }

  /**
   * The up arrow (android.R.id.home) closes this screen and returns to the previous activity; the
   * item is still passed to the superclass, whose result is returned.
   */
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      this.finish();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Sizes run from 12 to 60 inclusive, 49 entries, so a size's position is size minus 12. For
   * example, a stored size of 18 selects position 6, whose text is "18". This mapping relies on
   * the stored size lying in that range.
   */
  private void initializeArabicFontSizeSpinner() {
    Spinner spinner = this.findViewById(R.id.arabic_font_size_spinner);
    spinner.setOnItemSelectedListener(this);
    // Entries are plain decimal strings so onItemSelected can turn them back into numbers with
    // Integer.parseInt.
    for (int i = 12; i <= 60; i++) {
      this.arabicfontSizes.add(i + "");
    }
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.arabicfontSizes);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    int currentFontSize = PreferenceUtil.getArabicTextFontSize(this.context);
    spinner.setSelection(currentFontSize - 12);
  }

  /**
   * Same 12 to 60 list and size-minus-12 position mapping as the Arabic size spinner, but read
   * from and written to the Urdu size preference.
   */
  private void initializeUrduFontSizeSpinner() {
    Spinner spinner = this.findViewById(R.id.urdu_font_size_spinner);
    spinner.setOnItemSelectedListener(this);
    for (int i = 12; i <= 60; i++) {
      this.urdufontSizes.add(i + "");
    }
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.urdufontSizes);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    int currentFontSize = PreferenceUtil.getUrduTextFontSize(this.context);
    spinner.setSelection(currentFontSize - 12);
  }
  
  /**
   * Options come from Settings.ViewMode; indexOf finds the stored mode only if its string matches
   * an option exactly.
   */
  private void initializeViewModeSpinner() {
    Spinner spinner = this.findViewById(R.id.view_mode_spinner);
    spinner.setOnItemSelectedListener(this);
    this.viewModes.addAll(Settings.ViewMode.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.viewModes);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String currentViewMode = PreferenceUtil.getViewMode(this.context);
    spinner.setSelection(this.viewModes.indexOf(currentViewMode));
  }
  
  /**
   * Same pattern with Settings.Layout options and the stored layout string.
   */
  private void initializeLayoutSpinner() {
    Spinner spinner = this.findViewById(R.id.layout_spinner);
    spinner.setOnItemSelectedListener(this);
    this.layouts.addAll(Settings.Layout.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.layouts);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String currentLayout = PreferenceUtil.getLayout(this.context);
    spinner.setSelection(this.layouts.indexOf(currentLayout));
  }

  /**
   * The Arabic font list holds the option strings from Settings.ArabicFont; the chosen string is
   * stored, and the typeface is resolved later through getSelectedFont.
   */
  private void initializeFontSpinner() {
    Spinner spinner = this.findViewById(R.id.arabic_font_spinner);
    spinner.setOnItemSelectedListener(this);
    this.arabicfonts.addAll(Settings.ArabicFont.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.arabicfonts);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String currentFont = PreferenceUtil.getArabicFont(this.context);
    spinner.setSelection(this.arabicfonts.indexOf(currentFont));
  }

  /**
   * Same as the Arabic font spinner, using the Urdu font options and preference.
   */
  private void initializeUrduFontSpinner() {
    Spinner spinner = this.findViewById(R.id.urdu_font_spinner);
    spinner.setOnItemSelectedListener(this);
    this.urdufonts.addAll(Settings.UrduFont.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.urdufonts);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String currentFont = PreferenceUtil.getUrduFont(this.context);
    spinner.setSelection(this.urdufonts.indexOf(currentFont));
  }

  /**
   * Keep-screen-on uses the shared enable/disable option strings, kept in its own list so its
   * adapter does not share backing data with the other spinners.
   */
  private void initializeKeepScreenOnSpinner() {
    Spinner spinner = this.findViewById(R.id.screen_options_spinner);
    spinner.setOnItemSelectedListener(this);
    this.screenOnOptions.addAll(Settings.EnableDisable.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.screenOnOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getScreenOnOption(this.context);
    spinner.setSelection(this.screenOnOptions.indexOf(option));
  }

  /**
   * The Arabic and Urdu color spinners both take Settings.TextColor options but keep separate
   * lists and separate preferences.
   */
  private void initializeArabicColorSpinner() {
    Spinner spinner = this.findViewById(R.id.arabic_text_color_spinner);
    spinner.setOnItemSelectedListener(this);
    this.arabicColors.addAll(Settings.TextColor.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.arabicColors);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String color = PreferenceUtil.getArabicTextColor(this.context);
    spinner.setSelection(this.arabicColors.indexOf(color));
  }

  private void initializeUrduColorSpinner() {
    Spinner spinner = this.findViewById(R.id.urdu_text_color_spinner);
    spinner.setOnItemSelectedListener(this);
    this.urduColors.addAll(Settings.TextColor.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.urduColors);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String color = PreferenceUtil.getUrduTextColor(this.context);
    spinner.setSelection(this.urduColors.indexOf(color));
  }

  /**
   * The stored theme is selected here; because that initial selection is reported back,
   * onItemSelected restarts only when the theme actually changes.
   */
  private void initializeThemeSpinner() {
    Spinner spinner = this.findViewById(R.id.theme_spinner);
    spinner.setOnItemSelectedListener(this);
    this.themes.addAll(Settings.Theme.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.themes);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String theme = PreferenceUtil.getTheme(this.context);
    spinner.setSelection(this.themes.indexOf(theme));
  }

  /**
   * Only defers to the superclass; no views are rebuilt here.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  /**
   * Auto-save and auto-save-search both use enable/disable options in separate lists; auto-save is
   * the one whose disabling is explained in a dialog.
   */
  private void initializeAutoSaveSpinner() {
    Spinner spinner = this.findViewById(R.id.auto_save_spinner);
    spinner.setOnItemSelectedListener(this);
    this.autoSaveOptions.addAll(Settings.EnableDisable.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.autoSaveOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getAutoSave(this.context);
    spinner.setSelection(this.autoSaveOptions.indexOf(option));
  }

  private void initializeAutoSaveSearchSpinner() {
    Spinner spinner = this.findViewById(R.id.auto_save_search_spinner);
    spinner.setOnItemSelectedListener(this);
    this.autoSaveSearchOptions.addAll(Settings.EnableDisable.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.autoSaveSearchOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getAutoSaveSearch(this.context);
    spinner.setSelection(this.autoSaveSearchOptions.indexOf(option));
  }
  
  /**
   * Word display and ruku info both use Settings.ShowHide options, each with its own list and
   * preference.
   */
  private void initializeWordOptionsSpinner() {
    Spinner spinner = this.findViewById(R.id.show_words_spinner);
    spinner.setOnItemSelectedListener(this);
    this.wordByWordOptions.addAll(Settings.ShowHide.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.wordByWordOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getShowWords(this.context);
    spinner.setSelection(this.wordByWordOptions.indexOf(option));
  }


  /**
   * Word color and word style options feed the word sample, which is redrawn whenever either
   * changes.
   */
  private void initializeWordsColorOptionsSpinner() {
    Spinner spinner = this.findViewById(R.id.words_color_spinner);
    spinner.setOnItemSelectedListener(this);
    this.wordsColorOptions.addAll(Settings.WordsColor.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.wordsColorOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getWordsColor(this.context);
    spinner.setSelection(this.wordsColorOptions.indexOf(option));
  }

  private void initializeWordsStyleOptionsSpinner() {
    Spinner spinner = this.findViewById(R.id.words_style_spinner);
    spinner.setOnItemSelectedListener(this);
    this.wordsStyleOptions.addAll(Settings.WordsStyle.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.wordsStyleOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getWordsStyle(this.context);
    spinner.setSelection(this.wordsStyleOptions.indexOf(option));
  }

  private void initializeRukuInfoSpinner() {
    Spinner spinner = this.findViewById(R.id.ruku_info_spinner);
    spinner.setOnItemSelectedListener(this);
    this.rukuInfoOptions.addAll(Settings.ShowHide.getOptions());
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.rukuInfoOptions);
    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(dataAdapter);
    String option = PreferenceUtil.getShowRukuInfo(this.context);
    spinner.setSelection(this.rukuInfoOptions.indexOf(option));
  }

  /**
   * Shared listener for every spinner. It identifies the spinner by adapterView.getId() and takes
   * the item's string form as the value to store. Samples are refreshed from the saved preference
   * rather than from the raw string, so they show exactly what was stored.
   */
  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    String selectedItem = adapterView.getItemAtPosition(position).toString();
    int spinnerId = adapterView.getId();
    if (R.id.arabic_font_spinner == spinnerId) {
      PreferenceUtil.setArabicFont(this.context, selectedItem);
		this.textDemoArabic.setTypeface(Settings.ArabicFont.getSelectedFont(this.context));
    } else if (R.id.urdu_font_spinner == spinnerId) {
      PreferenceUtil.setUrduFont(this.context, selectedItem);
		this.textDemoUrdu.setTypeface(Settings.UrduFont.getSelectedFont(this.context));
    } else if (R.id.arabic_font_size_spinner == spinnerId) {
      // Parsing works because the size lists hold only decimal strings from 12 to 60.
      PreferenceUtil.setArabicTextFontSize(this.context, Integer.parseInt(selectedItem));
      this.textDemoArabic.setTextSize(PreferenceUtil.getArabicTextFontSize(this.context));
    } else if (R.id.urdu_font_size_spinner == spinnerId) {
      PreferenceUtil.setUrduTextFontSize(this.context, Integer.parseInt(selectedItem));
      this.textDemoUrdu.setTextSize(PreferenceUtil.getUrduTextFontSize(this.context));
      // The word sample follows the Urdu size, matching the setup in onCreate.
      this.wordByWordDemo.setTextSize(PreferenceUtil.getUrduTextFontSize(this.context));
    } else if (R.id.view_mode_spinner == spinnerId) {
      PreferenceUtil.setViewMode(this.context, selectedItem);
    } else if (R.id.layout_spinner == spinnerId) {
      PreferenceUtil.setLayout(this.context, selectedItem);
    } else if (R.id.theme_spinner == spinnerId) {
      // Old and new values are compared so the restart happens only on a real change. When the
      // activity opens, the stored theme is reported back, old equals new and nothing happens;
      // without this check every start would restart again, endlessly.
      String oldTheme = PreferenceUtil.getTheme(this.context);
      PreferenceUtil.setTheme(this.context, selectedItem);
      String newTheme = PreferenceUtil.getTheme(this.context);
      if (!newTheme.equals(oldTheme)) {
        // The activity reopens with its own intent, so onCreate runs again and applies the new
        // theme.
        Intent intent = this.getIntent();
			this.finish();
			this.startActivity(intent);
      }
    } else if (R.id.screen_options_spinner == spinnerId) {
      PreferenceUtil.setScreenOnOption(this.context, selectedItem);
    } else if (R.id.auto_save_spinner == spinnerId) {
      // Checked before setAutoSave below, so autoSaveEnabled still reads the old value; the dialog
      // therefore appears only when switching from enabled to disabled, not when disabled is
      // reported at start.
      if (Settings.EnableDisable.autoSaveEnabled(this.context) && Settings.EnableDisable.DISABLED.equals(selectedItem)) {
        AlertDialog.Builder alertDialogBuilder = Util.getAlertDialog(this.context);
			AlertDialog alert = alertDialogBuilder.create();
			// Fixed explanatory message, shown in the dialog styled with the Urdu font settings
			// below.
			String message = "\u0627\u0633 \u0622\u067e\u0634\u0646 \u06a9\u06d2 \u0688\u0633 \u0627\u06cc\u0628\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u0635\u0648\u0631\u062a \u0645\u06cc\u06ba \u0622\u06cc\u062a \u06a9\u06d2 \u0645\u06cc\u0646\u06cc\u0648 \u0645\u06cc\u06ba \u0622\u067e \u06a9\u0648 Mark Last Read \u06a9\u06d2 \u0646\u0627\u0645 \u0633\u06d2 \u0627\u06cc\u06a9 \u0627\u0636\u0627\u0641\u06cc \u0622\u067e\u0634\u0646 \u0646\u0638\u0631 \u0622\u0626\u06d2 \u06af\u0627 \u062c\u0633 \u06a9\u0648 \u0633\u0644\u06cc\u06a9\u0679 \u06a9\u0631 \u06a9\u06d2 \u0622\u067e \u062e\u0648\u062f \u06a9\u0633\u06cc \u0628\u06be\u06cc \u0622\u06cc\u062a \u06a9\u0648 Last Read \u0645\u0627\u0631\u06a9 \u06a9\u0631 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u06c1\u0648\u0645 \u0633\u06a9\u0631\u06cc\u0646 \u0633\u06d2 Open Last Read \u0633\u0644\u06cc\u06a9\u0679 \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u0622\u067e \u0627\u0633\u06cc \u0622\u06cc\u062a \u067e\u0631 \u0648\u0627\u067e\u0633 \u062c\u0627 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4";
        alert.setMessage(message);
			alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
							(dialog, which) -> dialog.dismiss());
        // show alert
			alert.show();
        // set font of alert
        if (alert.getWindow() != null) {
          // The message TextView can be looked up only after show() has built the dialog's views,
          // so styling follows show(); getWindow() is null-checked first.
          TextView textView = alert.getWindow().findViewById(android.R.id.message);
				textView.setTypeface(Settings.UrduFont.getSelectedFont(this.context));
				textView.setTextSize(PreferenceUtil.getUrduTextFontSize(this.context));
          textView.setGravity(Gravity.CENTER);
        }
      }
      // The new value is saved whether or not the dialog was shown.
      PreferenceUtil.setAutoSave(this.context, selectedItem);
    } else if (R.id.arabic_text_color_spinner == spinnerId) {
      PreferenceUtil.setArabicTextColor(this.context, selectedItem);
		// Text color is applied straight to the sample, and the word sample is redrawn after each
		// text color change.
		this.textDemoArabic.setTextColor(Settings.TextColor.getSelectedArabicTextColor(this.context));
      this.showWordByWordDemo();
    } else if (R.id.urdu_text_color_spinner == spinnerId) {
      PreferenceUtil.setUrduTextColor(this.context, selectedItem);
		this.textDemoUrdu.setTextColor(Settings.TextColor.getSelectedUrduTextColor(this.context));
      this.showWordByWordDemo();
    } else if (R.id.show_words_spinner == spinnerId) {
      PreferenceUtil.setShowWords(this.context, selectedItem);
		// Both branches first set the word sample to GONE. When words are shown, the card becomes
		// visible and showWordByWordDemo redraws the sample into it.
		if (!Settings.ShowHide.showWords(this.context)) {
			this.wordByWordDemo.setVisibility(View.GONE);
			this.wordsCard.setVisibility(View.GONE);
      } else {
			this.wordByWordDemo.setVisibility(View.GONE);
			this.wordsCard.setVisibility(View.VISIBLE);
			this.showWordByWordDemo();
      }

    } else if (R.id.ruku_info_spinner == spinnerId) {
      // Ruku info has no sample on this screen, so only the preference is written.
      PreferenceUtil.setShowRukuInfo(this.context, selectedItem);
    } else if (R.id.words_color_spinner == spinnerId) {
      // Word color and style changes redraw the word sample, which is drawn only while words are
      // shown.
      PreferenceUtil.setWordsColor(this.context, selectedItem);
		this.showWordByWordDemo();
    } else if (R.id.words_style_spinner == spinnerId) {
      PreferenceUtil.setWordsStyle(this.context, selectedItem);
		this.showWordByWordDemo();
    } else if (R.id.auto_save_search_spinner == spinnerId) {
      // Only the preference is written; nothing on this screen previews it.
      PreferenceUtil.setAutoSaveSearch(this.context, selectedItem);
    }
  }

  /**
   * Nothing to do: spinners keep their last selection and the stored preference is unchanged.
   */
  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
