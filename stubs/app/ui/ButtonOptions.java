// Stands in for react-native-navigation's ButtonOptions: one title-bar button's options.
package app.ui;

import params.BoolParam;
import params.ColourParam;
import params.TextParam;

public class ButtonOptions {
    public TextParam id = new TextParam();
    public TextParam text = new TextParam();
    public TextParam tag = new TextParam();
    public BoolParam allCaps = new BoolParam();
    public ColourParam color = new ColourParam();
}
