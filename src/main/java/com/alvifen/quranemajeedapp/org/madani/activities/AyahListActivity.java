/*
 * Shows one surah as a scrolling list of ayat and keeps the reader's place through pauses, theme
 * or layout changes and jumps. onCreate reads the surah and ayah numbers from string intent extras
 * and builds the toolbar. loadDataAdapter then fills the RecyclerView and scrolls through
 * setScrollPosition. List position and ayah number describe the same place: they are equal when a
 * leading extra item is inserted, and position is ayah minus one otherwise. setScrollPosition and
 * onPause convert between them through the stored last view position. The menu and the go-to
 * dialogs change surahNumber or ayahNumber, then either start another activity or reload the list.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.adapters.AyahListAdapter;
import com.alvifen.quranemajeedapp.org.madani.data.Ayah;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.QueryDTO;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;
import com.alvifen.quranemajeedapp.org.madani.data.Util;
import com.alvifen.quranemajeedapp.org.madani.models.SurahInfo;

import java.util.List;
import java.util.Map;

public class AyahListActivity extends AppCompatActivity {

    /**
     * Points at this activity and serves wherever a Context is needed, including inside the dialog
     * lambdas.
     */
    private final Context context = this;
    private Toolbar toolbar;
    private final TextService textService = new TextService();
    /**
     * Both are parsed from string extras in setInputParams. ayahNumber is later rewritten by
     * onPause and the dialogs, and it decides where loadDataAdapter scrolls.
     */
    private Integer surahNumber;
    private Integer ayahNumber;
    private SurahInfo selectedSurah;
    /**
     * Preference values captured at creation or load; onRestart compares them with the current
     * preferences to decide whether to rebuild.
     */
    private String theme;
    private String layout;
    /**
     * Stays null unless the intent carries all three search extras; the adapter receives it either
     * way.
     */
    private QueryDTO queryDTO;
    /**
     * Replaced on each loadDataAdapter call, so setScrollPosition and onResume scroll through
     * whichever instance was set last.
     */
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setupTheme so that onRestart can detect a later theme change by comparison.
        this.theme = PreferenceUtil.getTheme(this.context);
        Util.setupTheme(this.context, this.getWindow(), true);
        setContentView(R.layout.activity_ayah_list);
        // Must run first, because surahNumber is needed for the surah lookup and for the list.
        setInputParams();
        this.selectedSurah = this.textService.getSurahInfoBySurah(this.context, this.surahNumber);
        // Sets the toolbar field that is handed to the adapter, so this call has to precede
        // loadDataAdapter.
        loadToolbar(this.selectedSurah);
        loadDataAdapter();
        Util.showHelpText(this.context);
    }

    private void setInputParams() {
        Intent intent = this.getIntent();
        // Integer.parseInt throws NumberFormatException if an extra is absent, since
        // getStringExtra then yields null; every intent built in these files passes both extras as
        // strings.
        this.surahNumber = Integer.parseInt(intent.getStringExtra("surahNumber"));
        this.ayahNumber = Integer.parseInt(intent.getStringExtra("ayahNumber"));
        if (intent.hasExtra("searchQuery") && intent.hasExtra("searchSource") && intent.hasExtra("searchMatch")) {
            this.queryDTO = new QueryDTO();
            this.queryDTO.setSearchQuery(intent.getStringExtra("searchQuery"));
            this.queryDTO.setSearchSource(intent.getStringExtra("searchSource"));
            this.queryDTO.setSearchMatch(intent.getStringExtra("searchMatch"));
        }
    }

    private void loadDataAdapter() {
        // Stored so that onRestart can tell whether the layout preference changed while the screen
        // was away.
        this.layout = PreferenceUtil.getLayout(this.context);
        this.recyclerView = findViewById(R.id.ayah_recycler_view);
        // A fresh manager is made on every load, and it must exist before setScrollPosition, which
        // scrolls through it.
        layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        List<Ayah> ayahList = this.textService.getAyahListBySurah(this.context, this.surahNumber);
        // Every surah except Al-Fatiha (1) and At-Tawbah (9) gets the Bismillah as a leading item
        if (!(this.surahNumber.equals(1) || this.surahNumber.equals(9))) {
            Ayah ayah = new Ayah();
            ayah.setAyahText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0652\u0645\u0650");
            // Inserting at index 0 shifts every ayah down one position, which is why
            // setScrollPosition and onPause adjust by surah.
            ayahList.add(0, ayah);
        }
        // Runs before the adapter is set; the layout manager keeps the requested position until
        // the new items are laid out.
        setScrollPosition();
        AyahListAdapter ayahListAdapter = new AyahListAdapter(
                this.context,
                ayahList,
                this.surahNumber,
                toolbar,
                this.getWindow(),
                this.queryDTO
        );
        this.recyclerView.setAdapter(ayahListAdapter);
    }

    private void setScrollPosition() {
        // Ayah 1 always maps to position 0, so in surahs with the leading item the list opens on
        // that item rather than on ayah 1's row.
        if (this.ayahNumber.equals(1)) {
            PreferenceUtil.setLastViewPosition(this.context, this.ayahNumber - 1);
            layoutManager.scrollToPosition(PreferenceUtil.getLastViewPosition(this.context));
            return;
        }
        // Otherwise the position equals the ayah number when the leading item exists, and is the
        // ayah minus one for surahs 1 and 9. For example, ayah 5 of surah 2 goes to position 5 and
        // ayah 5 of surah 9 to position 4. The value is stored first so onResume scrolls to the
        // same place.
        PreferenceUtil.setLastViewPosition(
                this.context,
                this.surahNumber.equals(9) || this.surahNumber.equals(1) ? this.ayahNumber - 1 : this.ayahNumber
        );
        layoutManager.scrollToPosition(PreferenceUtil.getLastViewPosition(this.context));
    }

    private void loadToolbar(SurahInfo selectedSurah) {
        this.toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The subtitle reads the surah number, a dash and the English name.
            actionBar.setSubtitle(selectedSurah.getSurahNumber() + " - " + selectedSurah.getNameEnglish());
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up navigation just closes this screen, returning to whatever started it.
        if (android.R.id.home == itemId) {
            finish();
            return true;
        } else if (R.id.action_goto_ayah == itemId) {
            showGoToAyahDialog(this.context);
            return true;
        } else if (R.id.action_go_to_next_surah == itemId) {
            // 114 is the highest surah number, so there is no next one.
            if (this.surahNumber.equals(114)) {
                Toast.makeText(this.context, "You are viewing last surah", Toast.LENGTH_LONG).show();
                return true;
            }
            // The target class follows the slider layout setting, so the next surah opens in
            // whichever view is chosen.
            Intent intent = new Intent(
                    this.context,
                    Settings.Layout.isSliderLayout(this.context)
                            ? ViewActivity.class
                            : AyahListActivity.class
            );
            // Incremented before the extra is built, so surah 2 starts surah 3 at ayah 1; this
            // activity then finishes instead of stacking.
            this.surahNumber++;
            intent.putExtra("surahNumber", this.surahNumber.toString());
            intent.putExtra("ayahNumber", "1");
            this.context.startActivity(intent);
            finish();
            return true;
        } else if (R.id.action_read_continuous == itemId) {
            // Both mushaf modes open at ayah 1 of this surah and leave this screen underneath;
            // only the type extra differs.
            Intent intent = new Intent(this.context, MushafActivity.class);
            intent.putExtra("surahNumber", this.surahNumber.toString());
            intent.putExtra("ayahNumber", "1");
            intent.putExtra("type", Settings.Mushaf.ARABIC.toString());
            this.context.startActivity(intent);
            return true;
        } else if (R.id.action_translation_mode == itemId) {
            Intent intent = new Intent(this.context, MushafActivity.class);
            intent.putExtra("surahNumber", this.surahNumber.toString());
            intent.putExtra("ayahNumber", "1");
            intent.putExtra("type", Settings.Mushaf.URDU.toString());
            this.context.startActivity(intent);
            return true;
        } else if (R.id.action_share_multiple == itemId) {
            Util.shareMultipleAyat(this, this.selectedSurah);
            return true;
        } else if (R.id.action_goto_ruku == itemId) {
            showGoToRukuDialog(this.context);
            return true;
        } else if (R.id.action_web_mode == itemId) {
            // The web link is built for ayah 1 of the current surah, not for the current reading
            // position.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getWebLink(this, this.surahNumber, 1)));
            this.context.startActivity(intent);
            return true;
        } else {
            // Any other id goes to the shared main-menu handler, and the item counts as handled
            // either way.
            Util.handleMainMenuClick(this.context, itemId);
            return true;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onPause has already turned the first visible row back into ayahNumber, so each branch
        // resumes at the ayah the reader left. A changed layout preference hands off to
        // ViewActivity and finishes this screen.
        if (!this.layout.equals(PreferenceUtil.getLayout(this.context))) {
            Intent intent = new Intent(this.context, ViewActivity.class);
            intent.putExtra("surahNumber", this.surahNumber.toString());
            intent.putExtra("ayahNumber", this.ayahNumber.toString());
            this.context.startActivity(intent);
            finish();
        } else if (!PreferenceUtil.getTheme(this.context).equals(this.theme)) {
            // For a theme change the activity's own intent is reused with the updated extras and
            // restarted, so onCreate applies and records the new theme.
            Intent intent = getIntent();
            intent.putExtra("surahNumber", this.surahNumber.toString());
            intent.putExtra("ayahNumber", this.ayahNumber.toString());
            finish();
            startActivity(intent);
        } else {
            // With no change, the keep-screen-on flag is refreshed from settings and the list is
            // rebuilt, scrolling to the saved ayah.
            if (Settings.EnableDisable.screenOnEnabled(this.context)) {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
            loadDataAdapter();
        }

    }

    /**
     * Asks for an ayah number in a dialog and, when it is in range, moves the list there by
     * reloading it.
     */
    private void showGoToAyahDialog(Context context) {
        EditText editText = new EditText(context);
        final int dialogViewTextColor = ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black);
        // Three digits cover any ayah count up to 999. The number input class takes digits only.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        editText.setHint("1-" + this.selectedSurah.getAyahCount());
        editText.setHintTextColor(Color.GRAY);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(dialogViewTextColor);
        // Parsing never sees empty text because GO is disabled then, and three digits keep the
        // number small. An out-of-range number shows a toast and opens a new dialog; a valid one
        // becomes ayahNumber, and loadDataAdapter scrolls to it.
        final AlertDialog dialog = Util.getAlertDialog(context).setMessage("Enter Ayah Number").setNegativeButton(android.R.string.cancel, null).setPositiveButton("GO", (dialog1, id) -> {
            Integer ayahNumberInput = Integer.parseInt(editText.getText().toString());
            if (ayahNumberInput < 1 || ayahNumberInput > this.selectedSurah.getAyahCount()) {
                Toast.makeText(context, "Invalid Input. Please Enter Ayah Number Between 1 and " + this.selectedSurah.getAyahCount(), Toast.LENGTH_LONG).show();
                showGoToAyahDialog(context);
            } else {
                this.ayahNumber = ayahNumberInput;
                loadDataAdapter();
            }
        }).setCancelable(true).setView(editText).create();

        // The GO button is only enabled while the input is not empty
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!editable.toString().isEmpty());
            }
        });
        // getButton only finds the positive button once the dialog is shown, so it is disabled
        // after show(), and GO stays off until a digit is typed.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the position stored by setScrollPosition on first start, or by onPause after a
        // pause.
        this.layoutManager.scrollToPosition(PreferenceUtil.getLastViewPosition(this.context));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the first visible row. To map it back: surah 2 position 5 gives ayah 5, and surah
        // 9 position 4 gives ayah 5. Position 0 on the leading item, or -1 when no row is visible,
        // is clamped to ayah 1 by Math.max.
        PreferenceUtil.setLastViewPosition(this.context, ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        // ayahNumber gets the ayah at that position back (the inverse of setScrollPosition), and
        // onRestart passes it on as the ayah extra.
        this.ayahNumber = Math.max(1, PreferenceUtil.getLastViewPosition(this.context) + (this.surahNumber.equals(9) || this.surahNumber.equals(1) ? 1 : 0));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Asks for a ruku number and moves the list to the ayah where that ruku begins, taking the
     * size of the surah's ruku map as the number of rukus.
     */
    private void showGoToRukuDialog(Context context) {
        Map<Integer, Integer> rukuInformation = new TextService().getRukuInformation(context, this.surahNumber);
        int rukuMax = rukuInformation.size();
        // With a single ruku there is nothing to jump to, so no dialog is shown.
        if (rukuMax == 1) {
            Toast.makeText(context, "Current surah has 1 ruku only", Toast.LENGTH_LONG).show();
            return;
        }
        EditText editText = new EditText(context);
        // Two digits limit entries to 99.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editText.setHint("1-" + rukuMax);
        editText.setHintTextColor(Color.GRAY);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final int dialogViewTextColor = ContextCompat.getColor(context, Settings.Theme.isDarkTheme(context) ? R.color.white : R.color.colorPrimary_black);
        editText.setTextColor(dialogViewTextColor);
        final AlertDialog dialog = Util.getAlertDialog(context).setMessage("Enter Ruku Number").setNegativeButton(android.R.string.cancel, null).setPositiveButton("GO", (dialog1, id) -> {
            Integer rukuNumber = Integer.parseInt(editText.getText().toString());
            if (rukuNumber < 1 || rukuNumber > rukuMax) {
                Toast.makeText(context, "Invalid Input. Please enter ruku number between 1 and " + rukuMax, Toast.LENGTH_LONG).show();
                showGoToRukuDialog(context);
            } else {
                // Ruku 1 starts at ayah 1. For ruku n the ayah is the map's value for key n-1 plus
                // one, so an entry 1 → 7 sends ruku 2 to ayah 8.
                if (rukuNumber == 1) {
                    this.ayahNumber = 1;
                } else {
                    this.ayahNumber = rukuInformation.get(rukuNumber - 1) + 1;
                }
                loadDataAdapter();
            }
        }).setCancelable(true).setView(editText).create();

        // The GO button is only enabled while the input is not empty
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!editable.toString().isEmpty());
            }
        });
        // Disabled only after show(), as in the ayah dialog, because the button exists only once
        // the dialog is shown.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }
}
