package app.time;

/** The time source of the event uploader. */
public interface Clock extends com.google.android.datatransport.runtime.time.Clock {
}
