/*
 * Receives notice of an animation's start, float progress and finish.
 */
package animation;

public interface AnimationCallback {
    void finish();

    void setProgress(float f);

    void start();
}
