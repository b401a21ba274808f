package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Wraps any value, including null, so a ViewModel store can hold it.
 */
public final class ValueViewModel extends ViewModel {
    public final Object value;

    public ValueViewModel(Object obj) {
        this.value = obj;
    }
}
