/*
 * Keeps pending hostel scans in a single table of the hostelAttendance.db file, version 1, through
 * one shared SQLiteOpenHelper obtained from getInstance. insert appends one row per
 * HostelAttendanceRecord. getRecords returns one user's rows oldest first, and deleteRecords
 * removes a given number of that user's oldest rows. A caller that deletes the same count it read
 * removes exactly those rows, because later inserts get higher ids.
 */
package app.core.hostel.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradaria.webserviceConstant.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.core.hostel.db.entity.HostelAttendanceRecord;

/**
 * The hostel scans waiting to be synced, in a local table, by the scanning user's ids.
 */
public class HostelAttendanceDao extends SQLiteOpenHelper {

    private static final String TABLE = "hostel_attendance";
    /**
     * Created lazily on the first getInstance call. The synchronized method makes sure concurrent
     * first calls build only one helper.
     */
    private static HostelAttendanceDao instance;

    private HostelAttendanceDao() {
        // The database file opens lazily, on the first getWritableDatabase or getReadableDatabase
        // call.
        super(MyApplication.getAppContext(), "hostelAttendance.db", null, 1);
    }

    public static synchronized HostelAttendanceDao getInstance() {
        if (instance == null) instance = new HostelAttendanceDao();
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing ids after deletes, so ordering by id always
        // gives insertion order.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, institute_id TEXT, institute_user_id TEXT,"
                + " unique_id TEXT, punch_time TEXT, in_out TEXT)");
    }

    /**
     * Never called while the version passed to super stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(HostelAttendanceRecord record) {
        ContentValues values = new ContentValues();
        values.put("institute_id", record.getInstituteId());
        values.put("institute_user_id", record.getInstituteUserId());
        values.put("unique_id", record.getUniqueId());
        values.put("punch_time", record.getPunchTime());
        values.put("in_out", record.getInOut());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<HostelAttendanceRecord> getRecords(String instituteId, String instituteUserId) {
        List<HostelAttendanceRecord> records = new ArrayList<>();
        // The cursor is closed by try-with-resources. Ordering by id returns the oldest scan
        // first, the same order that deleteRecords deletes in.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "institute_id = ? AND institute_user_id = ?",
                new String[]{instituteId, instituteUserId}, null, null, "id")) {
            while (cursor.moveToNext()) {
                HostelAttendanceRecord record = new HostelAttendanceRecord();
                record.setInstituteId(cursor.getString(cursor.getColumnIndexOrThrow("institute_id")));
                record.setInstituteUserId(cursor.getString(cursor.getColumnIndexOrThrow("institute_user_id")));
                record.setUniqueId(cursor.getString(cursor.getColumnIndexOrThrow("unique_id")));
                record.setPunchTime(cursor.getString(cursor.getColumnIndexOrThrow("punch_time")));
                record.setInOut(cursor.getString(cursor.getColumnIndexOrThrow("in_out")));
                records.add(record);
            }
        }
        return records;
    }

    /** Deletes the user's oldest count records: those that were synced, not scans saved since. */
    public void deleteRecords(String instituteId, String instituteUserId, int count) {
        // For example, with rows 1 to 5 for the user and a count of 3, rows 1, 2 and 3 go. A count
        // of 0 deletes nothing, while a negative LIMIT means no limit in SQLite, so every one of
        // the user's rows is deleted.
        getWritableDatabase().delete(TABLE, "id IN (SELECT id FROM " + TABLE + " WHERE institute_id = ? AND institute_user_id = ? ORDER BY id LIMIT ?)",
                new String[]{instituteId, instituteUserId, String.valueOf(count)});
    }
}
