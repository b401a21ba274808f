// Stands in for kotlin-reflect's NotFoundClasses.ClassRequest: a missing class and its type-parameter counts.
package app.reflect.descriptors

import app.reflect.names.ClassIdModel

data class ClassRequest(val classId: ClassIdModel, val typeParametersCount: List<Int>)
