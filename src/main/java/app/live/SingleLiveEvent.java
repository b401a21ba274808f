/*
 * Every observer is wrapped in a MultiCallback that receives this event, so the wrapper can reach
 * the shared pending flag. setValue raises the flag before any delivery happens.
 */
package app.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch3.MultiCallback;

/** LiveData whose value is delivered once per set, to one observer. */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new MultiCallback(12, this, observer));
    }

    @Override
    public void setValue(T value) {
        // The flag must be set first, because super.setValue delivers the value to active
        // observers right away.
        pending.set(true);
        super.setValue(value);
    }
}
