// Stands in for react-native-navigation's animation options of one screen transition.
package app.options;

import app.params.BoolParam;

public class ScreenAnimationOptions {
    public BoolParam enabled = new BoolParam(null);
    public BoolParam waitForRender = new BoolParam(null);
    public ElementList sharedElements = new ElementList();
    public ElementList elementTransitions = new ElementList();

    ScreenAnimationOptions withDefaults(ScreenAnimationOptions defaults) {
        ScreenAnimationOptions result = new ScreenAnimationOptions();
        result.enabled = enabled.orElse(defaults.enabled);
        result.waitForRender = waitForRender.orElse(defaults.waitForRender);
        result.sharedElements = sharedElements.hasValue() ? sharedElements : defaults.sharedElements;
        result.elementTransitions = elementTransitions.hasValue() ? elementTransitions : defaults.elementTransitions;
        return result;
    }
}
