/*
 * Holds a list of UserListConfig entries and a currentId that starts at 0.
 */
package com.vallavan.hktk.videochat.model.response;

import java.util.List;

public class UserListConfigResponse {
    public int currentId = 0;
    public List<UserListConfig> list;
}
