/*
 * Ties MedicalKnowledgeFragment to a subcomponent that injects it, and adds that subcomponent's
 * builder to a multibound map of support-library fragment injector factories keyed by fragment
 * class.
 */
package com.telnovel.android.di.module;

import androidx.fragment.app.Fragment;

import com.telnovel.android.mvp.ui.fragment.MedicalKnowledgeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * <p>描述：MedicalKnowledgeFragment的依赖注入module</p>
 */
@Module(subcomponents = FragmentModule_ItemsMedicalKnowledgeFragment$app_release.MedicalKnowledgeFragmentSubcomponent.class)
public abstract class FragmentModule_ItemsMedicalKnowledgeFragment$app_release {
    private FragmentModule_ItemsMedicalKnowledgeFragment$app_release() {
    }

    @Binds
    @IntoMap
    @FragmentKey(MedicalKnowledgeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(MedicalKnowledgeFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface MedicalKnowledgeFragmentSubcomponent extends AndroidInjector<MedicalKnowledgeFragment> {
        /**
         * The empty Builder inherits seedInstance and build from AndroidInjector.Builder. The map
         * lookup returns it, it receives the fragment instance, and it then builds the
         * subcomponent that injects that fragment.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MedicalKnowledgeFragment> {
        }
    }
}
