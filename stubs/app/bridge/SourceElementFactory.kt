// Stands in for kotlin-reflect's RuntimeSourceElementFactory: the source element of a Java element.
package app.bridge

class SourceElementFactory {
    fun sourceOf(element: Any): Source = Source(element)

    /** Where a declaration comes from: its Java element. */
    class Source(@JvmField val element: Any)
}
