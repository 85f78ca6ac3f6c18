/*
 * Carries one page of a list reply parsed by Gson; refresh is set after parsing, and
 * MatchedFragment.showList reads it to choose between replacing and appending.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list reply: the items and whether a further page exists (next_page, as in
 * UserListResponse). refresh is set on the client, not sent by the server: it tells observers
 * whether this page replaces the list (a refresh) or is appended to it.
 */
public class ListResponse<T> implements Serializable {
    /**
     * May be null when the reply has no list; showList appends only a non-null list.
     */
    public List<T> list;
    @SerializedName("next_page")
    public boolean hasMore;
    /**
     * transient keeps the flag out of both Gson parsing and Java serialization, so a freshly
     * parsed page always has refresh false until it is set.
     */
    public transient boolean refresh;

    public final List<T> getList() {
        return this.list;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
