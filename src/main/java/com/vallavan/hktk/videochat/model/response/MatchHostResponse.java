/*
 * A matched host's aid, head, name, matchId, timestamp and rid, as read from JSON.
 */
package com.vallavan.hktk.videochat.model.response;

public class MatchHostResponse {
    public String aid;
    public String head;
    public String matchId;
    public String name;
    public int timestamp;
    public int rid;
}
