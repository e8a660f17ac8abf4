// Stand-in for dagger.android.support, whose served 2.16 is built for the old support Fragment only:
// the same role typed for androidx Fragment. An activity that injects the androidx fragments it hosts.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {

    AndroidInjector<Fragment> supportFragmentInjector();
}
