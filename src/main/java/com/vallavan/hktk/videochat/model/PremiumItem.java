/*
 * Describes one premium product offer; isChecked starts false on every new instance.
 */
package com.vallavan.hktk.videochat.model;

public class PremiumItem {

    public String productId;
    public int gold;
    public String pid;
    public int reward;
    public int days;

    public boolean isChecked = false;
}
