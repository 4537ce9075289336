/*
 * Provides one lazily built Room database for student data and attendance, opened on the
 * application context under a fixed file name, with queries allowed on the main thread.
 */
package com.dradaria.transportation.roomDatabase.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dradaria.transportation.local.dao.AttendanceDao;
import com.dradaria.transportation.local.dao.StudentDataDao;
import com.dradaria.webserviceConstant.MyApplication;

public abstract class TransportationDatabase extends RoomDatabase {

    public abstract StudentDataDao studentDataDao();

    public abstract AttendanceDao attendanceDao();

    private static volatile TransportationDatabase instance = null;

    private static TransportationDatabase buildDatabase() {
        RoomDatabase.Builder<TransportationDatabase> builder = Room.databaseBuilder(
                MyApplication.getAppContext(),
                TransportationDatabase.class,
                "transportationDatabase.db"
        );

        builder.allowMainThreadQueries();

        return builder.build();
    }

    /**
     * Synchronized, so concurrent first calls build only one database; later calls return the
     * cached instance.
     */
    public static synchronized TransportationDatabase getInstance() {
        if (instance == null)
            instance = buildDatabase();
        return instance;
    }



}
