/*
 * Ties WalletActivity to a Dagger subcomponent that injects it, and puts that subcomponent's
 * builder into a multibound map of activity injector factories keyed by activity class.
 */
package com.telnovel.android.di.module;

import android.app.Activity;

import com.telnovel.android.mvp.ui.activity.WalletActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

/**
 * <p>描述：WalletActivity中的依赖注入module</p>
 */
@Module(subcomponents = ActivityModule_BindWalletActivity.WalletActivitySubcomponent.class)
public abstract class ActivityModule_BindWalletActivity {
    /**
     * The private constructor stops the module from being instantiated outside the class; its
     * bindings come only from the abstract method and the annotations.
     */
    private ActivityModule_BindWalletActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(WalletActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(WalletActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface WalletActivitySubcomponent extends AndroidInjector<WalletActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WalletActivity> {
        }
    }
}
