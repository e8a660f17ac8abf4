/*
 * Pairs an Int resId with a title; unlike the other models here it does not extend BmobObject.
 */
package com.telnovel.android.bmobmodel

data class RightsModel(
        var resId: Int,
        var title: String
)
