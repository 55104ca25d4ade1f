/*
 * Wraps one SQLite connection to the universities table and turns its rows into
 * UniversityDataModel objects. The constructor already opens a writable database through DBHelper,
 * so the table exists before any other call. close() shuts it through the helper, and open() must
 * run again before further reads or writes. seedDatabase fills an empty table from the bundled
 * JSON asset via JSONHelper, inserting each model with createUniversity. getAllUniversities and
 * getTopTenUniversities both query with UniversitiesTable.ALL_COLUMNS and copy every column into a
 * fresh model by name, so their two row-mapping loops must be kept in step when a column is added.
 */
package com.mz47.iscurapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mz47.iscurapp.model.UniversityDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A data source needs to create and open a database connection. This class
 * handles those aspects.
 */
public class DataSource {
    /* Database fields */
    SQLiteOpenHelper mDbHelper;
    /**
     * Handle that every query and insert goes through; open() replaces it, and after close() it
     * cannot be used until open() runs again.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Kept for seedDatabase, which needs it to read the JSON asset through JSONHelper.
     */
    private Context mContext;

    /**
     * To modify the database, an instance of SQLiteOpenHelper is needed.
     *
     * @param context The given context to access the database.
     */
    public DataSource(Context context) {
        mContext = context;
        mDbHelper = new DBHelper(mContext);
        // Opening here makes a new DataSource usable at once; on first launch this call makes
        // DBHelper run onCreate and build the table, and on a version change onUpgrade drops and
        // recreates it.
        mDatabase = mDbHelper.getWritableDatabase();
    }

    /**
     * A database connection should be handled as a database resource. A call
     * like open() is needed to available database access, whereas
     * close() will free the database resource. This method will open
     * the database resource.
     */
    public void open() {
        // getWritableDatabase hands back the helper's connection if it is still open, or reopens
        // it after close(); the result replaces the earlier handle.
        mDatabase = mDbHelper.getWritableDatabase();
    }

    /**
     * A database connection should be handled as a database resource. A call
     * like open() is needed to available database access, whereas
     * close() will free the database resource. This method will close the
     * database resource.
     */
    public void close() {
        // Closing the helper also closes the database held in mDatabase, so queries or inserts
        // made before the next open() fail.
        mDbHelper.close();
    }

    /**
     * This method will create one database entry of an university.
     *
     * @param university the university.
     * @return the given university.
     */
    public UniversityDataModel createUniversity(UniversityDataModel university) {
        // toValues supplies the column-to-value map; its keys must match the UniversitiesTable
        // column names for the insert to store them.
        ContentValues values = university.toValues();

        // insert reports a failed row, such as one whose univId already exists as primary key, by
        // returning -1 rather than throwing; that result is not checked, so the same object is
        // returned whether or not a row was stored.
        mDatabase.insert(UniversitiesTable.TABLE_UNIVERSITIES, null, values);
        return university;
    }

    /**
     * This method will count the entries in University table.
     *
     * @return the amount of entries.
     */
    public long getUniversitiesCount() {
        // queryNumEntries runs a COUNT over the whole table with no filter.
        return DatabaseUtils.queryNumEntries(mDatabase,
                UniversitiesTable.TABLE_UNIVERSITIES);
    }

