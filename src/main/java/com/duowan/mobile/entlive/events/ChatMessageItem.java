/*
 * Models one chat list entry as either text (nick, content, type, uid, self flag) or a custom View
 * with its LayoutParams. Each constructor fills one shape and sets the other to null or zero, so
 * getCustomView returns null for text entries and getNick returns null for view entries.
 */
package com.duowan.mobile.entlive.events;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

public final class ChatMessageItem {

    public static final int TYPE_NORMAL = 0;

    public static final int TYPE_CUSTOM = 1;

    
    private final String nick;

    private final String mContent;

    private final int mType;

    private final boolean isSelf;

    private final View mCustomView;

    private final LayoutParams customParams;
    
    private  final long mUid;
    /**
     * This field is not final and starts at TYPE_NORMAL. Only the constructor that takes msgType
     * changes it, and it is separate from mType, which the text constructors set.
     */
    private int msgType = TYPE_NORMAL;

  
    public ChatMessageItem(String nick,String content,int type,long uid,boolean self){
        this.nick = nick;
        this.mContent = content;
        this.mType = type;
        this.isSelf = self;
        this.mCustomView = null;
        this.customParams = null;
        this.mUid = uid;
    }
    
    /**
     * Stores uid as 0, so a later getmUid cannot tell this entry from one created with uid 0.
     */
    public ChatMessageItem(String nick,String content,int type,boolean self){
        this.nick = nick;
        this.mContent = content;
        this.mType = type;
        this.isSelf = self;
        this.mCustomView = null;
        this.customParams = null;
        this.mUid = 0;
    }

    public ChatMessageItem(View customView,LayoutParams params){
        
        this.nick = null;
        this.mContent = null;
        this.mType = TYPE_NORMAL;
        this.isSelf = false;
        this.mCustomView = (customView);
        this.customParams = (params);
        this.mUid = 0;
    }

    public ChatMessageItem(View customView,LayoutParams params,int msgType){
        // Delegating first assigns every final field; msgType can be set afterwards only because
        // it is not final.
        this(customView,params);
        this.msgType = msgType;
    }


    
    /**
     * 用户昵称
     * */
    public String getNick(){
        return nick;
    }

    /**
     * 聊天内容文字
     * */
    public String getContent(){
        return mContent;
    }

    /**
     * 消息类型
     * <p>{@link #TYPE_NORMAL} 正常消息</p>
     */
    public int getType(){
        return mType;
    }

    public boolean getIsSelf() {
        return this.isSelf;
    }

    public View getCustomView() {
        return this.mCustomView;
    }

    public LayoutParams getCustomParams(){
        return this.customParams;
    }

    public int getMsgType() {
        return msgType;
    }

    public long getmUid() {
        return mUid;
    }
}
