/*
 * Maps JSON rank history into daily and weekly top-one lists, either possibly null.
 */
package com.vallavan.hktk.videochat.model

import com.google.gson.annotations.SerializedName

data class RankHistoryResponse(
    @SerializedName("every_day_top1") val dailyRank: List<RankHistoryBean>?,
    @SerializedName("week_list_top1") val weeklyRank: List<RankHistoryBean>?
)
