// Stand-in for the Appodeal SDK core's StackAnalytics event store (not served by any registry;
// its one-letter member names are kept as the first commit calls them): events as serialized
// maps in EventDatabaseHelper's SQLite table "events".
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.ContentValues
import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

internal interface EventPayload {
    val payload: Map<String, Any>
    fun toJson(): JSONObject
}

internal class QueuedEvent(val id: Long, val event: EventPayload)

internal class EventStore {
    private lateinit var helper: EventDatabaseHelper
    private val opened = CountDownLatch(1)

    private val db get() = opened.await().let { helper.writableDatabase }

    /** Opens the store, then runs [onOpened]. */
    fun b(context: Context, onOpened: () -> Unit) {
        helper = EventDatabaseHelper(context)
        opened.countDown()
        onOpened()
    }

    /** Removes every stored event. */
    fun a() {
        db.delete("events", null, null)
    }

    /** The oldest [limit] events. */
    fun a(limit: Long): MutableList<QueuedEvent> =
        db.query("events", arrayOf("id", "data"), null, null, null, null, "id", limit.toString()).use { c ->
            MutableList(c.count) {
                c.moveToNext()
                @Suppress("UNCHECKED_CAST")
                QueuedEvent(c.getLong(0), JsonEvent(SerializationUtils.deserializeMap(c.getBlob(1)) as Map<String, Any>))
            }
        }

    fun a(event: EventPayload) {
        val bytes = ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(HashMap(event.payload)) } }
        db.insert("events", null, ContentValues().apply { put("data", bytes.toByteArray()) })
    }

    fun size(): Long = android.database.DatabaseUtils.queryNumEntries(db, "events")

    fun removeEvents(ids: List<Long>) {
        ids.forEach { db.delete("events", "id = ?", arrayOf(it.toString())) }
    }
}
