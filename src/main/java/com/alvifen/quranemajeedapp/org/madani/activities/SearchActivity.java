/*
 * Runs a search screen where the user types a query, picks a source and a match mode with two
 * radio groups, and sees the matches in a list. The search button listener reads the query and
 * both selections, asks TextService for results, and stores them with the query, source and match
 * in fields. Those fields feed every adapter built later, whether by a new search, the clear
 * action or onResume. onPause saves the list's scroll position and onResume rebuilds the list and
 * scrolls back to it, while onRestart recreates the screen if the theme preference changed.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.adapters.SearchResultAdapter;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.SearchDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.data.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    /**
     * Holds the activity itself, so lambdas and helpers can pass it where a Context is needed
     * without qualifying this.
     */
    private final Context context = this;
    private EditText editTextSearch;
    private TextView notes;
    private RadioGroup radioSearchType;
    private final TextService textService = new TextService();
    /**
     * Starts as an empty list, so the first onResume builds an empty adapter and initializeSearch
     * hides the result views; each search or clear replaces the whole list rather than changing it
     * in place.
     */
    private List<SearchDTO> results = new ArrayList<>();
    private TextView resultCount;
    private RecyclerView.LayoutManager layoutManager;
    private SearchResultAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set in onPause and read in onResume; stays 0 until the first pause, so the first resume
     * scrolls to the top.
     */
    private int lastFirstVisiblePosition;
    private ImageView clearResultsImage;
    /**
     * Theme preference read at creation; onRestart compares the current preference with it to
     * decide whether the screen must be rebuilt.
     */
    private String theme;
    /**
     * Query, source label and match label from the last accepted search, kept so onResume and
     * loadSearchResultList can build an adapter with the same settings; all three stay null until
     * a search is accepted.
     */
    private String searchQuery;
    private String searchSource;
    private String searchMatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView so Util.setupTheme can apply it before any view is inflated.
        theme = PreferenceUtil.getTheme(this);
        Util.setupTheme(this, this.getWindow(), false);
        setContentView(R.layout.activity_search);
        loadToolbar();
        initializeSearch();
        addSearchButtonListener();
        notes = findViewById(R.id.note);
        notes.setVisibility(View.GONE);
        radioSearchType = findViewById(R.id.radioSearchType);
        // Shows the note only while the checked search type's label equals "tafseer" in any case;
        // any other choice hides it again.
        radioSearchType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            notes.setVisibility(View.GONE);
            RadioButton radioSearchButton = findViewById(checkedId);
            String searchType = radioSearchButton.getText().toString();
            if ("tafseer".equalsIgnoreCase(searchType)) {
                notes.setVisibility(View.VISIBLE);
            }
        });
    }

    private void addSearchButtonListener() {
        Button searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(view -> {
            try {
                // The query is lowercased and trimmed before use, so the keyword checks and the
                // stored query are all in lowercase.
                searchQuery = editTextSearch.getText().toString().toLowerCase().trim();
                // Queries containing SQL keywords are ignored
                if (!searchQuery.trim().isEmpty() && !searchQuery.contains("drop") && !searchQuery.contains("alter") && !searchQuery.contains("delete")) {
                    searchSource = getSelectedSearchType();
                    searchMatch = getSelectedSearchMatch();
                    // Replaces the previous results; the three values used here are also kept in
                    // fields for later adapter rebuilds.
                    results = textService.getSearchResult(context, searchSource, searchMatch, searchQuery);

                    // With no matches the list is hidden and a red "0 result(s)" is shown. The
                    // clear icon stays visible in both branches, so the user can reset either
                    // outcome.
                    if(results.isEmpty()) {
                        resultCount.setText("0 result(s)");
                        resultCount.setVisibility(View.VISIBLE);
                        resultCount.setTextColor(ContextCompat.getColor(context, R.color.red_text_color));
                        recyclerView.setVisibility(View.GONE);
                        clearResultsImage.setVisibility(View.VISIBLE);
                    } else {
                        // For example, 12 matches show "12 result(s)" in green, and then the list
                        // is rebuilt with them.
                        resultCount.setText(results.size() + " result(s)");
                        resultCount.setTextColor(ContextCompat.getColor(context, R.color.green_text_color));
                        resultCount.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        clearResultsImage.setVisibility(View.VISIBLE);
                        loadSearchResultList();
                        // The keyboard is hidden only when there are matches, so the user can
                        // still see the list. getCurrentFocus may be null, and a null token is
                        // passed in that case.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus() == null ? null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            } catch (Exception ignored) {}
        });
    }

    /**
     * Builds a fresh layout manager and adapter from the current fields. It is called after a
     * search and after clearing, so the list always reflects the latest results, query, source and
     * match.
     */
    private void loadSearchResultList() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(this, results, searchSource, searchQuery, searchMatch);
        recyclerView.setAdapter(adapter);
    }

    private void loadToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle("Search Quran and Translation");
            // Enables the up arrow, which onOptionsItemSelected handles as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    /**
     * Returns the label text of the checked button, not its id, and this label is what TextService
     * and the adapter receive. It assumes a button is checked, because findViewById with no id
     * gives null.
     */
    private String getSelectedSearchType() {
        RadioButton radioSearchButton = findViewById(radioSearchType.getCheckedRadioButtonId());
        return radioSearchButton.getText().toString();
    }

    /**
     * Same approach as getSelectedSearchType, applied to the match radio group, and it returns the
     * match mode's label.
     */
    private String getSelectedSearchMatch() {
        RadioGroup radioSearchMatch = findViewById(R.id.radioSearchMatch);
        RadioButton radioSearchButton = findViewById(radioSearchMatch.getCheckedRadioButtonId());
        return radioSearchButton.getText().toString();
    }

    /**
     * Clears the field and sets a fixed font and a text size of 24, which setTextSize interprets
     * as scaled pixels.
     */
    private void initializeSearchField() {
        editTextSearch = findViewById(R.id.searchEditText);
        editTextSearch.setText("");
        editTextSearch.setTypeface(Settings.UrduFont.MEHR.getFont(context));
        editTextSearch.setTextSize(24);
    }

    /**
     * Public and takes a View, the form Android requires for a click handler named in a layout's
     * onClick attribute. Shows a multi-line tips message in a dialog with a single OK button.
     */
    public void showSearchTips(View view) {
        AlertDialog.Builder builder = Util.getAlertDialog(this);
        AlertDialog dialog = builder.create();
        String message = "\u0642\u0631\u0627\u0653\u0646 \u06a9\u06d2 \u0639\u0631\u0628\u06cc \u0645\u062a\u0646 \u0645\u06cc\u06ba \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0627\u0644\u0641\u0627\u0638 \u0628\u063a\u06cc\u0631 \u0627\u0639\u0631\u0627\u0628 \u06a9\u06d2 \u0679\u0627\u0626\u067e \u06a9\u0631\u06cc\u06ba\n" +
                "\u0645\u062b\u0644\u0627\u064b \u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0627\u0644\u062d\u0645\u062f \u0679\u0627\u0626\u067e \u06a9\u0631\u06cc\u06ba\n" +
                "\n" +
                "\u0642\u0631\u0622\u0646 \u06a9\u06d2 \u0645\u062a\u0646 \u0645\u06cc\u06ba \u0633\u0631\u0686 \u06a9\u06d2 \u0628\u06c1\u062a\u0631\u06cc\u0646 \u0646\u062a\u0627\u0626\u062c \u06a9\u06d2 \u0644\u0626\u06d2 \u0639\u0631\u0628\u06cc \u06a9\u06cc \u0628\u0648\u0631\u0688 \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0631\u06cc\u06ba \u06a9\u06cc\u0648\u0646\u06a9\u06c1 \u0627\u0633 \u06a9\u06d2 \u0627\u0644\u0641\u0627\u0638 \u0639\u0631\u0628\u06cc \u0645\u062a\u0646 \u0633\u06d2 \u0679\u06be\u06cc\u06a9 \u0645\u06cc\u0686 \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba\n" +
                "\u0645\u062b\u0644\u0627\u064b \u0627\u0631\u062f\u0648 \u06a9\u06cc \u0628\u0648\u0631\u0688 \u06a9\u06cc '\u06cc' \u0627\u0648\u0631 \u0639\u0631\u0628\u06cc \u06a9\u06cc \u0628\u0648\u0631\u0688 \u06a9\u06cc '\u06cc' \u0645\u06cc\u06ba \u0641\u0631\u0642 \u06c1\u06d2 \u0627\u0648\u0631 \u0642\u0631\u0622\u0646 \u06a9\u0627 \u0645\u062a\u0646 \u0639\u0631\u0628\u06cc \u06a9\u06cc \u0628\u0648\u0631\u0688 \u06a9\u06d2 \u0645\u0637\u0627\u0628\u0642 \u06c1\u06d2\u06d4\n" +
                "\u0639\u0631\u0628\u06cc \u06a9\u06cc \u0628\u0648\u0631\u0688 \u06a9\u06d2 \u0644\u0626\u06d2 \u06a9\u0648\u0626\u06cc \u0627\u0644\u06af \u0627\u06cc\u067e \u0627\u0646\u0633\u0679\u0627\u0644 \u06a9\u0631\u0646\u06d2 \u06a9\u06cc \u0636\u0631\u0648\u0631\u062a \u0646\u06c1\u06cc\u06ba\u06d4 \u0627\u06cc\u0646\u0688\u0631\u0627\u0626\u0688 \u06a9\u06d2 \u0688\u06cc\u0641\u0627\u0644\u0679 \u06a9\u06cc \u0628\u0648\u0631\u0688 \u06a9\u06cc \u0633\u06cc\u0679\u0646\u06af \u0645\u06cc\u06ba \u062c\u0627 \u06a9\u0631 \u0635\u0631\u0641 \u0639\u0631\u0628\u06cc \u0632\u0628\u0627\u0646 \u06a9\u0627 \u0627\u0636\u0627\u0641\u06c1 \u06a9\u0631 \u0644\u06cc\u06ba\u06d4\n" +
                "\n" +
                "Exact Match\n" +
                "\u06a9\u06d2 \u0630\u0631\u06cc\u0639\u06d2 \u0627\u0644\u0641\u0627\u0638 \u06cc\u0627 \u062c\u0645\u0644\u06c1 \u0645\u06a9\u0645\u0644 \u0637\u0648\u0631 \u067e\u0631 \u0633\u0631\u0686 \u06a9\u0631\u06cc\u06ba\n" +
                "\u0645\u062b\u0644\u0627\u064b \u2019\u0631\u062d\u0645\u0627\u0646 \u0648 \u0631\u062d\u06cc\u0645\u2018 \u2019\u0635\u0631\u0627\u0637\u2018 \u2019\u0646\u0645\u0627\u0632\u2018 \u0648\u063a\u06cc\u0631\u06c1\n" +
                "\u0627\u0633 \u0627\u0653\u067e\u0634\u0646 \u06a9\u06d2 \u0630\u0631\u06cc\u0639\u06d2 \u0644\u0641\u0638 \u06a9\u0627 \u06a9\u0686\u06be \u062d\u0635\u06c1 \u0679\u0627\u0626\u067e \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u067e\u0648\u0631\u0627 \u0644\u0641\u0638 \u0633\u0631\u0686 \u0646\u06c1\u06cc\u06ba \u06c1\u0648 \u06af\u0627\u06d4 \u0645\u062b\u0644\u0627\u064b \u2019\u0631\u062d\u0645\u2018 \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u2019\u0631\u062d\u0645\u0627\u0646\u2018 \u0633\u0631\u0686 \u0644\u0633\u0679 \u0645\u06cc\u06ba \u0646\u06c1\u06cc\u06ba \u0627\u0653\u0626\u06d2 \u06af\u0627\u06d4\n" +
                "\n" +
                "Partial Match\n" +
                "\u06a9\u06d2 \u0630\u0631\u06cc\u0639\u06d2 \u0644\u0641\u0638 \u06a9\u0627 \u06a9\u0686\u06be \u062d\u0635\u06c1 \u0679\u0627\u0626\u067e \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u067e\u0648\u0631\u0627 \u0644\u0641\u0638 \u0633\u0631\u0686 \u06a9\u06cc\u0627 \u062c\u0627 \u0633\u06a9\u062a\u0627 \u06c1\u06d2\u06d4\n" +
                "\u0645\u062b\u0644\u0627\u064b \u2019\u0631\u062d\u0645\u2018 \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u0633\u06d2 \u2019\u0631\u062d\u0645\u0627\u0646\u2018 \u0633\u0631\u0686 \u06c1\u0648 \u062c\u0627\u0626\u06d2 \u06af\u0627\u06d4 \u0644\u06cc\u06a9\u0646 \u0627\u0633 \u0633\u06d2 \u0633\u0631\u0686 \u0644\u0633\u0679 \u0645\u06cc\u06ba \u063a\u06cc\u0631 \u0645\u0637\u0644\u0648\u0628\u06c1 \u0646\u062a\u0627\u0626\u062c \u0645\u06cc\u06ba \u0628\u06be\u06cc \u0627\u0636\u0627\u0641\u06c1 \u06c1\u0648 \u062c\u0627\u0626\u06d2 \u06af\u0627\u06d4\n" +
                "\n" +
                "Exact Match \u0627\u0648\u0631 Partial Match\n" +
                "\u0642\u0631\u0627\u0653\u0646\u060c \u062a\u0631\u062c\u0645\u06c1 \u0627\u0648\u0631 \u062a\u0641\u0633\u06cc\u0631 \u062a\u06cc\u0646\u0648\u06ba \u0645\u06cc\u06ba \u0627\u0633\u062a\u0639\u0645\u0627\u0644 \u06a9\u0626\u06d2 \u062c\u0627 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4\n" +
                "\n" +
                "\u062f\u0648 \u06cc\u0627 \u062f\u0648 \u0633\u06d2 \u0632\u06cc\u0627\u062f\u06c1 \u0627\u0644\u0641\u0627\u0638 \u06a9\u0648 \u0627\u06cc\u06a9 \u06c1\u06cc \u0627\u0653\u06cc\u062a \u0645\u06cc\u06ba \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0627\u0644\u0641\u0627\u0638 \u06a9\u06d2 \u062f\u0631\u0645\u06cc\u0627\u0646 \u0627\u06cc\u0646\u0688 & \u06a9\u0627 \u0627\u0636\u0627\u0641\u06c1 \u06a9\u0631\u06cc\u06ba:\n" +
                "\u0645\u062b\u0644\u0627\u064b \u2019\u0646\u0645\u0627\u0632 & \u0635\u0628\u0631\u2018 \u0633\u06d2 \u0648\u06c1 \u062a\u0645\u0627\u0645 \u0627\u0653\u06cc\u0627\u062a \u0633\u0631\u0686 \u06c1\u0648 \u062c\u0627\u0626\u06cc\u06ba \u06af\u06cc \u062c\u0646 \u0645\u06cc\u06ba \u06cc\u06c1 \u062f\u0648 \u0627\u0644\u0641\u0627\u0638 \u067e\u0627\u0626\u06d2 \u062c\u0627\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4\n" +
                "\u0627\u0633 \u06a9\u06d2 \u0644\u0626\u06d2 \u0636\u0631\u0648\u0631\u06cc \u0646\u06c1\u06cc\u06ba \u06a9\u06c1 \u0627\u0644\u0641\u0627\u0638 \u0628\u0627\u06c1\u0645 \u0633\u0627\u062a\u06be \u0633\u0627\u062a\u06be \u06c1\u0648\u06ba \u0628\u0644\u06a9\u06c1 \u0627\u06cc\u06a9 \u0627\u0653\u06cc\u062a \u0645\u06cc\u06ba \u0627\u0644\u06af \u0627\u0644\u06af \u0628\u06be\u06cc \u06c1\u0648 \u0633\u06a9\u062a\u06d2 \u06c1\u06cc\u06ba\u06d4\n" +
                "\u0645\u062b\u0644\u0627\u064b \u2019\u0646\u0645\u0627\u0632 & \u0635\u0628\u0631\u2018 \u0633\u06d2 \u2019\u0635\u0628\u0631 \u0627\u0648\u0631 \u0646\u0645\u0627\u0632 \u0633\u06d2 \u0645\u062f\u062f \u0637\u0644\u0628 \u06a9\u0631\u0648\u2018 \u0633\u0631\u0686 \u06c1\u0648 \u062c\u0627\u0626\u06d2 \u06af\u0627\u06d4\n" +
                "\n" +
                "\u0645\u062a\u0631\u0627\u062f\u0641 \u0627\u0644\u0641\u0627\u0638 \u06a9\u0648 \u0633\u0631\u0686 \u06a9\u0631\u0646\u06d2 \u06a9\u06d2 \u0644\u0626\u06d2 \u0627\u0644\u0641\u0627\u0638 \u06a9\u06d2 \u062f\u0631\u0645\u06cc\u0627\u0646 \u067e\u0644\u0633 \u0633\u0627\u0626\u0646 + \u06a9\u0627 \u0627\u0636\u0627\u0641\u06c1 \u06a9\u0631\u06cc\u06ba\n" +
                "\u0645\u062b\u0644\u0627\u064b \u2019\u0639\u0628\u0627\u062f\u062a + \u0628\u0646\u062f\u06af\u06cc\u2018 \u0633\u06d2 \u0648\u06c1 \u062a\u0645\u0627\u0645 \u0627\u0653\u06cc\u0627\u062a \u0633\u0631\u0686 \u06c1\u0648 \u062c\u0627\u0626\u06cc\u06ba \u06af\u06cc \u062c\u0646 \u0645\u06cc\u06ba \u06cc\u0627 \u2019\u0639\u0628\u0627\u062f\u062a\u2018 \u06a9\u0627 \u0644\u0641\u0638 \u067e\u0627\u06cc\u0627 \u062c\u0627\u062a\u0627 \u06c1\u06d2 \u06cc\u0627 \u2019\u0628\u0646\u062f\u06af\u06cc\u2018 \u06a9\u0627\u06d4";
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                (dialog1, which) -> dialog1.dismiss());
        dialog.show();
        // Styling happens after show(), since the dialog's message view is created only when it is
        // shown. It then uses the selected Urdu font, the preferred Urdu text size and right
        // alignment.
        if(dialog.getWindow() != null) {
            TextView textView = dialog.getWindow().findViewById(android.R.id.message);
            textView.setTypeface(Settings.UrduFont.getSelectedFont(context));
            textView.setTextSize(PreferenceUtil.getUrduTextFontSize(this));
            textView.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Looks up the result views. At creation results is always empty, so the list, count and clear
     * icon start hidden until a search shows them.
     */
    private void initializeSearch() {
        resultCount = findViewById(R.id.result_count);
        recyclerView = findViewById(R.id.search_recycler_view);
        clearResultsImage = findViewById(R.id.delete_search_results);
        if(results.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            resultCount.setVisibility(View.GONE);
            clearResultsImage.setVisibility(View.GONE);
        }
        initializeSearchField();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // If the theme preference changed while the screen was stopped, it finishes and restarts
        // the same intent, so onCreate runs again and applies the new theme.
        if(!PreferenceUtil.getTheme(this).equals(theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to the screen. It puts the last accepted
        // query back in the field and rebuilds the adapter from the stored fields, so results
        // survive a pause.
        recyclerView = findViewById(R.id.search_recycler_view);
        editTextSearch = findViewById(R.id.searchEditText);
        editTextSearch.setText(searchQuery);
        // Clearing focus keeps the field from taking input focus automatically when the screen
        // comes back.
        editTextSearch.clearFocus();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(this, results, searchSource, searchQuery, searchMatch);
        recyclerView.setAdapter(adapter);
        // Restore the scroll position saved in onPause
        layoutManager.scrollToPosition(lastFirstVisiblePosition);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast holds because every layout manager this class installs is a
        // LinearLayoutManager. The saved position is the first visible adapter item, which
        // onResume scrolls back to.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up arrow and closes this screen; the call still goes on
        // to the superclass, which receives the item too.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public and takes a View, like showSearchTips, so it can be named as a click handler. Empties
     * the results, query field and count, then rebuilds the adapter so the list shows no rows.
     */
    public void clearSearchResults(View view) {
        results = new ArrayList<>();
        editTextSearch.setText("");
        resultCount.setText("");
        resultCount.setVisibility(View.GONE);
        clearResultsImage.setVisibility(View.GONE);
        // The stored query, source and match keep their old values here, so the new empty adapter
        // is still given the last search settings.
        loadSearchResultList();
    }
}
