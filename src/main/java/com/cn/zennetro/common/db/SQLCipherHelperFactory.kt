/*
 * Wraps SQLCipher's SupportFactory as a Room open-helper factory, so Room databases built with it
 * are encrypted with the given passphrase bytes.
 */
package com.cn.zennetro.common.db

import androidx.sqlite.db.SupportSQLiteOpenHelper

import net.sqlcipher.database.SupportFactory

class SQLCipherHelperFactory(passphrase: ByteArray): SupportSQLiteOpenHelper.Factory {

    private val supportFactory = SupportFactory(passphrase)

    /**
     * Hands each call to the one SupportFactory built from the passphrase.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return supportFactory.create(configuration)
    }
}
