/*
 * Reads and writes vehicle_location_log: insert takes any number of fixes, getAll returns them in
 * id order, and delete removes the row whose primary key matches.
 */
package com.dradaria.transportation.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.dradaria.transportation.database.entity.AttendanceEntity;

import java.util.List;

/**
 * The stored location fixes, oldest first.
 */
@Dao
public interface LocationDao {

    @Insert
    void insert(AttendanceEntity... fixes);

    @Query("SELECT * FROM vehicle_location_log ORDER BY id")
    List<AttendanceEntity> getAll();

    @Delete
    void delete(AttendanceEntity fix);
}
