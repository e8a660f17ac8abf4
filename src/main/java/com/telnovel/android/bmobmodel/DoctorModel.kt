package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

/**
 * A doctor of the hospital the hospital pointer names.
 */
data class DoctorModel(
        var name: String? = null,
        var job: String? = null,
        var workTime: String? = null,
        var goodAt: String? = null,
        var avatar: BmobFile? = null,
        var hospital: TreatmentModel? = null
) : BmobObject()
