// Stands in for react-native-navigation's Functions.FuncR1: a function of one argument.
package app.view;

public interface ViewCallbackExtra {
    Object createBottomTabsAnimator(Object arg);
}
