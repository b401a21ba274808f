// Stands in for kotlin-reflect's annotated declaration that carries a type (a member or a parameter).
package annotations;

public interface TypeContainer extends Annotated {
}
