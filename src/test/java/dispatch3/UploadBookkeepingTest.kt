/*
 * Checks upload bookkeeping around an EventDatabase whose clock reads the mutable now field, so
 * tests can move time forward. The Uploader runs work on the calling thread. Its backend lambda
 * records each payload as text in sent and returns whatever response is current, so a test sets
 * success or failure before calling send or upload. DroppedEventWriter and UpdateSuccessListener
 * run as database work, and rows reads tables back as comma-joined columns for comparison.
 */
package dispatch3

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import app.dispatch3.Uploader
import app.dispatch3.DroppedEventWriter
import app.dispatch3.JobInfoScheduler
import app.dispatch3.UpdateSuccessListener
import app.events.EventDatabase
import app.request.EventRequest
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.backends.BackendResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadBookkeepingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private var now = 1000L
    private val db = EventDatabase(context, null) { now }
    private val scheduler = JobInfoScheduler()
    private val ctx = EventRequest("cct", Priority.DEFAULT)
    private var response = BackendResponse.ok(0)
    private val sent = mutableListOf<String>()
    private val uploader = Uploader(context, db, scheduler, { now }, Runnable::run) { payloads ->
        payloads.forEach { sent += String(it) }
        response
    }

    /**
     * Joins each row's columns with commas and stops when the cursor runs out; use closes the
     * cursor afterwards.
     */
    private fun rows(sql: String): List<String> = db.database().rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString(",") { c.getString(it) } else null }.toList()
    }

    @Test
    fun deletesUploadedEventsAndCountsDroppedOnes() {
        db.persist(ctx, "a", "1".toByteArray())
        db.persist(ctx, "a", "2".toByteArray())
        db.persist(ctx, "b", "3".toByteArray())
        db.persist(EventRequest("other", Priority.DEFAULT), "a", "4".toByteArray())
        // An invalid-payload response makes every event that was sent count as dropped.
        response = BackendResponse.invalidPayload()

        // Only events for ctx are sent and removed; the row for the "other" backend stays.
        uploader.send(ctx, 1)

        assertEquals(listOf("1", "2", "3"), sent)
        assertEquals(listOf("other"), rows("SELECT backend_name FROM events"))
        // Drops are counted per log source, 2 for a and 1 for b. The middle column holds the same
        // reason value for both.
        assertEquals(listOf("a,5,2", "b,5,1"), rows("SELECT * FROM log_event_dropped ORDER BY log_source"))
    }

    @Test
    fun droppedCountIsInsertedThenIncreased() {
        // The first write for a source inserts a row, and a later one with the same source and
        // reason adds to its count, so a ends at 5 + 3 = 8.
        db.inTransaction(DroppedEventWriter("a", 5, LogEventDropped.Reason.INVALID_PAYLOD))
        db.inTransaction(DroppedEventWriter("a", 3, LogEventDropped.Reason.INVALID_PAYLOD))
        db.inTransaction(DroppedEventWriter("b", 1, LogEventDropped.Reason.INVALID_PAYLOD))

        assertEquals(listOf("a,5,8", "b,5,1"), rows("SELECT * FROM log_event_dropped ORDER BY log_source"))
    }

    @Test
    fun recordsTheNextCallTime() {
        // The next allowed request time is the clock plus the delay: 1000 + 500 = 1500.
        db.runCriticalSection(DroppedEventWriter(uploader, 500, ctx))
        assertEquals(listOf("cct,1500"), rows("SELECT backend_name, next_request_ms FROM transport_contexts"))

        now = 2000L
        // A later write replaces the row instead of adding one: 2000 + 200 = 2200.
        db.runCriticalSection(DroppedEventWriter(uploader, 200, ctx))
        assertEquals(listOf("cct,2200"), rows("SELECT backend_name, next_request_ms FROM transport_contexts"))
    }

    @Test
    fun uploadsOnlineAndReschedulesOffline() {
        var finished = 0
        db.persist(ctx, "a", "1".toByteArray())
        response = BackendResponse.ok(300)

        // While online the event is sent and deleted, and the 300 from the ok response is added to
        // the clock, giving 1300.
        uploader.upload(ctx, 2) { finished++ }

        assertEquals(listOf("1"), sent)
        assertEquals(emptyList<String>(), rows("SELECT _id FROM events"))
        assertEquals(listOf("1300"), rows("SELECT next_request_ms FROM transport_contexts"))

        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // With no active network nothing is sent, the context is rescheduled, and the callback
        // still runs, so finished reaches 2.
        uploader.upload(ctx, 2) { finished++ }

        assertEquals(3, scheduler.pending[ctx])
        assertEquals(2, finished)

        // This listener schedules attempt 5 for the context, one past the 4 it was given.
        db.runCriticalSection(UpdateSuccessListener(4, uploader, ctx))
        assertEquals(5, scheduler.pending[ctx])
    }
}
