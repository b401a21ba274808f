// Stands in for react-native-navigation's LayoutAnimation: the shared elements and element transitions of a screen change, and their duration.
package app.pay.view;

import java.util.List;

public class ContinuationOptions {
    public final List<ChangeOptions> sharedElements;
    public final List<TransitionOptions> elementTransitions;
    public final long duration;

    public ContinuationOptions(List<ChangeOptions> sharedElements, List<TransitionOptions> elementTransitions, long duration) {
        this.sharedElements = sharedElements;
        this.elementTransitions = elementTransitions;
        this.duration = duration;
    }
}
