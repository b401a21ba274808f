package androidx.lifecycle

/**
 * A LiveData whose value its owner sets.
 */
class b0_2<T> : MutableLiveData<T>()
