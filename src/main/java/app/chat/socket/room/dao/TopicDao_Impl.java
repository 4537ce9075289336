/*
 * Room's TopicDao implementation; it only keeps the RoomDatabase passed to its constructor.
 */
package app.chat.socket.room.dao;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of TopicDao.
 */
public final class TopicDao_Impl implements TopicDao {
  private final RoomDatabase __db;

  public TopicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
