/*
 * View model holding one fixed value so it survives in a ViewModelStore.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

public final class ValueViewModel<T> extends ViewModel {
    public final T value;

    public ValueViewModel(T value) {
        this.value = value;
    }
}
