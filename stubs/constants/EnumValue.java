// Stands in for kotlin-reflect's EnumValue: an enum entry given as an annotation argument.
package constants;

import names.Name;

public class EnumValue {
    private final Name enumEntryName;

    public EnumValue(Name enumEntryName) {
        this.enumEntryName = enumEntryName;
    }

    public Name getEnumEntryName() {
        return enumEntryName;
    }
}
