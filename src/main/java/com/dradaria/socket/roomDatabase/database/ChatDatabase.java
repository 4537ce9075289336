package com.dradaria.socket.roomDatabase.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.socket.dao.MessageDao;
import app.chat.socket.room.dao.TopicDao;
import app.chat.socket.room.dao.TopicMemberDao;

import com.dradaria.webserviceConstant.MyApplication;

/**
 * Room database for chat messages, topics and topic members.
 */
public abstract class ChatDatabase extends RoomDatabase
{
	
	/**
	 * Volatile together with the synchronized getter so every thread sees the fully built
	 * instance.
	 */
	private static volatile ChatDatabase instance = null;
	
	public abstract MessageDao messageDao();
	
	public abstract TopicDao topicDao();
	
	public abstract TopicMemberDao topicMemberDao();
	
	/**
	 * Builds the Room database stored in chatDatabase.db.
	 */
	private static ChatDatabase buildDatabase()
	{
		RoomDatabase.Builder<ChatDatabase> builder = Room.databaseBuilder(MyApplication.getContext(),
				ChatDatabase.class, "chatDatabase.db");
		// The chat screens query the DAOs directly, so queries may run on the main thread.
		builder.allowMainThreadQueries();
		return builder.build();
	}
	
	/**
	 * Returns the single shared instance of ChatDatabase, building it on first use.
	 *
	 * @return the shared database instance
	 */
	public synchronized static ChatDatabase getInstance()
	{
		if (instance == null)
		{
			instance = buildDatabase();
		}
		return instance;
	}
}
