/*
 * Declares an empty service interface bound to UserScope.
 */
package com.telnovel.android.http

import cn.boxfish.android.parent.di.scope.UserScope

@UserScope
interface UserService {


}