    /**
     * This method will seed the empty database with entries from the json file.
     */
    public void seedDatabase() {
        // Seeding only happens on an empty table, so calling this on every start does not
        // duplicate rows; after DBHelper.onUpgrade drops the table the count is 0 again and the
        // asset is loaded anew.
        if (getUniversitiesCount() == 0) {
            List<UniversityDataModel> universityDataModelList =
                    JSONHelper.importFromJSON(mContext);
            // importFromJSON yields null when reading the asset throws an IOException; nothing is
            // inserted then, the table stays empty, and the next call tries again.
            if (universityDataModelList == null) {
                return;
            }
            for (UniversityDataModel univ : universityDataModelList) {
                // Each insert is guarded on its own, so one failing model is logged and the loop
                // goes on with the rest.
                try {
                    createUniversity(univ);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method will fetch database entries based on selection criteria and
     * the specific order.
     *
     * @param typeGroup  Selects the cast group; null selects all entries.
     * @param sortColumn Specifies the ordering.
     * @param findText   Search all universities whose name contains the findText.
     * @return the database entries with given ordering and items.
     */
    public List<UniversityDataModel> getAllUniversities(String typeGroup,
                                                        String sortColumn,
                                                        String findText) {
        List<UniversityDataModel> universities = new ArrayList<UniversityDataModel>();

        // One of three query forms is chosen: a null typeGroup gives every row and ignores
        // findText, a typeGroup with null findText filters by cast, and both given filter by cast
        // and name. sortColumn is passed unchanged as ORDER BY, and null leaves the order to
        // SQLite.
        Cursor cursor;
        if (typeGroup == null) {
            cursor = mDatabase.query(UniversitiesTable.TABLE_UNIVERSITIES,
                    UniversitiesTable.ALL_COLUMNS, null, null, null, null, sortColumn);
        } else {
            if (findText == null) {
                String whereClause = UniversitiesTable.COLUMN_CAST_ID + "=?";
                // The cast id is bound as a string, matching the TEXT type of univCast, and
                // binding keeps the value out of the SQL text.
                String[] whereArgs = new String[]{typeGroup};
                cursor = mDatabase.query(UniversitiesTable.TABLE_UNIVERSITIES,
                        UniversitiesTable.ALL_COLUMNS, whereClause, whereArgs, null, null,
                        sortColumn);
            } else {
                String whereClause = UniversitiesTable.COLUMN_CAST_ID + "=? AND "
                        + UniversitiesTable.COLUMN_NAME + " LIKE ?";
                // Wrapping in % lets LIKE match the text anywhere in the name, e.g. findText
                // "Tech" becomes "%Tech%" and matches "Institute of Technology"; SQLite's LIKE
                // ignores ASCII case by default.
                String[] whereArgs = new String[]{typeGroup, "%" + findText
                        + "%"};

                cursor = mDatabase.query(UniversitiesTable.TABLE_UNIVERSITIES,
                        UniversitiesTable.ALL_COLUMNS, whereClause, whereArgs, null, null,
                        sortColumn);
            }
        }

        // The cursor starts before the first row, so an empty result skips the loop and an empty
        // list is returned, never null.
        while (cursor.moveToNext()) {
            UniversityDataModel universityDataModel = new UniversityDataModel();

            // Columns are looked up by name, so their order in ALL_COLUMNS does not matter, but
            // every name read here must be in ALL_COLUMNS or getColumnIndex returns -1.
            universityDataModel.setUnivId(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_ID)));
            universityDataModel.setUnivName(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_NAME)));
            universityDataModel.setUnivEName(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_ENAME)));
            universityDataModel.setUnivLogo(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_LOGO)));

            universityDataModel.setA(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_A)));
            universityDataModel.setaRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_A_RANK)));
            universityDataModel.setB(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_B)));
            universityDataModel.setbRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_B_RANK)));
            universityDataModel.setC(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_C)));
            universityDataModel.setcRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_C_RANK)));
            universityDataModel.setD(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_D)));
            universityDataModel.setdRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_D_RANK)));
            universityDataModel.setE(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_E)));
            universityDataModel.seteRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_E_RANK)));
            universityDataModel.setTotal(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_TOTAL)));
            universityDataModel.setTotalRank(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_TOTAL_RANK)));

            universityDataModel.setPhone(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_PHONE)));
            universityDataModel.seteMail(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_EMAIL)));
            universityDataModel.setAddress(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_ADDRESS)));
            universityDataModel.seteAddress(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_EADDRESS)));
            universityDataModel.setWebsite(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_WEBSITE)));
            universityDataModel.setLatitude(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_LATITUDE)));
            universityDataModel.setLongitude(cursor.getDouble(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_LONGITUDE)));
            universityDataModel.setPostalCode(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_POSTALCODE)));
            universityDataModel.setPostalOfficeBox(cursor.getString(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_POSTALOFFICEBOX)));

            // univCast is stored as TEXT but read with getInt, so SQLite converts the stored text
            // to an integer here.
            universityDataModel.setUnivCast(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_CAST_ID)));

            universityDataModel.setSortPosition(cursor.getInt(
                    cursor.getColumnIndex(UniversitiesTable.COLUMN_POSITION)));

            universities.add(universityDataModel);
        }

        // The cursor is closed only after all rows are copied, since the models hold values, not
        // the cursor.
        cursor.close();
        return universities;
    }

    /**
     * The most relevant rule for the top ten is the total rank. This method
     * will calculate the top ten of rank of every cast group.
     *
     * @return a list of top ten universities of each group cast.
     */
    public List<UniversityDataModel> getTopTenUniversities() {
        List<UniversityDataModel> universities = new ArrayList<UniversityDataModel>();

        // Cast ids 1 through 5 are queried one at a time, each ordered by totalRank ascending and
        // capped at 10 rows by the LIMIT argument. The list therefore holds at most 50 models,
        // grouped in ascending cast order; a cast with only 4 rows adds just those 4.
        for(int i = 1; i < 6; i++) {
            String whereClause = UniversitiesTable.COLUMN_CAST_ID + "=?";
            // The loop index becomes the text matched against the TEXT univCast column, e.g. 3
            // becomes "3".
            String[] whereArgs = new String[]{""+i};

            Cursor cursor = mDatabase.query(UniversitiesTable.TABLE_UNIVERSITIES,
                    UniversitiesTable.ALL_COLUMNS, whereClause, whereArgs, null, null,
                    UniversitiesTable.COLUMN_TOTAL_RANK, "10");

            // Same by-name column mapping as in getAllUniversities; a change to one loop needs the
            // same change in the other.
            while (cursor.moveToNext()) {
                UniversityDataModel universityDataModel = new UniversityDataModel();

                universityDataModel.setUnivId(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_ID)));
                universityDataModel.setUnivName(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_NAME)));
                universityDataModel.setUnivEName(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_ENAME)));
                universityDataModel.setUnivLogo(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_LOGO)));

                universityDataModel.setA(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_A)));
                universityDataModel.setaRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_A_RANK)));
                universityDataModel.setB(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_B)));
                universityDataModel.setbRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_B_RANK)));
                universityDataModel.setC(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_C)));
                universityDataModel.setcRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_C_RANK)));
                universityDataModel.setD(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_D)));
                universityDataModel.setdRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_D_RANK)));
                universityDataModel.setE(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_E)));
                universityDataModel.seteRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_E_RANK)));
                universityDataModel.setTotal(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_TOTAL)));
                universityDataModel.setTotalRank(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_TOTAL_RANK)));

                universityDataModel.setPhone(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_PHONE)));
                universityDataModel.seteMail(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_EMAIL)));
                universityDataModel.setAddress(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_ADDRESS)));
                universityDataModel.seteAddress(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_EADDRESS)));
                universityDataModel.setWebsite(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_WEBSITE)));
                universityDataModel.setLatitude(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_LATITUDE)));
                universityDataModel.setLongitude(cursor.getDouble(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_LONGITUDE)));
                universityDataModel.setPostalCode(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_POSTALCODE)));
                universityDataModel.setPostalOfficeBox(cursor.getString(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_POSTALOFFICEBOX)));

                universityDataModel.setUnivCast(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_CAST_ID)));

                universityDataModel.setSortPosition(cursor.getInt(
                        cursor.getColumnIndex(UniversitiesTable.COLUMN_POSITION)));

                universities.add(universityDataModel);
            }
            // Each cast's cursor is closed before the next iteration opens a new one.
            cursor.close();
        }
        return universities;
    }
}
