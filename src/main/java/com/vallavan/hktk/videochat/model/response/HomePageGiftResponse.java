/*
 * Gson target whose list holds gift entries, each with an id, a name, an icon string and a number.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

public class HomePageGiftResponse {

    public List<HomePageGiftBean> list;

    public class HomePageGiftBean{
        public String gid;
        public String gname;
        public String gicon;
        public int number;
    }
}
