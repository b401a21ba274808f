// Stands in for react-native-navigation's five-value option groups (top tabs, icon background):
// first and second are colours, third to fifth are sizes.
package app.pay;

import app.option.IntResolver;
import app.option.ValueOption;

public class ColorAndSizeOptions {
    public final int kind;
    public Object first = new ValueOption(null);
    public Object second = new ValueOption(null);
    public Object third = new IntResolver(null);
    public Object fourth = new IntResolver(null);
    public Object fifth = new IntResolver(null);

    public ColorAndSizeOptions(int kind, int flags) {
        this.kind = kind;
    }
}
