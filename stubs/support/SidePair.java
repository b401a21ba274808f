// Stands in for react-native-navigation's SideMenuRootOptions: the left and right side menu options.
package support;

public class SidePair {
    public Object left;
    public Object right;

    public SidePair(Object left, Object right) {
        this.left = left;
        this.right = right;
    }
}
