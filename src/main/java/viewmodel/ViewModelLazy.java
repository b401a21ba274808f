package viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import app.activity.NullChecks;
import factory.ViewModelFactoryHolder;

/**
 * Caches the value taken from the ValueViewModel stored on owner.
 */
public final class ViewModelLazy implements Lazy {
    public final Function0 factory;
    public Object cachedValue;
    public final ViewModelStoreOwner owner;

    public ViewModelLazy(ViewModelStoreOwner storeSource, Function0 factoryA) {
        NullChecks.checkNotNullParameter(storeSource, "storeOwner");
        this.owner = storeSource;
        this.factory = factoryA;
    }

    @Override
    public final Object getValue() {
        Object cachedValueA = this.cachedValue;
        // A null value counts as not loaded, so each call repeats the lookup until a non-null
        // value is cached.
        if (cachedValueA != null) {
            return cachedValueA;
        }
        // The stored view model keeps the factory's value across configuration changes
        Function0 creator = () -> new ValueViewModel(this.factory.invoke());
        ViewModelFactoryHolder factoryHolder = new ViewModelFactoryHolder(creator);
        e.c_2 viewModelProvider = new e.c_2(this.owner, factoryHolder);
        Class className = ValueViewModel.class;
        Object cachedValueB = viewModelProvider.q(className);
        // Only the wrapped value is cached, not the view model itself.
        this.cachedValue = ((ValueViewModel) cachedValueB).value;
        return this.cachedValue;
    }

    @Override
    public final boolean isInitialized() {
        // True only once a non-null value has been cached.
        return this.cachedValue != null;
    }
}
