package com.telnovel.android.bmobmodel

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobFile

/**
 * A banner image; belong names where it shows ("main" for the home page, else a company).
 */
data class Banner(var image: BmobFile = BmobFile.createEmptyFile(), var belong: String? = null) : BmobObject()
