/*
 * Abstract base for models that exposes the application context and shared result codes, plus a
 * default page size of 20.
 */
package com.telnovel.android.model;

import android.content.Context;

import com.telnovel.android.App;

public abstract class BaseModel {
    public static int CODE_NOT_EQUAL = 1001;
    public int CODE_NULL = 1000;

    public static final int DEFAULT_LIMIT=20;

    public Context getContext() {
        return App.Companion.getInstance().getApplicationContext();
    }

}
