/*
 * Mutable row with one public field per column. MessageDao_Impl binds the fields in column order
 * when inserting and fills every one of them from a cursor when reading.
 */
package app.socket.chat.model;

/**
 * A chat message as the message table (room_chat_msg_table) holds it.
 */
public class ChatMessage {
    /**
     * 0 means not yet stored: the entity insert turns it into NULL so that SQLite assigns the id.
     */
    public long id;
    public String messageId;
    public String topicId;
    public String senderId;
    public int messageType;
    public String message;
    public long messageTimeStamp;
    public int messageStatus;
    public String messageDate;
    public int messageDeletedBy;
    public String tempId;
    public String messageDateFromServer;
    public String senderName;
    public String from_un;
    public String to_un;
}
