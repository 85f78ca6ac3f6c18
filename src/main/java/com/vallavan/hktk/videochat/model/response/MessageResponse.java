/*
 * Extends ListResponse typed to MessageListBean and adds two int fields, unread and calls.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.MessageListBean;

import unnamed.ListResponse;

public class MessageResponse extends ListResponse<MessageListBean> {
    public int unread;
    public int calls;
}
