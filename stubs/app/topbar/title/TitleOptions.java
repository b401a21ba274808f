// Stands in for react-native-navigation's ComponentOptions of a title component.
package app.topbar.title;

import app.options.Alignment;

public class TitleOptions {
    public final Alignment alignment;

    public TitleOptions(Alignment alignment) {
        this.alignment = alignment;
    }
}
