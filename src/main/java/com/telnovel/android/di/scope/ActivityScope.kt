package com.telnovel.android.di.scope

import java.lang.annotation.Documented
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

//当前Activity生命周期
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Scope
@Retention(RetentionPolicy.RUNTIME)
@Documented
annotation class ActivityScope
