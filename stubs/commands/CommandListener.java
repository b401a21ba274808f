// Stands in for react-native-navigation's CommandListener; the stack code names the same listener
// TransitionRequest.
package commands;

public interface CommandListener extends app.stack.transition.TransitionRequest {
    void onSuccess(String childId);

    void onError(String message);
}
