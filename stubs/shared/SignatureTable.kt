// Stand-in for kotlin-reflect's SignatureEnhancementBuilder: the predefined signatures by key
// "owner.name(params)ret".
package shared

import signatures.PredefinedSignature

class SignatureTable {
    @JvmField
    val signatures = LinkedHashMap<String, PredefinedSignature>()
}
