/*
 * Stores past draws and saved plays in SQLite: a results table of draws, a results_temp table of
 * draw ids used during sync, and a plays table keyed by an auto-incremented id. insertResults
 * brings the stored draws in line with an incoming list inside one transaction. It adds draws not
 * yet stored, records every incoming id in results_temp, and then deletes draws whose id was not
 * recorded. The read methods open a readable database on each call and return an empty list or "0"
 * when it can't be opened. The upgrade flag set by onUpgrade makes onCreate rebuild the results
 * table and copy over the columns the old and new schemas share.
 */
package com.valrotia.fantasyfivegenerator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    private Context context;

    private static final String TAG = DatabaseHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "FANTASYFIVE.db";
    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, which runs
     * the copy-over path in onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    // Table names
    private static final String TABLE_RESULTS = "results";
    /**
     * Holds only result_id values; insertResults clears and refills it on each sync and keeps just
     * the draws whose id it lists.
     */
    private static final String TABLE_RESULTS_TEMP = "results_temp";
    private static final String TABLE_PLAYS = "plays";

    // Results table columns
    private static final String result_id = "result_id";
    /**
     * The plays table reuses these five column names for a play's numbers.
     */
    private static final String result_num_1 = "result_num_1";
    private static final String result_num_2 = "result_num_2";
    private static final String result_num_3 = "result_num_3";
    private static final String result_num_4 = "result_num_4";
    private static final String result_num_5 = "result_num_5";
    private static final String result_time = "result_time";

    // Plays columns
    private static final String plays_id = "id";

    // Used to move data from old db to new db
    private List<String> columnsResults;

    // Mark if an upgrade is running
    private boolean upgrade = false;


    /**
     * Opening is lazy, so the tables are not created until the first getReadableDatabase or
     * getWritableDatabase call triggers onCreate or onUpgrade.
     */
    DatabaseHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    /**
     * Runs on a fresh database and, through onUpgrade, on an existing one; each CREATE uses IF NOT
     * EXISTS so the same statements serve both cases.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        String createQuery;
        // The old column names are read before the rename, and the rename frees the name results
        // so the CREATE below builds a new table under it.
        if (upgrade) {
            // Create temporary results table
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULTS_TEMP + "(" + result_id + " INTEGER)");
            // Fetch old results columns
            columnsResults = GetColumns(db, TABLE_RESULTS);
            // Rename existing table to temp old data
            db.execSQL("ALTER TABLE " + TABLE_RESULTS + " RENAME TO TEMP_" + TABLE_RESULTS);
        }
        // Create results main table
        createQuery =
                "CREATE TABLE IF NOT EXISTS " + TABLE_RESULTS + "(" +
                        result_id       + " INTEGER, " +
                        result_num_1    + " TEXT, " +
                        result_num_2    + " TEXT, " +
                        result_num_3    + " TEXT, " +
                        result_num_4    + " TEXT, " +
                        result_num_5    + " DATETIME, " +
                        result_time     + " TEXT" +
                ")";
        // Column order matters because getResults reads rows by position, with index 0 for
        // result_id through index 6 for result_time.
        db.execSQL(createQuery);
        // Results temp table
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULTS_TEMP + "(" + result_id + " INTEGER)");
        // Plays table
        createQuery =
            "CREATE TABLE IF NOT EXISTS " + TABLE_PLAYS + "(" +
                plays_id        + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                result_num_1    + " TEXT, " +
                result_num_2    + " TEXT, " +
                result_num_3    + " TEXT, " +
                result_num_4    + " TEXT, " +
                result_num_5    + " TEXT" +
            ")";
        // The AUTOINCREMENT id is the value deletePlay matches and getPlays orders by.
        db.execSQL(createQuery);

        // Update if upgrading needed
        if (upgrade) {
            // Update results
            columnsResults.retainAll(GetColumns(db, TABLE_RESULTS));
            // After retainAll, only columns present in both the old and the new table remain, so
            // INSERT ... SELECT copies them by name; for example, old columns result_id and
            // result_time give cols "result_id,result_time", and the other new columns are left
            // NULL.
            String cols = join(columnsResults, ",");
            db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s FROM TEMP_%s", TABLE_RESULTS, cols, cols, TABLE_RESULTS));
            db.execSQL("DROP TABLE TEMP_" + TABLE_RESULTS);
        }
    }


    /**
     * Both version numbers are ignored, so every upgrade runs the same rebuild; the flag stays set
     * for the rest of this helper's life.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        upgrade = true;
        onCreate(db);
    }


    // EXTRACT RESULTS
    public ArrayList<Result> getResults(final Integer limit) {
        // Returns at most limit draws, ordered by result_time descending; because that column has
        // TEXT affinity, the order compares the stored strings.
        final ArrayList<Result> result = new ArrayList<>();
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor res = db.rawQuery("SELECT * FROM results ORDER BY result_time DESC LIMIT " + limit, null);
            while (res.moveToNext()) {
                // Reads columns by position in CREATE order; getInt on the TEXT number columns
                // depends on SQLite converting the stored text to an integer.
                result.add(new Result(res.getInt(0), res.getInt(1), res.getInt(2), res.getInt(3), res.getInt(4), res.getInt(5), res.getString(6)));
            }
            res.close();
        } catch (SQLiteCantOpenDatabaseException ex) {
            // Database not available, return what we have
        }
        return result;
    }


    /**
     * Returns the number of stored draws as text, for example "52" for 52 rows. count(*) with no
     * GROUP BY always yields one row, so moveToFirst always lands on a row; the method returns "0"
     * if the database can't be opened.
     */
    public String getAvailableWeeksCount() {
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor res = db.rawQuery("SELECT count(*) FROM results", null);
            res.moveToFirst();
            final Integer count = res.getInt(0);
            res.close();
            return String.valueOf(count);
        } catch (SQLiteCantOpenDatabaseException ex) {
            return "0";
        }
    }


    // PLAYS
    public ArrayList<Result> getPlays() {
        // Saved plays come back in id order; each Result carries the play id in the first slot and
        // null for the time, since plays has no time column.
        final ArrayList<Result> result = new ArrayList<>();
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            final Cursor res = db.rawQuery("SELECT * FROM " + TABLE_PLAYS + " ORDER BY id ASC ", null);
            while (res.moveToNext()) {
                result.add(new Result(res.getInt(0), res.getInt(1), res.getInt(2), res.getInt(3), res.getInt(4), res.getInt(5), null));
            }
            res.close();
        } catch (SQLiteCantOpenDatabaseException ex) {
            // Database not available, return what we have
        }
        return result;
    }


    /**
     * Inserts each play as its own row with no explicit transaction, so AUTOINCREMENT assigns each
     * id; an empty list writes nothing, and unlike deletePlay this method leaves the database
     * open.
     */
    public void insertPlays(final ArrayList<Play> plays) {
        final SQLiteDatabase db = this.getWritableDatabase();
        for (Play p : plays) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put(result_num_1, p.getPrimary_1());
            contentValues.put(result_num_2, p.getPrimary_2());
            contentValues.put(result_num_3, p.getPrimary_3());
            contentValues.put(result_num_4, p.getPrimary_4());
            contentValues.put(result_num_5, p.getPrimary_5());
            db.insert(TABLE_PLAYS,null, contentValues);
        }
    }


    /**
     * The id is passed as a bound argument rather than built into the SQL, and the database is
     * closed afterwards; the method returns true whether or not a row matched.
     */
    public boolean deletePlay(final String id) {
        final SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_PLAYS + " WHERE id = ?", new String[]{id});
        db.close();
        return true;
    }


    /**
     * Returns draws in which the play hits at least four of the five numbers, best first. An
     * SQLiteException, such as one from a non-numeric play number, is logged, and the method
     * returns the list as gathered up to that point.
     */
    public ArrayList<NumberResult> getClosestResultsForNumbers(final Play p) {
        final ArrayList<NumberResult> result = new ArrayList<>();
        try {
            final SQLiteDatabase db = this.getReadableDatabase();
            // Each LEFT JOIN matches the row itself only when that column's number is among the
            // play's five, so the summed counts give how many of the drawn numbers the play hits.
            // Example: draw 3,8,12,20,31 against play 1,3,12,20,33 hits 3. The play's numbers are
            // concatenated into the SQL, so they must be numeric. A draw has no additional number,
            // so secondary is always 0.
            final String query =
            "SELECT * " +
            "FROM (" +
                    "SELECT r.result_id," +
                        "count(rn1.result_id) + count(rn2.result_id) + count(rn3.result_id) + count(rn4.result_id) + count(rn5.result_id) AS \"total\", " +
                        "count(rn1.result_id) + count(rn2.result_id) + count(rn3.result_id) + count(rn4.result_id) + count(rn5.result_id) AS \"primary\", " +
                        "0 AS \"secondary\", " +
                        "r.result_time " +
                        "FROM results AS r " +
                        "LEFT JOIN results AS rn1 ON r.result_id = rn1.result_id AND rn1.result_num_1 IN (" + p.getPrimary_1() + ", " + p.getPrimary_2() + ", " + p.getPrimary_3() + ", " + p.getPrimary_4() + ", " + p.getPrimary_5() + ") " +
                        "LEFT JOIN results AS rn2 ON r.result_id = rn2.result_id AND rn2.result_num_2 IN (" + p.getPrimary_1() + ", " + p.getPrimary_2() + ", " + p.getPrimary_3() + ", " + p.getPrimary_4() + ", " + p.getPrimary_5() + ") " +
                        "LEFT JOIN results AS rn3 ON r.result_id = rn3.result_id AND rn3.result_num_3 IN (" + p.getPrimary_1() + ", " + p.getPrimary_2() + ", " + p.getPrimary_3() + ", " + p.getPrimary_4() + ", " + p.getPrimary_5() + ") " +
                        "LEFT JOIN results AS rn4 ON r.result_id = rn4.result_id AND rn4.result_num_4 IN (" + p.getPrimary_1() + ", " + p.getPrimary_2() + ", " + p.getPrimary_3() + ", " + p.getPrimary_4() + ", " + p.getPrimary_5() + ") " +
                        "LEFT JOIN results AS rn5 ON r.result_id = rn5.result_id AND rn5.result_num_5 IN (" + p.getPrimary_1() + ", " + p.getPrimary_2() + ", " + p.getPrimary_3() + ", " + p.getPrimary_4() + ", " + p.getPrimary_5() + ") " +
                        "GROUP BY r.result_id " +
                        "ORDER BY total DESC " +
            ")" +
            "WHERE total > 3 ";
            final Cursor res = db.rawQuery(query, null);
            res.moveToFirst();
            if (res.getCount() > 0) {
                // Walks exactly getCount rows starting from the first and reads the five columns
                // as strings in query order: result_id, total, primary, secondary, result_time.
                for (int i = 0; i < res.getCount(); i++) {
                    result.add(new NumberResult(res.getString(0), res.getString(1), res.getString(2), res.getString(3), res.getString(4)));
                    res.moveToNext();
                }
            }
            res.close();
        } catch (SQLiteException ex) {
            Log.e(TAG, ex.toString());
        }
        return result;
    }


    /**
     * Starts a transaction on the writable database; callers must finish with
     * closeDBWithSetSuccessfulTransactions, which ends the transaction and closes the connection.
     */
    @SuppressWarnings("SameReturnValue")
    private SQLiteDatabase getDBObjectWithBeginTransaction() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        return db;
    }


    // INSERT AND DELETE TRANSACTIONS
    void insertResults(final ArrayList<Result> results) {

        // Create db object and begin transaction
        final SQLiteDatabase db = getDBObjectWithBeginTransaction();

        // Empty whole table
        Log.i(TAG, "Deleting all temp data from results_temp table");
        // Clearing results_temp first means the cleanup at the end keeps only ids from this batch.
        db.execSQL("DELETE FROM " + TABLE_RESULTS_TEMP);

        // Loop all items
        Cursor res;
        ContentValues contentValues;
        Log.i(TAG, "Starting inserting rows on results and for cleaned results_temp table");
        // Example: with stored draws 1, 2 and 3 and incoming draws 2, 3 and 4, this loop inserts 4
        // and records 2, 3 and 4, and the final DELETE then removes 1.
        for (int x = 0; x < results.size(); x++) {

            // Check if we already have this result in db
            res = db.rawQuery("SELECT count(*) FROM results WHERE result_id = " + results.get(x).getResultId() + " AND result_time = ?", new String[]{String.valueOf(results.get(x).getResultTime())});
            // A draw counts as already stored only when both its id and its time match; the time
            // is bound as a string while the id is written into the SQL.
            res.moveToFirst();

            // No data exists, create new
            if(res.getInt(0) == 0){
                contentValues = new ContentValues();
                contentValues.put(result_id, results.get(x).getResultId());
                contentValues.put(result_num_1, results.get(x).getResultNumber1());
                contentValues.put(result_num_2, results.get(x).getResultNumber2());
                contentValues.put(result_num_3, results.get(x).getResultNumber3());
                contentValues.put(result_num_4, results.get(x).getResultNumber4());
                contentValues.put(result_num_5, results.get(x).getResultNumber5());
                contentValues.put(result_time, results.get(x).getResultTime());
                db.insert(TABLE_RESULTS,null, contentValues);

                Log.i(TAG, contentValues.toString());

            }

            // Save this id on to the temp table for clean up
            contentValues = new ContentValues();
            // Every incoming id is recorded, new or already stored, so existing draws survive the
            // cleanup delete.
            contentValues.put(result_id, results.get(x).getResultId());
            db.insert(TABLE_RESULTS_TEMP,null, contentValues);

        }

        // Delete items on results table that is not in the temp table
        Log.i(TAG, "Running results cleaning for results");
        // An empty incoming list leaves results_temp empty, so this statement deletes every stored
        // draw.
        db.execSQL("DELETE FROM " + TABLE_RESULTS + " WHERE result_id NOT IN (SELECT result_id FROM " + TABLE_RESULTS_TEMP + ")");

        // Set transaction as successful, also close connection
        closeDBWithSetSuccessfulTransactions(db);
    }


    /**
     * setTransactionSuccessful followed by endTransaction commits the batch's inserts and deletes;
     * endTransaction sits in finally so the transaction ends even if marking it fails, and the
     * database is closed after that.
     */
    private void closeDBWithSetSuccessfulTransactions(SQLiteDatabase db) {
        // Set transaction as successful and end it
        try {
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Close the db
        db.close();
    }


    // EXTRACT TABLE COLUMNS
    private static List<String> GetColumns(final SQLiteDatabase db, final String tableName) {
        // Takes the column names from the cursor of a LIMIT 1 query, so the method also works on
        // an empty table; it returns null if the query throws.
        List<String> ar = null;
        Cursor c = null;
        try {
            c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
            if (c != null) {
                // Wrapping the names in an ArrayList gives onCreate a resizable list that
                // retainAll can modify.
                ar = new ArrayList<>(Arrays.asList(c.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return ar;
    }


    /**
     * Puts seg between items and nowhere else; for example, [a, b, c] joined with "," gives
     * "a,b,c".
     */
    private static String join(final List<String> r, final String seg) {
        final StringBuilder buf = new StringBuilder();
        final int l = r.size();
        for (int x = 0; x < l; x++) {
            if (x != 0) {
                buf.append(seg);
            }
            buf.append(r.get(x));
        }
        return buf.toString();
    }

}
