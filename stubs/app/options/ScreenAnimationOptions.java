// Stands in for react-native-navigation's animation options of one screen transition.
package app.options;

import params.BoolParam;

/**
 * Merges only these four fields; the library also merges an id and value animations.
 */
public class ScreenAnimationOptions {
    public BoolParam enabled = new BoolParam();
    public BoolParam waitForRender = new BoolParam();
    public ElementList sharedElements = new ElementList();
    public ElementList elementTransitions = new ElementList();

    ScreenAnimationOptions withDefaults(ScreenAnimationOptions defaults) {
        ScreenAnimationOptions result = new ScreenAnimationOptions();
        result.enabled = enabled.hasValue() ? enabled : defaults.enabled;
        result.waitForRender = waitForRender.hasValue() ? waitForRender : defaults.waitForRender;
        result.sharedElements = sharedElements.hasValue() ? sharedElements : defaults.sharedElements;
        result.elementTransitions = elementTransitions.hasValue() ? elementTransitions : defaults.elementTransitions;
        return result;
    }
}
