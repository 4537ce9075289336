/*
 * Declares queries and inserts for stored chat messages, all scoped by chat id: whole-chat lists,
 * offset/limit pages with an optional filter, single messages by id, and text lookups that also
 * take a status.
 */
package app.socket.dao;

import java.util.List;

import app.socket.chat.model.ChatMessage;

public interface MessageDao {
    List<ChatMessage> findMessagesByChat(String chatId);

    List<ChatMessage> findMessagesBetween(String chatId, String beforeId);

    List<ChatMessage> findMessagesPage(String chatId, int offset, int limit);

    List<ChatMessage> findMessagesPageFiltered(String chatId, int offset, int limit, String filter);

    ChatMessage findMessage(String chatId, String msgId);

    void insertMessages(ChatMessage... messages);
    void insertMessage(String id,String chatId,int status,String encryptedJson,String sender,String time);

    public String findMessageTextByType(String chatId, String msgId, int status);

    public String findMessageText(String chatId,String msgId,int status);
}
