// Stand-in for dagger-android-support 2.16, which is built for the old support Fragment only: the same
// role typed for androidx Fragment. An activity (or fragment, or application) that injects the
// androidx fragments it hosts.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {

    AndroidInjector<Fragment> supportFragmentInjector();
}
