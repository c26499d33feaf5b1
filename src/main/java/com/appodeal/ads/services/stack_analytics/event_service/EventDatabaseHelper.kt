/*
 * Opens the SQLite file that holds queued analytics events in one events table of integer ids and
 * blob data.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService

internal class EventDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Any version change throws away all stored events, because the table is dropped and recreated
     * empty rather than migrated.
     */
    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (StackAnalyticsService.isDebugEnabled) Log.d(TAG, "Event [Store] Upgrade not implemented, recreate database.")
        database.execSQL("DROP TABLE IF EXISTS '$TABLE_NAME'")
        database.execSQL("CREATE TABLE IF NOT EXISTS '$TABLE_NAME' (id INTEGER PRIMARY KEY, data BLOB)")
    }

    override fun onCreate(database: SQLiteDatabase) {
        // IF NOT EXISTS keeps this statement harmless if the table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS '$TABLE_NAME' (id INTEGER PRIMARY KEY, data BLOB)")
    }

    companion object {
        private const val TAG = "StackAnalytics"
        /**
         * Raising this number makes onUpgrade run, which wipes every queued event.
         */
        private const val DATABASE_VERSION = 1
        private const val TABLE_NAME = "events"
        private const val DATABASE_NAME = "stack_analytics.sqlite"
    }
}
