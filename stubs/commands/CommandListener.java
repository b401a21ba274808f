// Stands in for react-native-navigation's CommandListener.
package commands;

public interface CommandListener {
    void onSuccess(String childId);

    void onError(String message);
}
