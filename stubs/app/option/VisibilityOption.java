// Stands in for react-native-navigation's Bool option under the name the stack code gives it: a
// BoolParam that is true, false or not set.
package app.option;

import params.BoolParam;

public final class VisibilityOption extends BoolParam {
    public VisibilityOption(Boolean value) {
        super(value);
    }

    public boolean isHidden() {
        return isFalse();
    }

    public boolean isEnabled() {
        return isTrueOrUndefined();
    }
}
