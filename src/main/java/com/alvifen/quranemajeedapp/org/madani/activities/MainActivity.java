/*
 * Shows the list of surahs with a live filter box and two floating buttons: one opens the search
 * screen and one reopens the last-read ayah. onCreate applies the theme before inflating the
 * layout. It then builds surahInfoList and the adapter before wiring the search field, whose text
 * watcher filters that list through the adapter. onResume rebuilds the layout manager and adapter
 * each time and scrolls back to the first visible position that onPause saved. onRestart
 * relaunches the activity when the theme preference differs from the one last read by
 * adjustFabButtonColor.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.adapters.SurahInfoAdapter;
import com.alvifen.quranemajeedapp.org.madani.data.HidingScrollListener;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.data.Util;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.ArrayList;
import java.util.List;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class MainActivity extends AppCompatActivity {
    private final Context context = this;
    private EditText editTextSearch;
    private FloatingTextButton lastReadButton;
    private FloatingTextButton searchButton;
    private RecyclerView.LayoutManager layoutManager;
    private SurahInfoAdapter adapter;
    private List<SurahInfo> surahInfoList;
    /**
     * First visible row saved by onPause and restored by onResume; it starts at 0, so the first
     * resume shows the top of the list.
     */
    private int lastFirstVisiblePosition;
    private RecyclerView recyclerView;
    /**
     * Theme preference as read at the last adjustFabButtonColor call; onRestart compares the
     * current preference against it.
     */
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated views pick up the chosen theme.
        Util.setupTheme(context,getWindow(),false);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // Must run before initializeSearchField, because the search watcher's filter iterates
        // surahInfoList and calls adapter.
        loadSurahList();
        initializeSearchField();
        initiateFabButton();
    }

    private void initiateFabButton() {
        lastReadButton = findViewById(R.id.lastread_fab);
        searchButton = findViewById(R.id.search_fab);
        lastReadButton.setOnClickListener(this::gotoLastRead);
        searchButton.setOnClickListener(this::gotoSearch);
        adjustFabButtonColor();
    }

    private void gotoSearch(View v) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    private void adjustFabButtonColor() {
        // Records the theme for onRestart; the colour choice itself comes from
        // Settings.Theme.isDarkTheme, and the light theme keeps the buttons' default colours.
        theme = PreferenceUtil.getTheme(context);
        if(Settings.Theme.isDarkTheme(context)) {
            lastReadButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_Dark));
            searchButton.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_Dark));
        }
    }

    private void initializeSearchField() {
        editTextSearch = findViewById(R.id.editTextSearch);
        // Clearing the text fires any watcher already attached, and filter with empty text keeps
        // every surah because every string contains the empty string.
        editTextSearch.setText("");
        editTextSearch.setHint(Util.SEARCH_HINT);
        editTextSearch.setTypeface(Settings.EnglishFont.ROBOTO.getFont(context));
        editTextSearch.setTextSize(16.0f);
        editTextSearch.clearFocus();
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                filter(text);
            }
        });
        // The hint is hidden while the field has focus and put back when focus leaves.
        editTextSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                editTextSearch.setHint("");
            } else {
                editTextSearch.setHint(Util.SEARCH_HINT);
            }
        });
    }

    /**
     * Matches case-insensitively on the English and Arabic names and as plain text on the surah
     * number, keeping the order of surahInfoList; for example, "11" keeps surahs 11 and 110
     * through 114.
     */
    private void filter(String text) {
        List<SurahInfo> filteredlist = new ArrayList<>();
        for (SurahInfo item : surahInfoList) {
            if (item.getNameEnglish().toLowerCase().contains(text.toLowerCase())
                    || item.getNameArabic().toLowerCase().contains(text.toLowerCase())
                    || item.getSurahNumber().toString().contains(text)) {
                filteredlist.add(item);
            }
        }
        adapter.filterList(filteredlist);
    }

    private void loadSurahList(){
        TextService textService = new TextService();
        surahInfoList = textService.getSurahInfoList(context);
        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SurahInfoAdapter(context, surahInfoList);
        recyclerView.setAdapter(adapter);
        // When the listener signals hide, the search field loses focus, which restores its hint
        // through the focus listener.
        recyclerView.addOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                editTextSearch.clearFocus();
            }
            @Override
            public void onShow() {
            }
        });
    }

    /**
     * The stored value holds the surah and ayah separated by a colon, so "2:255" sends "2" and
     * "255" as string extras. The slider layout setting picks ViewActivity, otherwise
     * AyahListActivity.
     */
    private void gotoLastRead(View view){
       String lastRead = PreferenceUtil.getLastRead(context);
        Intent intent = new Intent(context,
                Settings.Layout.isSliderLayout(context)? ViewActivity.class : AyahListActivity.class);
        intent.putExtra("surahNumber", lastRead.split(":")[0]);
        intent.putExtra("ayahNumber", lastRead.split(":")[1]);
        intent.putExtra("activity","lastRead");
        context.startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handed to Util by id and reported as handled.
        Util.handleMainMenuClick(context,item.getItemId());
        return true;
    }


    @Override
    public void onRestart() {
        super.onRestart();
        // If the theme changed while the activity was stopped, it finishes and relaunches with the
        // same intent so onCreate applies the new theme.
        if(!PreferenceUtil.getTheme(context).equals(theme)){
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh adapter over the full list drops any filter, and initializeSearchField then
        // clears the text to match.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SurahInfoAdapter(context, surahInfoList);
        recyclerView.setAdapter(adapter);
        layoutManager.scrollToPosition(lastFirstVisiblePosition);
        initializeSearchField();
        adjustFabButtonColor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast holds because every layout manager set on this RecyclerView is a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
