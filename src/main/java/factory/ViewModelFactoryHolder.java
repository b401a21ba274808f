/*
 * Ignores the requested class and casts whatever creator builds, unchecked; creator runs on every
 * create call, while ViewModelProvider keeps the instance it gets back.
 */
package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/**
 * Builds every requested view model with one creator function.
 */
public final class ViewModelFactoryHolder implements ViewModelProvider.Factory {
    public final Function0 creator;

    public ViewModelFactoryHolder(Function0 creator) {
        this.creator = creator;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) this.creator.invoke();
    }
}
