/*
 * Shows one surah as a swipeable pager with one page per ayah, opening at the surah and ayah
 * passed as string extras in the launching intent. onCreate reads those extras and an optional
 * search-query triple, looks up the surah's info, then builds the toolbar and pager. The pager
 * listener keeps ayahNumber in step with the visible page and may store it as the last-read
 * position. Menu items and the go-to dialogs either launch another activity or set ayahNumber and
 * call loadViewPager to rebuild the pager at that ayah. onRestart compares the layout and theme
 * captured at load with the current preferences to decide whether to switch activity, recreate
 * this one or just reload.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.adapters.TabsPagerAdapter;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.QueryDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.data.Util;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.Map;

public class ViewActivity extends AppCompatActivity {

    private final Context context = this;
    private final TextService textService = new TextService();

    /**
     * Stays null unless all three search extras arrived; setLastRead uses the null check to tell a
     * search-launched view from a normal one.
     */
    private QueryDTO queryDTO;
    private Integer surahNumber;
    /**
     * One-based ayah currently shown; the page listener, the go-to dialogs and the options popup
     * all read or overwrite it.
     */
    private Integer ayahNumber;

    private Toolbar toolbar;
    private ViewPager pager;
    private PagerTabStrip pagerTabStrip;
    /**
     * Pager index saved in onPause and restored in onResume; it equals ayahCount - ayahNumber.
     */
    private int lastVisiblePage;

    private SurahInfo selectedSurah;
    /**
     * Cached from selectedSurah; every conversion between page index and ayah number uses it.
     */
    private Integer ayahCount;
    /**
     * Snapshots of the layout and theme preferences; onRestart compares them with the current
     * values to detect changes made while away.
     */
    private String layout;
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is captured before it is applied, so the snapshot matches what the window was
        // set up with.
        theme = PreferenceUtil.getTheme(context);
        Util.setupTheme(context, getWindow(), true);
        setContentView(R.layout.activity_view);

        //Get input parameters
        setInputParams();

        // Depends on surahNumber, so setInputParams must run first; loadViewPager in turn needs
        // selectedSurah and ayahCount.
        selectedSurah = textService.getSurahInfoBySurah(context, surahNumber);
        ayahCount = selectedSurah.getAyahCount();

        loadToolbar();
        loadViewPager();
        Util.showHelpText(context);
    }

    private void setInputParams() {

        Intent intent = getIntent();
        // Both numbers arrive as decimal strings, as the next-surah and restart paths in this
        // class send them, and are parsed to integers.
        surahNumber = Integer.parseInt(intent.getStringExtra("surahNumber"));
        ayahNumber = Integer.parseInt(intent.getStringExtra("ayahNumber"));

        // A partial set of search extras is ignored and the view behaves as a normal, non-search
        // view.
        if (intent.hasExtra("searchQuery") && intent.hasExtra("searchSource") && intent.hasExtra("searchMatch")) {

            queryDTO = new QueryDTO();
            queryDTO.setSearchQuery(intent.getStringExtra("searchQuery"));
            queryDTO.setSearchSource(intent.getStringExtra("searchSource"));
            queryDTO.setSearchMatch(intent.getStringExtra("searchMatch"));
        }
    }

    private void loadToolbar() {

        toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // The Up arrow this enables is handled in onOptionsItemSelected, which finishes the
            // activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    private void loadViewPager() {

        // Re-captured on every load, so after a reload the snapshot matches the preference in
        // force.
        layout = PreferenceUtil.getLayout(context);
        // A fresh adapter is built on every call, so a jump or a settings reload rebuilds all
        // pages for the current surah.
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), this, selectedSurah, surahNumber, queryDTO);
        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // A reload replaces the listener of the previous load instead of adding another one.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Pages run in reverse ayah order, so page position shows ayah ayahCount -
                // position. With 7 ayat, page 0 is ayah 7 and page 6 is ayah 1. This also fires
                // repeatedly while the user drags, so the last-read position is saved continuously.
                ayahNumber = ayahCount - position;
                setLastRead();
            }

            @Override
            public void onPageSelected(int position) {

                ayahNumber = ayahCount - position;
                setLastRead();
            }
        });

        pagerTabStrip = findViewById(R.id.tab_heading);
        // The tab indicator follows the theme: the dark background colour in dark theme, white
        // otherwise.
        if (Settings.Theme.isDarkTheme(context)) {
            pagerTabStrip.setTabIndicatorColor(ContextCompat.getColor(context, R.color.backgroundDark));
        } else {
            pagerTabStrip.setTabIndicatorColor(Color.WHITE);
        }

        // Tab titles use the Arabic font at size 15, the same size toggleFullScreen restores when
        // leaving full screen.
        for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {

            View nextChild = pagerTabStrip.getChildAt(i);
            if (nextChild instanceof TextView) {

                TextView textViewToConvert = (TextView) nextChild;
                textViewToConvert.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
                textViewToConvert.setTextSize(15f);
            }
        }

        // Converts the target ayah to a page index: with 7 ayat and ayahNumber 3 the pager opens
        // on page 4. If the page changes, the listener recomputes ayahNumber from the new
        // position.
        pager.setCurrentItem(ayahCount - ayahNumber);
        // Recorded here as well so onResume, which runs after onCreate and after a reload,
        // restores this page rather than a stale one.
        lastVisiblePage = ayahCount - ayahNumber;
    }

    private void setLastRead() {

        // Normal views save when auto-save is on; search-launched views also need search
        // auto-save. With a query present and search auto-save off, nothing is stored.
        if (queryDTO == null || Settings.EnableDisable.autoSaveSearchEnabled(context)) {

            if (Settings.EnableDisable.autoSaveEnabled(context)) {
                PreferenceUtil.setLastRead(context, surahNumber, ayahNumber);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (android.R.id.home == id) {

            finish();
            return true;
        }

        if (R.id.action_goto_ayah == id) {

            showGoToAyahDialog(context);
            return true;
        }

        if (R.id.action_go_to_next_surah == id) {

            // Surah 114 is the last, so there is no next surah to open and the user gets a message
            // instead.
            if (surahNumber.equals(114)) {

                Toast.makeText(context, "You are viewing last surah", Toast.LENGTH_LONG).show();
                return true;
            }

            // The next surah opens in the slider or list activity according to the layout setting,
            // at ayah 1; the pre-increment also updates this activity's field before it finishes.
            Intent intent = new Intent(context, Settings.Layout.isSliderLayout(context) ? ViewActivity.class : AyahListActivity.class);
            intent.putExtra("surahNumber", String.valueOf(++surahNumber));
            intent.putExtra("ayahNumber", "1");
            context.startActivity(intent);
            finish();

            return true;
        }

        if (R.id.action_read_continuous == id) {

            //To load continuous mode
            Intent intent = new Intent(context, MushafActivity.class);
            intent.putExtra("surahNumber", String.valueOf(surahNumber));
            intent.putExtra("ayahNumber", "1");
            intent.putExtra("type", Settings.Mushaf.ARABIC.toString());
            context.startActivity(intent);
            return true;
        }

        if (R.id.action_translation_mode == id) {

            //To load translation mode
            Intent intent = new Intent(context, MushafActivity.class);
            intent.putExtra("surahNumber", String.valueOf(surahNumber));
            intent.putExtra("ayahNumber", "1");
            intent.putExtra("type", Settings.Mushaf.URDU.toString());
            context.startActivity(intent);
            return true;
        }

        if (R.id.action_share_multiple == id) {

            Util.shareMultipleAyat(this, selectedSurah);
            return true;
        }

        if (R.id.action_goto_ruku == id) {

            showGoToRukuDialog(context);
            return true;
        }

        if (R.id.action_web_mode == id) {

            // The web link always points at ayah 1 of the current surah, not the ayah on screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getWebLink(this, surahNumber, 1)));
            context.startActivity(intent);
            return true;
        }

        // Any other item is handed to the shared main-menu handler, and the click is reported as
        // consumed.
        Util.handleMainMenuClick(context, id);
        return true;
    }

    @Override
    public void onRestart() {

        super.onRestart();

        // A changed layout moves the reader to the list activity at the current ayah and closes
        // this one.
        if (!layout.equals(PreferenceUtil.getLayout(context))) {

            Intent intent = new Intent(context, AyahListActivity.class);
            intent.putExtra("surahNumber", surahNumber.toString());
            intent.putExtra("ayahNumber", ayahNumber.toString());
            context.startActivity(intent);
            finish();
        } else if (!PreferenceUtil.getTheme(context).equals(theme)) {

            //Restart the activity to apply the changed theme.
            Intent intent = getIntent();
            intent.putExtra("surahNumber", surahNumber.toString());
            intent.putExtra("ayahNumber", ayahNumber.toString());
            finish();
            startActivity(intent);
        } else {

            // The keep-screen-on flag is reapplied on every return so a changed setting takes
            // effect without recreating.
            if (Settings.EnableDisable.screenOnEnabled(context)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }

            //To refresh the settings changed.
            loadViewPager();
        }
    }

    public void toggleFullScreen(View view) {

        // The toolbar's visibility doubles as the full-screen state: entering hides it and
        // enlarges the tab titles to 17 with 15 px top padding, leaving reverts to 15 with no
        // padding.
        if (toolbar.getVisibility() == View.VISIBLE) {

            toolbar.setVisibility(View.GONE);
            setFullscreen(true);

            for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {

                View nextChild = pagerTabStrip.getChildAt(i);
                if (nextChild instanceof TextView) {

                    TextView textViewToConvert = (TextView) nextChild;
                    textViewToConvert.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
                    textViewToConvert.setTextSize(17f);
                    textViewToConvert.setPadding(0, 15, 0, 0);
                }
            }
        } else {

            toolbar.setVisibility(View.VISIBLE);
            setFullscreen(false);

            for (int i = 0; i < pagerTabStrip.getChildCount(); ++i) {

                View nextChild = pagerTabStrip.getChildAt(i);
                if (nextChild instanceof TextView) {

                    TextView textViewToConvert = (TextView) nextChild;
                    textViewToConvert.setTypeface(Settings.ArabicFont.ALQALAM.getFont(context));
                    textViewToConvert.setTextSize(15f);
                    textViewToConvert.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    private void setFullscreen(boolean fullscreen) {

        // Only the FLAG_FULLSCREEN bit is set or cleared, so other window flags such as
        // keep-screen-on are left as they are.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (fullscreen) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        getWindow().setAttributes(params);
    }

    public void showOptions(View view) {

        // Passes the ayah currently on screen, which the page listener keeps up to date.
        Util.showOptions(context, surahNumber, ayahNumber, toolbar, getWindow());
    }

    private void showGoToAyahDialog(final Context context) {

        final EditText editText = new EditText(context);
        int inputColor = ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black);
        // Three digits allow up to 999; the GO handler then bounds the value to the surah's ayah
        // count.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        editText.setHint("1-" + selectedSurah.getAyahCount());
        editText.setHintTextColor(Color.GRAY);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(inputColor);

        final AlertDialog alertDialog = Util.getAlertDialog(context)
                .setMessage("Enter Ayah Number")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("GO", (dialog, which) -> {
                    // GO is enabled only while the field has text, so the parse is reached with a
                    // non-empty entry.
                    Integer input = Integer.parseInt(editText.getText().toString());
                    // An out-of-range number shows a message and opens a fresh dialog, so the user
                    // can retry without reopening the menu.
                    if (input < 1 || input > selectedSurah.getAyahCount()) {

                        Toast.makeText(context, "Invalid Input. Please Enter Ayah Number Between 1 and " + selectedSurah.getAyahCount(), Toast.LENGTH_LONG).show();
                        showGoToAyahDialog(context);
                    } else {

                        // Entering the ayah already shown skips the pager rebuild.
                        if (!input.equals(ayahNumber)) {

                            ayahNumber = input;
                            loadViewPager();
                        }
                    }
                })
                .setCancelable(true)
                .setView(editText)
                .create();

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                boolean enable = !s.toString().isEmpty();
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enable);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        alertDialog.show();
        // The positive button only exists once the dialog is shown, so it is disabled after
        // show(); it stays disabled until text is typed.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the page saved in onPause or set by the last loadViewPager.
        pager.setCurrentItem(lastVisiblePage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastVisiblePage = pager.getCurrentItem();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showGoToRukuDialog(Context context) {

        // The map's size is the ruku count, and the value for ruku k is used as the last ayah of
        // that ruku, so ruku n starts at value(n - 1) + 1; if ruku 1 ends at ayah 7, ruku 2 starts
        // at 8.
        final Map<Integer, Integer> rukuInformation = new TextService().getRukuInformation(context, surahNumber);
        final int maxSize = rukuInformation.size();

        // With a single ruku there is nothing to jump to, so no dialog is shown.
        if (maxSize == 1) {

            Toast.makeText(context, "Current surah has 1 ruku only", Toast.LENGTH_LONG).show();
            return;
        }

        //Initialize editText view
        final EditText editText = new EditText(context);

        // Two digits allow ruku numbers up to 99; the GO handler bounds them to maxSize.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editText.setHint("1-" + maxSize);
        editText.setHintTextColor(Color.GRAY);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black));

        final AlertDialog dialog = Util.getAlertDialog(context)
                .setMessage("Enter Ruku Number")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("GO", (dialog1, which) -> {

                    Integer input = Integer.parseInt(editText.getText().toString());
                    if (input < 1 || input > maxSize) {

                        Toast.makeText(context, "Invalid Input. Please enter ruku number between 1 and " + maxSize, Toast.LENGTH_LONG).show();
                        showGoToRukuDialog(context);
                    } else {

                        // Ruku 1 always starts at ayah 1 and needs no map lookup.
                        if (input == 1) {
                            ayahNumber = 1;
                        } else {
                            ayahNumber = rukuInformation.get(input - 1) + 1;
                        }

                        // Unlike the ayah dialog, this reloads even when the target is the ayah
                        // already shown.
                        loadViewPager();
                    }
                }).setCancelable(true)
                .setView(editText)
                .create();

        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                boolean enable = !s.toString().isEmpty();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(enable);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        dialog.show();
        // As in the ayah dialog, GO starts disabled after show() and is enabled by the watcher
        // once text is entered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }
}
