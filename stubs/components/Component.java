// Stands in for a react-native-navigation component, which the code only passes around.
package components;

public interface Component {
}
