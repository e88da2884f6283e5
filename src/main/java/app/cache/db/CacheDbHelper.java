/*
 * Manages the SQLite schema of one photo table: onCreate builds the table with every current
 * column, and onUpgrade adds the columns an older file lacks by running ALTER statements in order.
 * The file name comes from a static suffix that setDbSuffix changes for all later getDbName calls.
 */
package app.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.photo.PhotoItem;

public class CacheDbHelper extends SQLiteOpenHelper {
    public final String tag = this.getClass().getSimpleName();

    /**
     * SQLiteOpenHelper calls onUpgrade on any existing file with a lower version, so each version
     * bump needs a new case there and the same column in CREATE_TABLE_SQL, keeping fresh and
     * upgraded schemas equal.
     */
    public static final int DATABASE_VERSION = 8;
    public static String dbSuffix = "";

    /**
     * Only new databases run this, so it must already hold every column that the ALTER statements
     * below add.
     */
    public static final String CREATE_TABLE_SQL = "create table if not exists "
            + PhotoItem.PHOTO_TAB_KEY + " ( "
            + PhotoItem.ID_KEY + "  INTEGER PRIMARY KEY , "
            + PhotoItem.IS_UPLOAD_KEY + " INTEGER , "
            + PhotoItem.HANDLE_OBJECT_KEY + " INTEGER ,"
            + PhotoItem.PHOTO_SIZE_KEY + " INTEGER ,"
            + PhotoItem.AAA_KEY + " TEXT,"
            + PhotoItem.BIG_LOCAL_PATH_KEY + " TEXT ,"
            + PhotoItem.BIG_SERVICE_PATH_KEY + " TEXT,"
            + PhotoItem.IS_BIG_UPLOAD_KEY + " INTEGER DEFAULT 0,"
            + PhotoItem.BIG_IMG_W_KEY + " INTEGER ,"
            + PhotoItem.BIG_IMG_THUMB_KEY + " TEXT ,"
            + PhotoItem.IS_FVGSDSDF_KEY + " INTEGER ,"
            + PhotoItem.BIG_IMG_H_KEY + " INTEGER ,"
            + PhotoItem.S_BIG_KEY + " INTEGER ,"
            + PhotoItem.GP_NM_KEY   + " TEXT ,"
            + PhotoItem.GP_ID_KEY   + " TEXT"
            + " )";

    /**
     * SQLite fails when adding a column that already exists, so each statement must run at most
     * once per database.
     */
    public static final String ADD_COLUMN_SQL_1 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.AAA_KEY + " TEXT";
    public static final String ADD_COLUMN_SQL_2 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.BIG_LOCAL_PATH_KEY + " TEXT  ";
    public static final String ADD_COLUMN_SQL_3 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.IS_BIG_UPLOAD_KEY + " INTEGER DEFAULT 0 ";
    public static final String ADD_COLUMN_SQL_4 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.BIG_SERVICE_PATH_KEY + " TEXT  ";
    public static final String ADD_COLUMN_SQL_5 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.BIG_IMG_W_KEY + " INTEGER  ";
    public static final String ADD_COLUMN_SQL_6 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.BIG_IMG_H_KEY + " INTEGER  ";
    public static final String ADD_COLUMN_SQL_7 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.BIG_IMG_THUMB_KEY + " TEXT  ";
    public static final String ADD_COLUMN_SQL_8 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.IS_FVGSDSDF_KEY + " INTEGER  ";
    public static final String ADD_COLUMN_SQL_9 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.GP_ID_KEY   + " TEXT  ";
    public static final String ADD_COLUMN_SQL_10 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.GP_NM_KEY   + " TEXT  ";
    public static final String ADD_COLUMN_SQL_11 = "alter table " + PhotoItem.PHOTO_TAB_KEY + " add " + PhotoItem.S_BIG_KEY  + " INTEGER  ";

	public static final String CREATE_INDEX_SQL = "create index if not exists "
			+ PhotoItem.PHOTO_TAB_KEY
			+ "_index on "
			+ PhotoItem.PHOTO_TAB_KEY
			+ " ( "
			+ PhotoItem.HANDLE_OBJECT_KEY
			+ " , "
			+ PhotoItem.PHOTO_SIZE_KEY
			+ "  )";

	public CacheDbHelper(Context context, String name) {
		// Passing null as the factory uses the default cursor factory.
		super(context, name, null, DATABASE_VERSION);
	}

    public static String getDbName() {
        // An empty suffix gives "cgm.db"; the suffix "_2" gives "cgm_2.db".
        return "cgm" + dbSuffix + ".db";
    }

    public static void setDbSuffix(String dbSuffix) {
        CacheDbHelper.dbSuffix = dbSuffix;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cases fall through so that every column added after oldVersion is applied.
		switch (oldVersion){
			// Starting at the old version's case, execution runs every later statement: oldVersion
			// 3 adds columns 7 through 11, while oldVersion 7 adds only column 11. An oldVersion
			// outside 1 to 7 matches no case and adds nothing.
			case 1:
				db.execSQL(ADD_COLUMN_SQL_1);
			case 2 :
                db.execSQL(ADD_COLUMN_SQL_2);
                db.execSQL(ADD_COLUMN_SQL_3);
                db.execSQL(ADD_COLUMN_SQL_4);
                db.execSQL(ADD_COLUMN_SQL_5);
                db.execSQL(ADD_COLUMN_SQL_6);
			case 3 :
                db.execSQL(ADD_COLUMN_SQL_7);
			// Case 4 has no statement of its own, so versions 4 and 5 both resume at column 8.
			case 4 :
			case 5 :
                db.execSQL(ADD_COLUMN_SQL_8);

            case 6:
                db.execSQL(ADD_COLUMN_SQL_9);
                db.execSQL(ADD_COLUMN_SQL_10);
			case 7:
				// Being last, this statement runs for every oldVersion from 1 to 7.
				db.execSQL(ADD_COLUMN_SQL_11);

		}
	}

}
