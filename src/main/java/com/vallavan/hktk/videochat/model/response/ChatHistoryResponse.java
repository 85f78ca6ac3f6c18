/*
 * Chat history page: a ListResponse of ChatHistoryData rows, plus the peer's status,
 * virtual_online, rid, aid and the customer care flag.
 */
package com.vallavan.hktk.videochat.model.response;

import unnamed.ListResponse;

public class ChatHistoryResponse extends ListResponse<ChatHistoryData> {

    public int status;

    public int virtual_online;

    public int rid;

    public String aid;

    public int isCustomerCare; // 1=客服陪聊；0=非客服陪聊

    /**
     * True only for exactly 1; 0 or any other value gives false.
     */
    public boolean isCustomerCare() {
        return isCustomerCare == 1;
    }
}
