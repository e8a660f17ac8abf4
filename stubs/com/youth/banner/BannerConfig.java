// Stand-in for the unserved com.youth.banner library, written from the app's calls:
// the style and indicator-position constants Banner takes.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
