/*
 * Ties MedicalCareFragment to a subcomponent that injects it, and adds that subcomponent's builder
 * to a multibound map of support-library fragment injector factories keyed by fragment class.
 */
package com.telnovel.android.di.module;

import androidx.fragment.app.Fragment;

import com.telnovel.android.mvp.ui.fragment.MedicalCareFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * <p>描述：MedicalCareFragment的依赖注入module</p>
 */
@Module(subcomponents = FragmentModule_ItemsMedicalCareFragment$app_release.MedicalCareFragmentSubcomponent.class)
public abstract class FragmentModule_ItemsMedicalCareFragment$app_release {
    private FragmentModule_ItemsMedicalCareFragment$app_release() {
    }

    @Binds
    @IntoMap
    @FragmentKey(MedicalCareFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MedicalCareFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MedicalCareFragmentSubcomponent extends AndroidInjector<MedicalCareFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MedicalCareFragment> {
        }
    }
}
