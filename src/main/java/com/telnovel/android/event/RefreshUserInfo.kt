package com.telnovel.android.event

/**
 * 类的作用：刷新用户信息
 */
class RefreshUserInfo
