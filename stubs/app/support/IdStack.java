// Stands in for react-native-navigation's IdStack: children by id in push order.
package app.support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.view.controller.ViewController;

public class IdStack {
    public final ArrayList<String> ids = new ArrayList<>();
    public final Map<String, ViewController> children = new HashMap<>();

    public Object peek() {
        return ids.isEmpty() ? null : children.get(ids.get(ids.size() - 1));
    }
}
