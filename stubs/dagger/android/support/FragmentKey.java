// Stand-in for dagger.android.support, whose served 2.16 is built for the old support Fragment only:
// the map key of the generated fragment modules, typed for androidx Fragment.
package dagger.android.support;

import androidx.fragment.app.Fragment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import dagger.MapKey;

@MapKey
@Target(ElementType.METHOD)
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
