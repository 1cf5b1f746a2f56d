/*
 * Stand-in for SQLCipher's SupportFactory (see SQLiteDatabase.kt): it hands every database to
 * androidx.sqlite's framework helper, so the files are plain SQLite and the passphrase only
 * checks that a key was given.
 */
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    private val framework = FrameworkSQLiteOpenHelperFactory()

    init {
        require(passphrase.isNotEmpty()) { "empty passphrase" }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        framework.create(configuration)
}
