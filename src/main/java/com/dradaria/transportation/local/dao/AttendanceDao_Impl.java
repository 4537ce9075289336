/*
 * Implements the empty AttendanceDao; it only keeps the RoomDatabase given to its constructor.
 */
package com.dradaria.transportation.local.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of AttendanceDao.
 */
public final class AttendanceDao_Impl implements AttendanceDao {
  private final RoomDatabase __db;

  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
