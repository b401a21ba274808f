// Stands in for react-native-navigation's ValueAnimationOptions: one animated view property.
package navigation;

public class ValueAnimationOptions {
    public final String property;
    public final float from;
    public final float to;
    public final long duration;

    public ValueAnimationOptions(String property, float from, float to, long duration) {
        this.property = property;
        this.from = from;
        this.to = to;
        this.duration = duration;
    }
}
