package cn.boxfish.android.parent.di.scope

import javax.inject.Scope

//用户登录期间
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
