package com.cn.zennetro.common.db.collection

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.cn.zennetro.common.db.SQLCipherHelperFactory
import com.cn.zennetro.common.utils.JNIUtil

import net.sqlcipher.database.SQLiteDatabase

/**
 * Schema version 2 with no exported schema. Changing the entity needs a version bump and a
 * migration, or Room will not open the existing file.
 */
@Database(entities = [CollectionWordContent::class],version = 2,exportSchema = false)
abstract class MyCollectionDatabase: RoomDatabase() {

    companion object{

        @Volatile
        private var instance: MyCollectionDatabase ?= null

        const val databaseName = "collection.db"

        // Version 2 keys entry_collected on entry_id and userId instead of entry_id alone, so
        // users on one device each keep their own row per entry. Version 1 rows are kept.
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE `entry_collected_new` (`entry_id` TEXT NOT NULL, `entry_text` TEXT, `phonetic` TEXT, `pron` TEXT, `nature` TEXT, `fulltext_def` TEXT, `fulltext_ex` TEXT, `language` INTEGER, `collected` INTEGER NOT NULL, `userId` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`entry_id`, `userId`))")
                db.execSQL("INSERT INTO `entry_collected_new` SELECT * FROM `entry_collected`")
                db.execSQL("DROP TABLE `entry_collected`")
                db.execSQL("ALTER TABLE `entry_collected_new` RENAME TO `entry_collected`")
            }
        }

        fun getDatabase(context: Context): MyCollectionDatabase {
            // Reads the @Volatile instance without locking; the lock is taken only while building
            // the database, and a thread that waited for it takes the instance built meanwhile.
            return instance ?: synchronized(this) {
                instance?.let { return it }

                // The key comes from native code. SQLCipher's getBytes turns the chars into the
                // byte form its factory takes.
                val passphrase =  JNIUtil.getCollectionDB().toCharArray()
                val bytes: ByteArray = SQLiteDatabase.getBytes(passphrase)
                val factory = SQLCipherHelperFactory(bytes)

                // The application context keeps the long-lived instance from holding an Activity.
                val database = Room
                    .databaseBuilder( context.applicationContext,
                        MyCollectionDatabase::class.java,
                        databaseName
                    )
                    .openHelperFactory(factory)
                    .addMigrations(MIGRATION_1_2)
                    .build()
                instance = database
                database
            }

        }
    }
    abstract fun getCollectionDao(): MyCollectionDao

}
