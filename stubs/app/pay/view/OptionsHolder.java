// Stands in for react-native-navigation's Options, reduced to the animations part.
package app.pay.view;

import navigation.AnimationsOptions;

public class OptionsHolder {
    public AnimationsOptions options = new AnimationsOptions();
}
