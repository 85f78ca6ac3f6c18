/*
 * Wraps the product list, which stays null when nothing assigns it.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

public class PremiumItemResponse {

    public List<PremiumItem> product;
}
