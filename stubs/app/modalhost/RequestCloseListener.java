// Stands in for React Native's ReactModalHostView.OnRequestCloseListener.
package app.modalhost;

import android.content.DialogInterface;

public interface RequestCloseListener {
    void onRequestClose(DialogInterface dialog);
}
