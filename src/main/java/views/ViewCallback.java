/*
 * Callback that receives a view once it is ready.
 */
package views;

import android.view.View;

/**
 * Called with a view once it is ready.
 */
public interface ViewCallback {
    void onViewReady(View view);
}
