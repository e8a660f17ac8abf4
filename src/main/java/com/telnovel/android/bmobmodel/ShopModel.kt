/*
 * Shop record whose company field nests a PreserveModel. Every field defaults to null, so Kotlin
 * also generates a no-argument constructor.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

data class ShopModel(
        var name: String? = null,
        var cover: BmobFile? = null,
        var summary: String? = null,
        var goodat: String? = null,
        var price: String? = null,
        var company: PreserveModel? = null,
        var tel: String? = null
) : BmobObject()
