/*
 * Describes a record with a summary plus cover, goodat, address, company and tel fields. All of
 * them are nullable and start as null.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

data class PreserveModel(
        var summary: String? = null
) : BmobObject() {
    var cover: BmobFile? = null
    var goodat: String? = null
    var address: String? = null
    var company: String? = null
    var tel: String? = null

    /**
     * Lists the body fields as well, because the generated data-class toString would only show
     * summary.
     */
    override fun toString(): String {
        return "PreserveModel(summary='$summary', cover=$cover, goodat=$goodat, address=$address, company=$company, tel=$tel)"
    }
}
