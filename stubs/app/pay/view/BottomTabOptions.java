// Stands in for react-native-navigation's BottomTabOptions.
package app.pay.view;

public class BottomTabOptions {
}
