/*
 * Ranking result for a gift contest, holding a list of ranked entries plus a separate self entry,
 * both of the nested GiftContestRankBean type. The outer class only stores and returns these
 * references through its getters and setters, with no copying or checks.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

public final class GiftContestRankResponse {

    /**
     * Both list and self start null, so callers must handle a response where either was never set.
     */
    private List<GiftContestRankBean> list;
    private GiftContestRankBean self;

    /**
     * One rank row with count, name, head, aid, rid, index and status; the string fields start as
     * "" and the ints at 0, so an unset row reads as empty rather than null.
     */
    public static final class GiftContestRankBean {
        private int count;
        private String name = "";
        private String head = "";
        private String aid = "";
        private int rid;
        private int index;
        private int status;

        public final String getAid() {
            return this.aid;
        }

        public final int getCount() {
            return this.count;
        }

        public final String getHead() {
            return this.head;
        }

        public final int getIndex() {
            return this.index;
        }

        public final String getName() {
            return this.name;
        }

        public final int getRid() {
            return this.rid;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setAid(String aid) {
            this.aid = aid;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setHead(String head) {
            this.head = head;
        }

        public final void setIndex(int index) {
            this.index = index;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRid(int rid) {
            this.rid = rid;
        }

        public final void setStatus(int status) {
            this.status = status;
        }
    }

    public final List<GiftContestRankBean> getList() {
        return this.list;
    }

    public final GiftContestRankBean getSelf() {
        return this.self;
    }

    public final void setList(List<GiftContestRankBean> list) {
        this.list = list;
    }

    public final void setSelf(GiftContestRankBean giftContestRankBean) {
        this.self = giftContestRankBean;
    }
}
