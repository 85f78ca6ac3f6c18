/*
 * Holds a push notification's display text and an extra Custom payload for the call or room it
 * points to. Both classes are Serializable, so the whole object, Custom included, can be written
 * with Java serialization.
 */
package com.vallavan.hktk.videochat.model;

import java.io.Serializable;

/**
* @Description:系统推送通知数据
*/

public class NotificationInfo implements Serializable {
    public String t;
    //图标
    public String icon;
    //数据
    public String data;
    //描述
    public String body;
    //标题
    public String title;
    //附加数据
    public Custom custom;

    @Override
    public String toString() {
        // Prints only t, body, title and custom; icon and data are left out.
        return "NotificationInfo{" +
                "t=" + t +
                ", body='" + body + '\'' +
                ", title='" + title + '\'' +
                ", custom=" + custom +
                '}';
    }

    public static class Custom implements Serializable {
        public String vid;
        public String roomId;//房间id
        public String aid;//主播id
        public String head;//主播头像
        public String name;//主播姓名
        public String url;
        public String body;//内容
        public String title;//标题

        public int channel;//渠道

        public String cid;

        public int callType;//视频通话用

        @Override
        public String toString() {
            // Shows vid, aid, head, url and name only; roomId, body, title, channel, cid and
            // callType are not printed.
            return "Custom{" +
                    "vid='" + vid + '\'' +
                    ", aid='" + aid + '\'' +
                    ", head='" + head + '\'' +
                    ", url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
