/*
 * Registers injection for DefaultFragment by declaring a subcomponent for DefaultFragment and
 * binding its builder into the fragment injector map under the DefaultFragment class key.
 */
package com.telnovel.android.di.module;

import androidx.fragment.app.Fragment;

import com.telnovel.framework.commdefault.DefaultFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * <p>描述：{@link DefaultFragment}的依赖注入module</p>
 */
@Module(subcomponents = FragmentModule_ItemsVideoMonitorFragment$app_release.DefaultFragmentSubcomponent.class)
public abstract class FragmentModule_ItemsVideoMonitorFragment$app_release {
    private FragmentModule_ItemsVideoMonitorFragment$app_release() {
    }

    /**
     * The map key is DefaultFragment.class, and lookups use a fragment's runtime class, so a
     * subclass of DefaultFragment would need its own key to get an injector.
     */
    @Binds
    @IntoMap
    @FragmentKey(DefaultFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(DefaultFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface DefaultFragmentSubcomponent extends AndroidInjector<DefaultFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DefaultFragment> {
        }
    }
}
