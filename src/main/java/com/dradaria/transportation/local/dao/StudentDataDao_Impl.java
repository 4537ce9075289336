/*
 * Implements the empty StudentDataDao; it only keeps the RoomDatabase given to its constructor.
 */
package com.dradaria.transportation.local.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of StudentDataDao.
 */
public final class StudentDataDao_Impl implements StudentDataDao {
  private final RoomDatabase __db;

  public StudentDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
