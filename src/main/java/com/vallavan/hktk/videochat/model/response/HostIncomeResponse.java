/*
 * Carries host income data parsed from JSON: weekly and daily activity lists, plus a list of big
 * gifts. On first use, getWeek and getDay turn the raw Detail lists into IncomeItem lists and
 * cache the results in two private fields.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.GiftSystemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HostIncomeResponse implements Serializable {
    public String time;
    public List<Detail> week_list_res;
    public List<Detail> day_list_res;
    public ArrayList<GiftSystemBean> big_gift_list;

    public class Detail implements Serializable {
        public int act_type;
        public String act_title;
        public int total;
        public int target;
        public int process;
        public int action;
    }

    /**
     * Caches filled by getWeek and getDay; each stays null until its first conversion from a
     * non-empty source.
     */
    private ArrayList<IncomeItem> incomeItemsWeek;
    private ArrayList<IncomeItem> incomeItemsDay;

    /**
     * Converts week_list_res only once, copying act_title to title and total to gold, and copying
     * process and target as they are; act_type and action are dropped, and type and icon stay
     * unset. For example, two Details give a list of two items. A null or empty source returns
     * null without caching, so a later call tries again; once the list is cached, later edits to
     * week_list_res are not seen.
     */
    public List<IncomeItem> getWeek() {
        if (incomeItemsWeek != null) return incomeItemsWeek;
        if (week_list_res == null || week_list_res.isEmpty()) return incomeItemsWeek;
        incomeItemsWeek = new ArrayList<>(week_list_res.size());
        for (Detail detail : week_list_res) {
            IncomeItem item = new IncomeItem();
            item.title = detail.act_title;
            item.gold = detail.total;
            item.process = detail.process;
            item.target = detail.target;
            incomeItemsWeek.add(item);
        }
        return incomeItemsWeek;
    }

    /**
     * Same conversion and caching as getWeek, applied to day_list_res with its own cache.
     */
    public List<IncomeItem> getDay() {
        if (incomeItemsDay != null) return incomeItemsDay;
        if (day_list_res == null || day_list_res.isEmpty()) return incomeItemsDay;
        incomeItemsDay = new ArrayList<>(day_list_res.size());
        for (Detail detail : day_list_res) {
            IncomeItem item = new IncomeItem();
            item.title = detail.act_title;
            item.gold = detail.total;
            item.process = detail.process;
            item.target = detail.target;
            incomeItemsDay.add(item);
        }
        return incomeItemsDay;
    }


    public static class IncomeItem implements Serializable {
        public String title;
        public int type;
        public String icon;
        public int gold;
        public int target;
        public int process;
    }
}
