/*
 * Builds the encrypted Room content database zh_it.db once and reuses that instance. The
 * passphrase string from JNIUtil becomes a char array, then bytes via SQLCipher's getBytes, before
 * SQLCipherHelperFactory lets Room open the file.
 */
package com.cn.zennetro.common.db.content

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.cn.zennetro.common.db.SQLCipherHelperFactory
import com.cn.zennetro.common.utils.JNIUtil

import net.sqlcipher.database.SQLiteDatabase

/**
 * At version 1 with no migrations added, so any entity change needs both a version bump and a
 * migration.
 */
@Database(entities = [WordContent::class,HtmlContent::class],version = 1,exportSchema = false)
abstract class MyDatabase: RoomDatabase() {

    companion object{

        @Volatile
        private var instance: MyDatabase ?= null

        const val databaseName = "zh_it.db"

        fun getDatabase(context: Context): MyDatabase {
            // Reads the @Volatile instance without locking; the lock is taken only while building,
            // and a thread that waited for it takes the instance built meanwhile.
            return instance ?: synchronized(this){
                instance?.let { return it }

                val passphrase =  JNIUtil.getContentDB().toCharArray() //将密钥传进来
                val bytes: ByteArray = SQLiteDatabase.getBytes(passphrase)
                val factory = SQLCipherHelperFactory(bytes)

                // The application context keeps the cached instance from holding on to a
                // short-lived caller context.
                val database = Room.
                databaseBuilder(context.applicationContext,
                    MyDatabase::class.java,
                    databaseName)
                    .openHelperFactory(factory)
                    .build()
                instance = database
                database
            }

        }
    }
    abstract fun getDao(): MyDao

}
