/*
 * The tag is reached through owner, then binding, then tagProvider.getTag, so it is read when
 * asked for rather than stored. All references are final.
 */
package toolbar;

/**
 * The presenter of a toolbar button: its binding gives the button's test id.
 */
public final class ToolbarOwner {
    public final Binding binding;

    public ToolbarOwner(Binding binding) {
        this.binding = binding;
    }

    public interface TagProvider {
        Object getTag();
    }

    public static final class Binding {
        public final TagProvider tagProvider;

        public Binding(TagProvider tagProvider) {
            this.tagProvider = tagProvider;
        }
    }
}
