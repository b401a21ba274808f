// Stands in for react-native-navigation's Bool option: true, false or not set.
package app.option;

public final class VisibilityOption {
    public final Boolean value;

    public VisibilityOption(Boolean value) {
        this.value = value;
    }

    public boolean isHidden() {
        return value != null && !value;
    }

    public boolean isEnabled() {
        return value == null || value;
    }

    public boolean isTrue() {
        return value != null && value;
    }
}
