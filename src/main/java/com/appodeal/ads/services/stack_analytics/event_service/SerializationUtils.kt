/*
 * Reads a Java-serialized map from bytes and always closes the stream; any failure is logged and
 * yields an empty map.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.util.Log
import java.io.Closeable
import java.io.ObjectInputStream

internal object SerializationUtils {
    fun deserializeMap(serializedData: ByteArray): Map<String, Any?> {
        var objectInputStream: ObjectInputStream? = null
        try {
            objectInputStream = ObjectInputStream(serializedData.inputStream())
            // A top-level object that is not a Map becomes an empty map; key and value types are
            // not checked.
            val deserializedMap = objectInputStream.readObject() as? Map<String, Any?>
            return deserializedMap ?: emptyMap()
        } catch (error: Throwable) {
            Log.d("StackAnalytics", "Exception", error)
            return emptyMap()
        } finally {
            // If the constructor threw, objectInputStream is still null here, which closeQuietly
            // accepts.
            closeQuietly(objectInputStream)
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (error: Throwable) {
            Log.d("StackAnalytics", "Exception", error)
        }
    }
}
