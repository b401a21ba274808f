/*
 * Serves as a retry critical section, where the uploader's work scheduler reschedules a request at
 * the next attempt, and as a success listener, where update info is passed on to the in-app update
 * module. The fields are read as different types in each role.
 */
package app.dispatch3;

import com.facebook.react.bridge.Promise;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.sudoplz.rninappupdates.SpReactNativeInAppUpdatesModule;

import app.request.EventRequest;
import app.update.InAppUpdateInfo;

/**
 * execute reads `module` as an Uploader and `promise` as an EventRequest. onSuccess passes
 * them, with index, to the in-app update module.
 */
public final class UpdateSuccessListener implements SynchronizationGuard.CriticalSection<Object>, OnSuccessListener {
    public final Object module;
    public final Object promise;
    public final int index;

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.module;
        EventRequest request = (EventRequest) this.promise;
        // Example: index 2 schedules attempt 3.
        int attempt = index + 1;
        uploader.workScheduler.schedule(request, attempt, false);
        return null;
    }

    public UpdateSuccessListener(int index, Object module, Object promise) {
        this.module = module;
        this.promise = promise;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object updateInfo) {
        // The update info is forwarded without inspection; the module decides whether an update
        // starts and settles the promise.
        SpReactNativeInAppUpdatesModule.startUpdateIfAllowed((SpReactNativeInAppUpdatesModule) this.module, (Promise) promise, index, (InAppUpdateInfo) updateInfo);
    }
}
