// Stands in for react-native-navigation's CommandListener: the answer to a navigation command.
package commands;

public interface CommandListener {
    void onSuccess(String childId);

    void onError(String message);
}
