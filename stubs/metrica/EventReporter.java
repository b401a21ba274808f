// Stands in for the analytics SDK's reporter: keeps the reported events and their attributes in order.
package metrica;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventReporter {
    public final List<String> names = new ArrayList<>();
    public final List<Map> attributes = new ArrayList<>();

    /**
     * The event is only recorded in these lists, never sent anywhere.
     */
    public void reportEvent(String name, Map attributes) {
        names.add(name);
        this.attributes.add(attributes);
    }
}
