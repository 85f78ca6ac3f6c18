/*
 * Payment outcome: first-recharge flag, currency, prices, gold granted, and upgrade details.
 */
package com.vallavan.hktk.videochat.model

data class PayResult(
    val isFirstRecharge: Boolean,
    val currency: String,
    val price: String,
    val fbPrice: String,
    val gold: Int,
    var is_upgrade:Int=0,//是否升级
    var new_vip_level:Int=0//升级后会员等级
)
