// Stand-in for dagger.android.support, whose served 2.16 is built for the old support Fragment only:
// injects an androidx Fragment through its host activity, which implements HasSupportFragmentInjector.
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (!(activity instanceof HasSupportFragmentInjector)) {
            throw new IllegalArgumentException(fragment.getClass().getName() + " is not hosted by a fragment injector");
        }
        ((HasSupportFragmentInjector) activity).supportFragmentInjector().inject(fragment);
    }
}
