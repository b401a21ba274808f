// Stands in for react-native-navigation's TopBarButtons.
package app.pay.view;

public class TopBarButtons {
    public BackButtonOptions back = new BackButtonOptions();
}
