package app.chat.socket.room.dao;

/**
 * Room DAO of the topics table; no screen queries it yet.
 */
public interface TopicDao {
}
