// Stands in for react-native-navigation's Options: the option groups of a screen.
package app.pay.view;

import app.optionset.OptionSet;
import app.pay.ColorAndSizeOptions;

public class ViewOptions {
    public BottomTabsOptions bottomTabs = new BottomTabsOptions();
    public BottomTabOptions bottomTab = new BottomTabOptions();
    public TransitionOptions transition = new TransitionOptions();
    public TopBarOptions topBar = new TopBarOptions();
    public FabOptions fab = new FabOptions();
    public OptionSet topTab = new OptionSet(6);
    public ColorAndSizeOptions topTabs = new ColorAndSizeOptions(9, 0);

    /**
     * The copy shares each group with this one; react-native-navigation's copy builds fresh
     * groups.
     */
    public ViewOptions copy() {
        ViewOptions copy = new ViewOptions();
        copy.bottomTabs = bottomTabs;
        copy.bottomTab = bottomTab;
        copy.transition = transition;
        copy.topBar = topBar;
        copy.fab = fab;
        copy.topTab = topTab;
        copy.topTabs = topTabs;
        return copy;
    }
}
