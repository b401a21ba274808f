package androidx.lifecycle

typealias x0 = ViewModelStoreOwner
