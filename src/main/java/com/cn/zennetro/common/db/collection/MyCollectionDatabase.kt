package com.cn.zennetro.common.db.collection

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.cn.zennetro.common.db.SQLCipherHelperFactory
import com.cn.zennetro.common.utils.JNIUtil

import net.sqlcipher.database.SQLiteDatabase

/**
 * Schema version 1 with no exported schema. Changing the entity needs a version bump and a
 * migration, or Room will not open the existing file.
 */
@Database(entities = [CollectionWordContent::class],version = 1,exportSchema = false)
abstract class MyCollectionDatabase: RoomDatabase() {

    companion object{

        @Volatile
        private var instance: MyCollectionDatabase ?= null

        const val databaseName = "collection.db"

        fun getDatabase(context: Context): MyCollectionDatabase {
            // Reads the @Volatile instance without locking; the lock is taken only while building
            // the database.
            return instance ?: synchronized(this) {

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
                    .build()
                instance = database
                database
            }

        }
    }
    abstract fun getCollectionDao(): MyCollectionDao

}
