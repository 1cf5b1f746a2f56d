/*
 * Stand-in for SQLCipher for Android (net.zetetic:android-database-sqlcipher), whose served package
 * carries only Android native libraries that cannot load on the JVM. Only the members the app
 * calls are here.
 */
package net.sqlcipher.database

object SQLiteDatabase {
    /** The passphrase as the bytes SupportFactory takes (UTF-8, as SQLCipher encodes it). */
    @JvmStatic
    fun getBytes(passphrase: CharArray): ByteArray = String(passphrase).toByteArray(Charsets.UTF_8)
}
