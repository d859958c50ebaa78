/*
 * Shows the splash layout while a background task compares the stored app version with the build's
 * version code. On a mismatch it deletes the database, runs a surah 1 lookup through TextService,
 * records the version, and resets both fonts to their defaults and bookmarks to empty. It then
 * opens MainActivity and closes the splash.
 */
package com.alvifen.quranemajeedapp.org.madani.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alvifen.quranemajeedapp.org.madani.BuildConfig;
import com.alvifen.quranemajeedapp.org.madani.R;
import com.alvifen.quranemajeedapp.org.madani.data.DatabaseHelper;
import com.alvifen.quranemajeedapp.org.madani.data.PreferenceUtil;
import com.alvifen.quranemajeedapp.org.madani.data.Settings;
import com.alvifen.quranemajeedapp.org.madani.data.TextService;

public class Splash extends Activity {
  private final Context context = this;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.splash);
    this.startHeavyProcessing();
  }

  private void startHeavyProcessing() {
    // The string argument is passed to doInBackground but never read there.
    new LongOperation().execute("");
  }

  private class LongOperation extends AsyncTask<String, Void, String> {
    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {
      // rebuild the database and reset fonts and bookmarks when the stored version differs
      if (!PreferenceUtil.getVersion(context).equals(BuildConfig.VERSION_CODE)) {
        // The version is saved only after the database steps, so if they throw, the mismatch
        // remains and the reset runs again on the next launch.
        DatabaseHelper.deleteDatabase(context);
        new TextService().getSurahInfoBySurah(context, 1);
        PreferenceUtil.setVersion(context);
        PreferenceUtil.setArabicFont(context, Settings.ArabicFont.getDefaultFont().toString());
        PreferenceUtil.setUrduFont(context, Settings.UrduFont.getDefaultFont().toString());
        PreferenceUtil.setBookmarks(context, "");
      }

      return "";
    }

    @Override
    protected void onPostExecute(String result) {
      // Runs on the UI thread after the check; finishing the splash keeps it out of the back
      // stack.
      Intent intent = new Intent(context, MainActivity.class);
      startActivity(intent);
      finish();

    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }
  }
}
