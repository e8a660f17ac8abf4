/*
 * Treatment record keyed by hospital; equals and copy ignore cover, feature, address and tel,
 * which are body fields.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

data class TreatmentModel(
        var hospital: String? = null
) : BmobObject() {
    var cover: BmobFile? = null
    var feature: String? = null
    var address: String? = null
    var tel: String? = null
}
