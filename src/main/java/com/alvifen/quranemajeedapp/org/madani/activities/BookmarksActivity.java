/*
 * Lists saved bookmarks and lets the reader open or delete them, rebuilding the list from
 * Util.getBookmarkList whenever it may have changed. The row actions reach this activity as public
 * methods that take the tapped View and read its tag: a bookmark key for deletion, a "surah:ayah"
 * pair for opening. loadBookmarks builds a new adapter after a confirmed delete and on every
 * restart, while a theme change restarts the activity instead.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.adapters.BookmarksRecyclerAdapter;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.Util;
import com.alvifen.quranemajeedapp.org.madani.models.Bookmark;

import java.util.List;

public class BookmarksActivity extends AppCompatActivity {

    private final Context context = this;
    /**
     * Theme value at creation; onRestart compares it with the current preference.
     */
    private String theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.theme = PreferenceUtil.getTheme(this.context);
        Util.setupTheme(this.context, this.getWindow(), false);
        setContentView(R.layout.activity_bookmarks);
        loadToolbar();
        loadBookmarks();
    }

    private void loadToolbar() {
        setSupportActionBar(findViewById(R.id.tool_bar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Bookmarks");
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * The tag is passed to Util.deleteBookmark as the key only after the user confirms, and YES
     * then reloads the list so the row disappears. Any exception, such as one from a missing tag,
     * is caught and the tap has no effect.
     */
    public void deleteBookmark(View view) {
        try {
            final String key = view.getTag().toString();
            AlertDialog.Builder alertDialog = Util.getAlertDialog(this);
            alertDialog.setTitle("Delete Bookmark");
            alertDialog.setMessage("Are you sure?");
            alertDialog.setPositiveButton("YES", (dialog, which) -> {
                Util.deleteBookmark(this.context, key);
                dialog.dismiss();
                loadBookmarks();
            });
            alertDialog.setNegativeButton("NO", (dialog, which) -> dialog.dismiss());
            alertDialog.create().show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the chosen ayah in the view set by the slider layout setting, keeping the numbers as
     * strings because the target activities parse string extras. A tag without a colon makes
     * split[1] throw, which the catch turns into no action.
     */
    public void openBookmark(View view) {
        try {
            // The tag holds "surahNumber:ayahNumber"
            String[] split = view.getTag().toString().split(":");
            Intent intent = new Intent(
                    this.context,
                    Settings.Layout.isSliderLayout(this.context)
                            ? ViewActivity.class
                            : AyahListActivity.class
            );
            intent.putExtra("surahNumber", split[0]);
            intent.putExtra("ayahNumber", split[1]);
            intent.putExtra("activity", "bookmarks");
            this.context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the screen, but the item is still passed on for the superclass's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A changed theme restarts the activity with the same intent so onCreate applies it;
        // otherwise the list is reloaded to pick up changes made elsewhere.
        if (!PreferenceUtil.getTheme(this.context).equals(this.theme)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            return;
        }
        loadBookmarks();
    }

    private void loadBookmarks() {
        // Fetched afresh on each call; the no-bookmarks text shows only for an empty list and is
        // hidden otherwise.
        List<Bookmark> bookmarkList = Util.getBookmarkList(this.context);
        ((TextView)findViewById(R.id.no_bookmarks)).setTypeface(Settings.EnglishFont.ROBOTO.getFont(this.context));
        findViewById(R.id.no_bookmarks).setVisibility(bookmarkList.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_bookmark);
        // A new layout manager and adapter are built each time rather than updating the existing
        // ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookmarksRecyclerAdapter(this.context, bookmarkList));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
