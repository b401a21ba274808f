/*
 * Connects a Play services task to the app's AppSetIdListener. The owner keeps its list of pending
 * listeners in extra and guards that list with a lock on target. When the task completes, this
 * listener first removes itself from the list under that lock. It then reports the result after
 * the lock is released, so the listener's code never runs while the lock is held.
 */
package androidx.recyclerview.widget;

import app.navigation.ActivityNavHelper;
import appset.AppSetIdListener;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.List;

/**
 * Completion listener of an app-set id request (kind 1): it leaves the owner's list of pending
 * listeners, then hands the id and its scope, or the failure, to the listener.
 */
public final class AppSetIdCompleteListener implements OnCompleteListener<AppSetIdInfo> {
    private final int kind;
    private final ActivityNavHelper owner;
    private final AppSetIdListener listener;

    public AppSetIdCompleteListener(int kind, ActivityNavHelper owner, AppSetIdListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<AppSetIdInfo> task) {
        // Completion can arrive on another thread, so the removal holds the owner's lock while it
        // changes the shared list.
        synchronized (owner.target) {
            ((List<?>) owner.extra).remove(this);
        }
        // getResult is read only after a successful task. A cancelled task has no exception, so
        // the failure callback may receive null.
        if (task.isSuccessful()) {
            AppSetIdInfo info = task.getResult();
            listener.onAppSetIdRetrieved(info.getId(), info.getScope());
        } else {
            listener.onAppSetIdRetrievalFailed(task.getException());
        }
    }
}
