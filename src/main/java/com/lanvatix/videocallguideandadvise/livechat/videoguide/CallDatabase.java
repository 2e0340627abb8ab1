/*
 * Stores saved calls in one SQLite table, dbtable, with a name, number, image and video per row.
 * Each screen makes its own helper. It writes rows with insertCall, lists them with getAllCalls
 * and removes them with deleteCall. All three ask the helper for the writable database each time,
 * because insertCall closes it after writing.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class CallDatabase extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the table along with every saved call.
     */
    private static int DATABASE_VERSION = 1;
    private static String DATABASE_NAME = "FakeCallDB";
    private SQLiteDatabase database;

    public CallDatabase(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opens the database at once, so it is created or upgraded with the screen.
        this.database = this.getWritableDatabase();
    }

    /**
     * The activities use these as intent extra keys for name and number, so sender and receiver
     * must use the same value.
     */
    public static String NAME_KEY = "name";
    public static String NUMBER_KEY = "number";



    @Override
    public void onCreate(SQLiteDatabase db) {

        // getAllCalls reads columns by index 1 to 4, so this column order must stay. The image
        // column has BLOB affinity, and SQLite keeps the strings put into it as text.
        String CALLS_TABLE = "CREATE TABLE dbtable(" +
                "_id INTEGER PRIMARY KEY,_name TEXT,_number TEXT,_image BLOB,_video TEXT" +
                ")";
        db.execSQL(CALLS_TABLE);
    }


    @Override

    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Write-ahead logging is turned off on every open, so the file uses the rollback journal.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + "dbtable");
        onCreate(db);
    }


    public void insertCall(CallEntry callEntry) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_name", callEntry.getName());
        contentValues.put("_number", callEntry.getNumber());
        contentValues.put("_image",callEntry.getImage());
        contentValues.put("_video",callEntry.getVideo());


        db.insert("dbtable", null, contentValues);
        // Closes the shared connection, which is why the other methods reopen it before use.
        db.close();
    }


    public void deleteCall(String number, String name) {

        // insertCall closes the shared handle, so it is asked for again.
        database = this.getWritableDatabase();
        // Both values are bound as arguments, and all rows matching both are removed, so duplicate
        // entries go away together.
        database.execSQL("DELETE FROM " + "dbtable" + " WHERE "+"_number"+ "= ?"+" AND "+"_name"+"= ?", new Object[]{number, name});

    }

    public List<CallEntry> getAllCalls() {

        List<CallEntry> callList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + "dbtable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // The _id at index 0 is never read, so entries carry no row id. An empty table
                // skips this loop and returns an empty list.
                CallEntry callEntry = new CallEntry("","","","");
                callEntry.setName(cursor.getString(1));
                callEntry.setNumber(cursor.getString(2));
                callEntry.setImage(cursor.getString(3));
                callEntry.setVideo(cursor.getString(4));



                callList.add(callEntry);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return callList;
    }
}
