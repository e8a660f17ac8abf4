/*
 * Holds one nurse record stored through the Bmob SDK; title and cover must be supplied, while the
 * other text fields default to empty.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

data class NurseModel(
        var title: String,
        var cover: BmobFile,
        var feature: String = "",
        var goodat: String = "",
        var address: String = "",
        var company: String = "",
        var detail: String = "",
        var tel: String = ""
) : BmobObject()
