/*
 * Lazy that fetches a value through a ValueViewModel stored on the given owner and caches it in
 * this object after the first lookup.
 */
package viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import app.activity.NullChecks;
import app.ui.adapter.CallbackAdapter;
import factory.ViewModelFactoryHolder;

public final class ViewModelLazy<T> implements Lazy<T> {
    public final Function0<T> factory;
    public T cachedValue;
    public final ViewModelStoreOwner owner;

    public ViewModelLazy(ViewModelStoreOwner storeOwner, Function0<T> factory) {
        NullChecks.checkNotNullParameter(storeOwner, "storeOwner");
        this.owner = storeOwner;
        this.factory = factory;
    }

    @Override
    public final T getValue() {
        // A null value is never cached, so each call repeats the store lookup and isInitialized
        // stays false.
        T value = this.cachedValue;
        if (value != null) {
            return value;
        }
        // The stored view model keeps the factory's value across configuration changes
        Function0 creator = new CallbackAdapter(this, 0);
        ViewModelFactoryHolder factoryHolder = new ViewModelFactoryHolder(creator);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.owner, factoryHolder);
        // The provider returns the ValueViewModel already in the owner's store when there is one,
        // and only otherwise asks the factory holder; the lookup is keyed by class alone.
        Object viewModel = viewModelProvider.get(ValueViewModel.class);
        this.cachedValue = ((ValueViewModel<T>) viewModel).value;
        return this.cachedValue;
    }

    @Override
    public final boolean isInitialized() {
        return this.cachedValue != null;
    }
}
