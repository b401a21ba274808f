// Stands in for kotlin-reflect's CallableMemberDescriptor.Kind.
package descriptors;

public enum MemberKind {
    DECLARATION,
    FAKE_OVERRIDE,
    DELEGATION,
    SYNTHESIZED
}
