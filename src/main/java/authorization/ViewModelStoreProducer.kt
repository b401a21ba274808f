package authorization

/** The store producer of a screen's view model lazy. */
typealias ViewModelStoreProducer = ViewModelStoreSupplier
