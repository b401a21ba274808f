// Stands in for react-native-navigation's Functions.Func1: work run with one argument.
package app.view;

public interface ViewCallback {
    void dispatch(Object arg);
}
