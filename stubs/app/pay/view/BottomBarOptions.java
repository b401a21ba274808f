// Stands in for react-native-navigation's FabOptions.
package app.pay.view;

public class BottomBarOptions {
}
