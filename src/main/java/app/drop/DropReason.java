package app.drop;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/** Why events were dropped; code is the number stored in log_event_dropped.reason. */
public enum DropReason {
    INVALID_PAYLOD(LogEventDropped.Reason.INVALID_PAYLOD);

    public final int code;

    DropReason(LogEventDropped.Reason reason) {
        this.code = reason.getNumber();
    }
}
