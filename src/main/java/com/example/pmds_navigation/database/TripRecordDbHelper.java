/*
 * Stores trip records in one SQLite table and reads them back as a list, a total of carbon saved
 * and a trip count. The helper creates the table the first time the database is opened, and drops
 * and recreates it when the version number rises. Each data method opens its own handle with
 * getWritableDatabase or getReadableDatabase and closes it before returning, so calls do not share
 * an open connection. Each trip is one row, with its date stored as epoch milliseconds.
 * addTestRecords chains clearAllRecords and three saveTripRecord calls to reset the table to three
 * sample trips.
 */
package com.example.pmds_navigation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.pmds_navigation.model.TripRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TripRecordDbHelper extends SQLiteOpenHelper {
    // 数据库信息
    private static final String DATABASE_NAME = "trip_records.db";
    /**
     * Raising this value makes onUpgrade run, which drops the trips table, so every stored trip is
     * lost on upgrade.
     */
    private static final int DATABASE_VERSION = 1;

    // 表和列名
    public static final String TABLE_TRIPS = "trips";
    /**
     * Because the create statement uses AUTOINCREMENT, SQLite does not reuse the id of a deleted
     * row, so ids keep growing even after clearAllRecords.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_START_POINT = "start_point";
    public static final String COLUMN_END_POINT = "end_point";
    public static final String COLUMN_TRANSPORT_MODE = "transport_mode";
    public static final String COLUMN_DISTANCE = "distance";
    public static final String COLUMN_CARBON_SAVED = "carbon_saved";
    /**
     * Holds Date.getTime() milliseconds; getAllTripRecords sorts on this column, newest first.
     */
    public static final String COLUMN_TRIP_DATE = "trip_date";

    // 建表 SQL 语句
    private static final String TABLE_CREATE =
            "CREATE TABLE " + TABLE_TRIPS + " (" +
                    COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_START_POINT + " TEXT, " +
                    COLUMN_END_POINT + " TEXT, " +
                    COLUMN_TRANSPORT_MODE + " INTEGER, " +
                    COLUMN_DISTANCE + " REAL, " +
                    COLUMN_CARBON_SAVED + " REAL, " +
                    COLUMN_TRIP_DATE + " INTEGER" +
                    ")";

    public TripRecordDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // A failure here is logged and not rethrown to the framework.
            db.execSQL(TABLE_CREATE);
            Log.d("TripRecordDbHelper", "成功创建数据库表: " + TABLE_TRIPS);
        } catch (Exception e) {
            Log.e("TripRecordDbHelper", "创建数据库表失败: " + e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Dropping the table before onCreate discards all existing rows, so no data is carried
            // from the old version to the new one.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIPS);
            onCreate(db);
            Log.d("TripRecordDbHelper", "成功升级数据库从版本 " + oldVersion + " 到 " + newVersion);
        } catch (Exception e) {
            Log.e("TripRecordDbHelper", "升级数据库失败: " + e.getMessage(), e);
        }
    }

    // 保存行程记录
    public long saveTripRecord(TripRecord record) {
        // Returns the new row id, or -1 when insert reports failure or when anything in the try
        // block throws, such as reading the record's fields. The handle is closed in finally on
        // every path.
        SQLiteDatabase db = null;
        long id = -1;
        try {
            db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(COLUMN_START_POINT, record.getStartPoint());
            values.put(COLUMN_END_POINT, record.getEndPoint());
            values.put(COLUMN_TRANSPORT_MODE, record.getTransportMode());
            values.put(COLUMN_DISTANCE, record.getDistance());
            values.put(COLUMN_CARBON_SAVED, record.getCarbonSaved());
            // The date is stored as a long so getAllTripRecords can order by it and rebuild the
            // Date with new Date(millis).
            values.put(COLUMN_TRIP_DATE, record.getTripDate().getTime());

            Log.d("TripRecordDbHelper", "尝试保存行程记录: " + values);
            // SQLiteDatabase.insert reports a failed row with -1 instead of throwing, hence the
            // separate check below.
            id = db.insert(TABLE_TRIPS, null, values);
            Log.d("TripRecordDbHelper", "行程记录插入返回ID: " + id);

            if (id == -1) {
                Log.e("TripRecordDbHelper", "数据库插入失败，返回值为 -1");
            }
        } catch (Exception e) {
            Log.e("TripRecordDbHelper", "保存行程记录时出错: " + e.getMessage(), e);
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return id;
    }

    // 获取所有行程记录
    public List<TripRecord> getAllTripRecords() {
        // Rows come back newest trip first. The list is never null: it is empty when the table is
        // empty or the query fails, and if an exception occurs mid-loop, the records added before
        // it are still returned.
        List<TripRecord> tripRecords = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            String selectQuery = "SELECT * FROM " + TABLE_TRIPS + " ORDER BY " + COLUMN_TRIP_DATE + " DESC";
            Log.d("TripRecordDbHelper", "执行查询: " + selectQuery);

            db = this.getReadableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            Log.d("TripRecordDbHelper", "查询返回 " + cursor.getCount() + " 条记录");

            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a column missing from the result. All seven
                // indexes are checked below before any row is read, so a missing column yields an
                // empty list rather than half-filled records.
                int idColIndex = cursor.getColumnIndex(COLUMN_ID);
                int startPointColIndex = cursor.getColumnIndex(COLUMN_START_POINT);
                int endPointColIndex = cursor.getColumnIndex(COLUMN_END_POINT);
                int transportModeColIndex = cursor.getColumnIndex(COLUMN_TRANSPORT_MODE);
                int distanceColIndex = cursor.getColumnIndex(COLUMN_DISTANCE);
                int carbonSavedColIndex = cursor.getColumnIndex(COLUMN_CARBON_SAVED);
                int tripDateColIndex = cursor.getColumnIndex(COLUMN_TRIP_DATE);

                Log.d("TripRecordDbHelper", "列索引: ID=" + idColIndex + ", 起点=" + startPointColIndex
                        + ", 终点=" + endPointColIndex + ", 交通方式=" + transportModeColIndex
                        + ", 距离=" + distanceColIndex + ", 碳排放=" + carbonSavedColIndex
                        + ", 日期=" + tripDateColIndex);

                if (idColIndex != -1 && startPointColIndex != -1 && endPointColIndex != -1 &&
                        transportModeColIndex != -1 && distanceColIndex != -1 &&
                        carbonSavedColIndex != -1 && tripDateColIndex != -1) {

                    do {
                        TripRecord record = new TripRecord();
                        record.setId(cursor.getLong(idColIndex));
                        record.setStartPoint(cursor.getString(startPointColIndex));
                        record.setEndPoint(cursor.getString(endPointColIndex));
                        record.setTransportMode(cursor.getInt(transportModeColIndex));
                        record.setDistance(cursor.getDouble(distanceColIndex));
                        record.setCarbonSaved(cursor.getDouble(carbonSavedColIndex));
                        record.setTripDate(new Date(cursor.getLong(tripDateColIndex)));

                        tripRecords.add(record);
                        Log.d("TripRecordDbHelper", "加载记录: ID=" + record.getId() + ", 从="
                                + record.getStartPoint() + ", 到=" + record.getEndPoint());
                    } while (cursor.moveToNext());
                } else {
                    Log.e("TripRecordDbHelper", "某些列不存在，无法加载记录");
                }
            }
        } catch (Exception e) {
            Log.e("TripRecordDbHelper", "获取行程记录时出错: " + e.getMessage(), e);
        } finally {
            // Both cursor and handle are closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        Log.d("TripRecordDbHelper", "返回 " + tripRecords.size() + " 条记录");
        return tripRecords;
    }

    // 获取总碳减排量
    public double getTotalCarbonSaved() {
        // Sums carbon_saved over all rows in one aggregate query and reads the single result from
        // column 0. This method has no try/catch, so an exception from opening or querying reaches
        // the caller.
        double total = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT SUM(" + COLUMN_CARBON_SAVED + ") FROM " + TABLE_TRIPS;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            total = cursor.getDouble(0);
        }

        cursor.close();
        db.close();

        return total;
    }

    // 获取总行程数
    public int getTotalTrips() {
        // COUNT(*) always returns exactly one row, so the count is read from column 0. As in
        // getTotalCarbonSaved, exceptions are not caught here.
        int count = 0;
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT COUNT(*) FROM " + TABLE_TRIPS;
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        db.close();

        return count;
    }

    // 清空数据库中的所有记录
    public void clearAllRecords() {
        // A null where clause deletes every row but keeps the table and its schema.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TRIPS, null, null);
        db.close();
    }

    // 添加测试数据
    public void addTestRecords() {
        // Resets the table to exactly three sample trips dated two days ago, one day ago and now,
        // so getAllTripRecords lists record3, record2, record1. If clearAllRecords throws, the
        // exception is logged here and no records are added.
        try {
            // 先清空现有记录
            clearAllRecords();

            // 获取当前日期
            Date now = new Date();

            // 创建多条测试记录
            TripRecord record1 = new TripRecord();
            record1.setStartPoint("Home");
            record1.setEndPoint("Office");
            record1.setTransportMode(TripRecord.TRANSPORT_MODE_WALKING); // 步行
            record1.setDistance(1.5);
            record1.setCarbonSaved(0.28);
            // 2 * 24 * 60 * 60 * 1000 is 172,800,000 ms. It is computed in int arithmetic, well
            // below Integer.MAX_VALUE (2,147,483,647), and then subtracted from the long
            // timestamp. A span of 25 days or more would exceed the int range in this form.
            record1.setTripDate(new Date(now.getTime() - 2 * 24 * 60 * 60 * 1000)); // 2天前

            // Each saveTripRecord call opens and closes its own handle. The returned ids are used
            // only in the log line below.
            long id1 = saveTripRecord(record1);

            TripRecord record2 = new TripRecord();
            record2.setStartPoint("Office");
            record2.setEndPoint("Shopping Mall");
            record2.setTransportMode(TripRecord.TRANSPORT_MODE_PMD); // PMD
            record2.setDistance(3.2);
            record2.setCarbonSaved(0.55);
            record2.setTripDate(new Date(now.getTime() - 24 * 60 * 60 * 1000)); // 1天前

            long id2 = saveTripRecord(record2);

            TripRecord record3 = new TripRecord();
            record3.setStartPoint("Shopping Mall");
            record3.setEndPoint("Home");
            record3.setTransportMode(TripRecord.TRANSPORT_MODE_PUBLIC_TRANSPORT); // 公共交通
            record3.setDistance(5.8);
            record3.setCarbonSaved(0.83);
            record3.setTripDate(now); // 今天

            long id3 = saveTripRecord(record3);

            Log.d("TripRecordDbHelper", "添加了测试记录: 步行ID=" + id1 + ", PMD ID=" + id2 + ", 公共交通ID=" + id3);
        } catch (Exception e) {
            Log.e("TripRecordDbHelper", "添加测试记录时出错: " + e.getMessage(), e);
        }
    }
}
