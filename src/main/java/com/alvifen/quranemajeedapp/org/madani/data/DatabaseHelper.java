/*
 * Installs a prebuilt SQLite database shipped as the asset "madani" into the app's databases
 * folder, then serves queries and updates from it. createDataBase copies the asset when no
 * readable file exists, and onUpgrade copies it again when DB_VERSION rises. openDataBase then
 * opens the helper's own read-write connection, which query and update use. This connection stays
 * null until openDataBase runs, so createDataBase and openDataBase must be called before query or
 * update. close releases both this connection and the helper's.
 */
package com.alvifen.quranemajeedapp.org.madani.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "madani";
    private static final int DB_VERSION = 13;
    private final String DB_PATH;
    private final Context myContext;
    private SQLiteDatabase myDataBase;

    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.myContext = context;
        // checkDataBase, openDataBase and copyDataBase use this path, the helper's own databases
        // folder.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Copies only when checkDataBase fails. A copy failure here is rethrown as an Error rather
     * than an IOException.
     */
    void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening the helper first creates the databases folder and an empty file, which is
            // closed so that the copy then overwrites a file that no connection holds.
            this.getReadableDatabase().close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Any SQLiteException while opening, e.g. a missing file, counts as no database, which leads
     * createDataBase to copy the asset.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(getDatabaseFilePath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        // getDatabaseFilePath does not open the helper, so onUpgrade can copy during the helper's
        // own open. Both streams are closed even when a read or write fails.
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(getDatabaseFilePath())) {
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8 KB chunks until read reports no more bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    private String getDatabaseFilePath() {
        return DB_PATH + DB_NAME;
    }

    void openDataBase() throws SQLException {
        String myPath = getDatabaseFilePath();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A copy failure during an upgrade is only printed, and the open continues with whatever
        // file is present.
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * There are no selection arguments, so any values must already be written into whereClause.
     */
    Cursor query(String table, String[] columns, String whereClause, String sortOrder) {
        return myDataBase.query(table, columns, whereClause, null,
                null, null, sortOrder);
    }

    /**
     * Removes the file at the same path checkDataBase tests, so the next createDataBase copies the
     * asset again.
     */
    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DB_NAME);
    }

    public int update(String table, ContentValues contentValues, String whereClause, String[] whereArgs) {
        return myDataBase.update(table, contentValues, whereClause, whereArgs);
    }

}
