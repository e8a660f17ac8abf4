/*
 * Hides the soft keyboard of the window that the given view is attached to, passing that view's
 * window token to the input method service.
 */
package cn.boxfish.android.parent.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * 收起 view 所在窗口的软键盘
     */
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
