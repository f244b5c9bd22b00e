/*
 * Plain bean for one message entry, holding content, title, type title, read state, message type
 * and an imCount counter, with one getter and setter per field and no logic.
 */
package com.solvemex.driver_common.DTO;

public class MsgCenterList {

    private String content;
    /**
     * Both id and textId are strings, unlike the long imCount, so callers compare them with equals
     * rather than ==.
     */
    private String id;
    private long imCount;
    private int msgType; //消息类型
    /**
     * Stored as a raw int; this class defines no mapping to read or unread.
     */
    private int readState;
    private String textId;
    private String title;
    private String typeTitle;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public long getImCount() {
        return imCount;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getReadState() {
        return readState;
    }

    public String getTextId() {
        return textId;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImCount(long imCount) {
        this.imCount = imCount;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }
}
