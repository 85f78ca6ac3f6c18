/*
 * Pairs an integer type code with a list of strings.
 */
package com.vallavan.hktk.videochat.model.response

data class DeleteMsgResponse(
    val type:Int,
    val listOf: List<String>
)
