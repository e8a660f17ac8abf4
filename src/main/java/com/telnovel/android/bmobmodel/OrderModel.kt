/*
 * Order record for a User that may be null; detail and amount are body fields, so equals and copy
 * ignore them.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import com.telnovel.android.model.User

data class OrderModel(
        var user: User?
) : BmobObject() {
    var detail: String? = ""
    var amount: String? = ""
}
