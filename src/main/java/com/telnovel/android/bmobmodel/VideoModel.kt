/*
 * Bmob record pairing a video file with a title; the no-argument constructor fills in placeholder
 * values.
 */
package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

data class VideoModel(var video: BmobFile? = null, var title: String? = null): BmobObject() {
    constructor(): this(BmobFile.createEmptyFile(), "title")
}
