/*
 * Gift data: a gold balance and a list of GiftSystemBean entries.
 */
package com.vallavan.hktk.videochat.model.response;

import com.vallavan.hktk.videochat.model.GiftSystemBean;

import java.util.List;

public class GiftSystemResponse {
    public int gold;
    public List<GiftSystemBean> list;

    /**
     * The list is added through string concatenation, so a null list prints as null and a filled
     * one prints with each bean's own toString.
     */
    @Override
    public String toString() {
        return "GiftSystem{" +
                ", gold=" + gold +
                ", list=" + list +
                '}';
    }
}
