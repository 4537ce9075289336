package app.chat.socket.room.dao;

/**
 * Room DAO of the topics' members table; no screen queries it yet.
 */
public interface TopicMemberDao {
}
