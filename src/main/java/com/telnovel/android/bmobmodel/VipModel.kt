/*
 * Bmob record with nullable amount, commission and privateKey fields.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject

data class VipModel(var amount: Double? = null, var commission: Long? = null): BmobObject() {
    var privateKey: String? = null
}
