// Stands in for react-native-navigation's Options: the option groups of a screen.
package app.pay.view;

import app.optionset.OptionSet;
import app.pay.PaymentFragmentBinding;

public class ViewOptions {
    public BottomTabsOptions bottomTabs = new BottomTabsOptions();
    public BottomTabOptions bottomTab = new BottomTabOptions();
    public TransitionOptions transition = new TransitionOptions();
    public TopBarOptions topBar = new TopBarOptions();
    public BottomBarOptions bottomBar = new BottomBarOptions();
    public OptionSet extras = new OptionSet(6);
    public PaymentFragmentBinding layout = new PaymentFragmentBinding(9, 0);

    public ViewOptions copy() {
        ViewOptions copy = new ViewOptions();
        copy.bottomTabs = bottomTabs;
        copy.bottomTab = bottomTab;
        copy.transition = transition;
        copy.topBar = topBar;
        copy.bottomBar = bottomBar;
        copy.extras = extras;
        copy.layout = layout;
        return copy;
    }
}
