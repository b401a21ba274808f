// Stands in for a react-native-navigation command queue, which the code only passes around.
package commands;

public interface CommandQueue {
}
