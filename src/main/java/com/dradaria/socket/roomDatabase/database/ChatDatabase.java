package com.dradaria.socket.roomDatabase.database;

import androidx.room.i_2;
import androidx.room.j_2;

import app.socket.dao.MessageDao;
import app.chat.socket.room.dao.TopicDao;
import app.chat.socket.room.dao.TopicMemberDao;

import com.dradaria.webserviceConstant.MyApplication;

/**
 * Room database for chat messages, topics and topic members.
 */
public abstract class ChatDatabase extends j_2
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
		j_2.a builder = i_2.a(MyApplication.getContext(),
				ChatDatabase.class, "chatDatabase.db");
		// This builder option is applied before building; its effect depends on the Room builder
		// method it maps to.
		builder.a();
		return (ChatDatabase) builder.b();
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
