// Stands in for react-native-navigation's shared-element and element-transition option lists.
package app.options;

import java.util.ArrayList;
import java.util.List;

public class ElementList {
    public final List<Object> items = new ArrayList<>();

    public boolean hasValue() {
        return !items.isEmpty();
    }
}
