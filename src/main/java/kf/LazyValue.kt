package kf

typealias LazyValue = Lazy<Any?>
