// Stands in for kotlin-reflect's SignatureParts.PartEnhancementResult.
package enhancement

import types.KotlinType

class PartEnhancementResult(val type: KotlinType, val changed: Boolean, val hasFunctionType: Boolean)
