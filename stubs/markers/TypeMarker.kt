// Stands in for kotlin-reflect's KotlinTypeMarker: any type the type checker handles.
package markers

interface TypeMarker
