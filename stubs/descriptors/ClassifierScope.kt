// Stand-in for kotlin-reflect's MemberScope of a class: its nested classifiers by name.
package descriptors

import lookuplocation.LookupLocationKind
import names.SimpleName

class ClassifierScope(private val classifiers: Map<SimpleName, Any> = emptyMap()) {
    fun getContributedClassifier(name: SimpleName, location: LookupLocationKind): Any? = classifiers[name]
}
