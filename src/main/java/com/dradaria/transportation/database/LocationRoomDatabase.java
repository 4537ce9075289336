package com.dradaria.transportation.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dradaria.transportation.database.entity.AttendanceEntity;
import com.dradaria.webserviceConstant.MyApplication;

/**
 * The vehicle's location fixes waiting to be uploaded (locationDatabase.db).
 */
@Database(entities = {AttendanceEntity.class}, version = 1, exportSchema = false)
public abstract class LocationRoomDatabase extends RoomDatabase {

    private static volatile LocationRoomDatabase instance;

    public abstract LocationDao locationDao();

    /** The location service stores each fix on the main thread, as it arrives. */
    public static synchronized LocationRoomDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(MyApplication.getAppContext(), LocationRoomDatabase.class, "locationDatabase.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }
}
