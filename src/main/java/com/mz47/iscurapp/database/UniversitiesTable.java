/*
 * Names the Universities table and its columns, and builds from those names the CREATE and DROP
 * statements and the projection used by DataSource queries and DBHelper. Keeping the names in
 * constants lets the schema and the cursor lookups share one spelling.
 */
package com.mz47.iscurapp.database;

/**
 * The SQLite table structure definition for the UniversityDataModel model.
 */
public class UniversitiesTable {

    public static final String TABLE_UNIVERSITIES = "Universities";
    /**
     * univId is the TEXT primary key, so no two rows can share an id.
     */
    public static final String COLUMN_ID = "univId";
    public static final String COLUMN_NAME = "univName";
    public static final String COLUMN_ENAME = "univEName";
    public static final String COLUMN_LOGO = "univLogo";

    /**
     * Each score from a to e, and total, is a REAL column paired with an INTEGER rank column;
     * DataSource orders its top-ten query by totalRank.
     */
    public static final String COLUMN_A = "a";
    public static final String COLUMN_A_RANK = "aRank";
    public static final String COLUMN_B = "b";
    public static final String COLUMN_B_RANK = "bRank";
    public static final String COLUMN_C = "c";
    public static final String COLUMN_C_RANK = "cRank";
    public static final String COLUMN_D = "d";
    public static final String COLUMN_D_RANK = "dRank";
    public static final String COLUMN_E = "e";
    public static final String COLUMN_E_RANK = "eRank";
    public static final String COLUMN_TOTAL = "total";
    public static final String COLUMN_TOTAL_RANK = "totalRank";

    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_EMAIL = "eMail";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_EADDRESS = "eAddress";
    public static final String COLUMN_WEBSITE = "website";
    public static final String COLUMN_LATITUDE = "latitude";
    public static final String COLUMN_LONGITUDE = "longitude";
    public static final String COLUMN_POSTALCODE = "postalCode";
    public static final String COLUMN_POSTALOFFICEBOX = "postalOfficeBox";

    /**
     * univCast is declared TEXT, so DataSource binds cast ids as strings such as "1" when
     * filtering.
     */
    public static final String COLUMN_CAST_ID = "univCast";
    public static final String COLUMN_POSITION = "sortPosition";

    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_UNIVERSITIES
            + "(" +
            COLUMN_ID + " TEXT PRIMARY KEY," +
            COLUMN_NAME + " TEXT," +
            COLUMN_ENAME + " TEXT," +
            COLUMN_LOGO + " TEXT," +

            COLUMN_A + " REAL," +
            COLUMN_A_RANK + " INTEGER," +
            COLUMN_B + " REAL," +
            COLUMN_B_RANK + " INTEGER," +
            COLUMN_C + " REAL," +
            COLUMN_C_RANK + " INTEGER," +
            COLUMN_D + " REAL," +
            COLUMN_D_RANK + " INTEGER," +
            COLUMN_E + " REAL," +
            COLUMN_E_RANK + " INTEGER," +
            COLUMN_TOTAL + " REAL," +
            COLUMN_TOTAL_RANK + " INTEGER," +

            COLUMN_PHONE + " TEXT," +
            COLUMN_EMAIL + " TEXT," +
            COLUMN_ADDRESS + " TEXT," +
            COLUMN_EADDRESS + " TEXT," +
            COLUMN_WEBSITE + " TEXT," +
            COLUMN_LATITUDE + " REAL," +
            COLUMN_LONGITUDE + " REAL," +
            COLUMN_POSTALCODE + " TEXT," +
            COLUMN_POSTALOFFICEBOX + " TEXT," +

            COLUMN_CAST_ID + " TEXT," +
            COLUMN_POSITION + " INTEGER" +
            ");";

    /**
     * Projection passed to every DataSource query; a column added to SQL_CREATE but not here is
     * not returned, and getColumnIndex gives -1 for it.
     */
    public static final String[] ALL_COLUMNS = {
            COLUMN_ID, COLUMN_NAME, COLUMN_ENAME, COLUMN_LOGO,
            COLUMN_A, COLUMN_A_RANK, COLUMN_B, COLUMN_B_RANK, COLUMN_C,
            COLUMN_C_RANK, COLUMN_D, COLUMN_D_RANK, COLUMN_E, COLUMN_E_RANK,
            COLUMN_TOTAL, COLUMN_TOTAL_RANK,
            COLUMN_PHONE, COLUMN_EMAIL, COLUMN_ADDRESS, COLUMN_EADDRESS,
            COLUMN_WEBSITE, COLUMN_LATITUDE, COLUMN_LONGITUDE, COLUMN_POSTALCODE,
            COLUMN_POSTALOFFICEBOX,
            COLUMN_CAST_ID, COLUMN_POSITION
    };

    /**
     * DBHelper.onUpgrade runs this before onCreate, so a DB_VERSION change discards every stored
     * row and leaves seedDatabase to refill the table.
     */
    public static final String SQL_DELETE =
            "DROP TABLE " + TABLE_UNIVERSITIES;
}
