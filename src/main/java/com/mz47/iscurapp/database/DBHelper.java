package com.mz47.iscurapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class will create the database with the defined tables. Database
 * initialization can be started by constructor call.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_FILE_NAME = "iscur.db";
    /**
     * Raising this runs onUpgrade, which drops the table and all its rows; seedDatabase then
     * refills it from the asset file.
     */
    public static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_FILE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(UniversitiesTable.SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(UniversitiesTable.SQL_DELETE);
        onCreate(db);
    }
}
