package app.dispatch3;

/** Schedules the next upload attempt of a transport context. */
public interface WorkScheduler extends com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler {
}
