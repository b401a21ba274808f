// Stands in for react-native-navigation's CommandListener: the answer to a navigation command.
package app.stack.transition;

public interface TransitionRequest {
    void onSuccess(String childId);

    void onError(String message);
}
