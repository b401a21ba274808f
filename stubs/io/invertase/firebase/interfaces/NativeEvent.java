// Stands in for react-native-firebase's NativeEvent: an event name and its body.
package io.invertase.firebase.interfaces;

public class NativeEvent {
    public final String name;
    public final Object body;

    public NativeEvent(String name, Object body) {
        this.name = name;
        this.body = body;
    }
}
