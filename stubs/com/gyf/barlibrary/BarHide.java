// Stand-in for com.gyf.barlibrary (its library is not served): which system bar a screen hides.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
