/*
 * Mutable event bundling the matched user's details and the match identifiers needed to start a
 * call.
 */
package unnamed;

/**
 * EventBus event: a match result asks to start a call with the matched user.
 */
public final class MatchRequestEvent {
    public String head;
    public String name;
    public String aid;
    public int rid;
    public long timestamp;
    public String matchId;
    public int matchCaller;

    /**
     * The constructor copies all seven values in parameter order; head, name, aid and matchId are
     * all Strings, so swapping two of them at a call site still compiles.
     */
    public MatchRequestEvent(String head, String name, String aid, int rid, long timestamp,
                             String matchId, int matchCaller) {
        this.head = head;
        this.name = name;
        this.aid = aid;
        this.rid = rid;
        this.timestamp = timestamp;
        this.matchId = matchId;
        this.matchCaller = matchCaller;
    }
}
