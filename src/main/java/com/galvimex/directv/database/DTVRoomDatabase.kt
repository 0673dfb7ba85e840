/*
 * Builds the app's single Room database for alert_match_events and exposes its DAO. getDatabase
 * creates the instance once and reuses it, and version 1 databases reach version 2 through
 * MIGRATION_1_2.
 */
package com.galvimex.directv.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [AlertMatchEvent::class], version = 2, exportSchema = false)
abstract class DTVRoomDatabase : RoomDatabase() {

    abstract fun alertMatchEventDao(): AlertMatchEventDao

    companion object {
        private const val ROOM_DATABASE_NAME = "room_database"

        // For Singleton instantiation
        @Volatile
        private var INSTANCE: DTVRoomDatabase? = null

        /**
         * Adds the nullable competition_id column that AlertMatchEvent declares, and existing rows
         * get NULL.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE alert_match_events ADD COLUMN competition_id TEXT")
            }
        }

        fun getDatabase(context: Context): DTVRoomDatabase {
            // Double-checked locking: the volatile read skips the lock once INSTANCE is set, and
            // the second check inside stops two threads from both building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): DTVRoomDatabase {
            return Room.databaseBuilder(context.applicationContext,
                    DTVRoomDatabase::class.java,
                    ROOM_DATABASE_NAME)
                    .addMigrations(MIGRATION_1_2)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
