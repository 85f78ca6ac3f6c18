/*
 * Gift definition combining display, price and download fields with UI selection state; deepCopy
 * builds a new instance from the current field values, and toString prints a subset for logging.
 */
package com.vallavan.hktk.videochat.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GiftSystemBean {
	@SerializedName(value = "name")
	public String name;
	public String gicon;
	public int rid;
	public int price;
	public String url;
	public int length;
	public String md5;
	public int position = 0;
	public List<Integer> sendNum;
	public int number;
	public int status;
	/**
	 * The three status constants are 0, 1 and 2; a new bean's status is 0, which equals
	 * STATUS_DOWNLOAD.
	 */
	public static final int STATUS_DOWNLOAD = 0;
	public static final int STATUS_ERROR = 1;
	public static final int STATUS_SUCCESS = 2;
	public int level = 0;
	public String tagImage;
	public boolean isSelectGift = false;
	public int minSendNumber = 1;

	/**
	 * 复制各字段到新对象（sendNum 列表共用同一引用）
	 */
	public GiftSystemBean deepCopy() {
		// All fifteen instance fields are carried over; ints, booleans and immutable Strings
		// cannot leak later changes between the two objects.
		GiftSystemBean shelvesProductBean = new GiftSystemBean();
		shelvesProductBean.gicon = this.gicon;
		shelvesProductBean.price = this.price;
		shelvesProductBean.rid = this.rid;
		shelvesProductBean.name = this.name;
		shelvesProductBean.url = this.url;
		shelvesProductBean.isSelectGift = this.isSelectGift;
		shelvesProductBean.md5 = this.md5;
		shelvesProductBean.level = this.level;
		shelvesProductBean.length = this.length;
		shelvesProductBean.status = this.status;
		shelvesProductBean.position = this.position;
		shelvesProductBean.sendNum = this.sendNum;
		shelvesProductBean.number = this.number;
		shelvesProductBean.tagImage = this.tagImage;
		shelvesProductBean.minSendNumber = this.minSendNumber;
		return shelvesProductBean;
	}

	/**
	 * name, length, sendNum, number, level, tagImage and minSendNumber are omitted from this text.
	 */
	@Override
	public String toString() {
		return "GiftSystemBean{" +
				"rid=" + rid +
				", price=" + price +
				", gicon='" + gicon + '\'' +
				", url='" + url + '\'' +
				", isSelectGift=" + isSelectGift +
				", md5='" + md5 + '\'' +
				", status=" + status +
				", position=" + position +
				'}';
	}
}
