// Stands in for react-native-navigation's FabOptions: a floating action button's options and its actions.
package app.pay.view;

import java.util.ArrayList;
import params.BoolParam;
import params.ColourParam;
import params.TextParam;

public class FabOptions {
    public TextParam id = new TextParam();
    public BoolParam visible = new BoolParam();
    public ColourParam colorNormal = new ColourParam();
    public ColourParam colorPressed = new ColourParam();
    public ColourParam colorRipple = new ColourParam();
    public TextParam icon = new TextParam();
    public ColourParam iconColor = new ColourParam();
    public TextParam size = new TextParam();
    public TextParam alignHorizontally = new TextParam();
    public BoolParam hideOnScroll = new BoolParam();
    public ArrayList<FabOptions> actions = new ArrayList<>();
}
