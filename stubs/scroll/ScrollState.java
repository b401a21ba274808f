// Stands in for React Native's ReactScrollViewScrollState: the fling and state-update record of a scroll view.
package scroll;

public class ScrollState {
    public boolean canceled;
    public boolean finished;
    public int lastStateUpdateScrollX = -1;
    public int lastStateUpdateScrollY = -1;
}
