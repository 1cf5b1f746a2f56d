/*
 * Reads, writes and copies files on local storage, and saves streams into the shared Documents,
 * Download, Music, Pictures and Movies collections. The stream copies move bytes through a
 * 2048-byte buffer until read returns -1, then close both streams. Each saveTo method branches on
 * the API level. From API 29 it inserts a MediaStore row, streams the data into the returned Uri
 * through writeStreamToUri and then updates the row; below API 29 it writes a plain file under
 * external storage through writeStreamToFile or writeStreamToDirectory. saveBitmap and
 * loadTestImage share the fixed name test.jpg, so an image saved by one can be read back by the
 * other from the same directory.
 */
package com.cn.zennetro.common.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.StringReader

/**
 * 文件读写工具
 */
object FileUtil {

    /**
     * 遍历文件夹和子文件夹，并把路径放到fileNames中（支持递归）
     *
     * @param dir       : 文件夹
     * @param fileNames : 最后在List集合中，得到的文件路径集合
     */
    fun collectFilePaths(dir: File, fileNames: MutableList<String>) {
        // Nothing is added for a missing path or a plain file. Entries already in fileNames are
        // kept, because the list is only ever appended to.
        if (!dir.exists()) {
            return
        }

        // 如果dir不是目录，直接return掉，只针对文件夹操作
        if (!dir.isDirectory) {
            return
        }

        // 遍历文件夹下所有文件，如果是文件，加入到fileNames列表中；如果是目录，递归调用
        val files: Array<String> = dir.list() ?: return
        for (i in files.indices) {
            val file = File(dir, files[i])
            if (file.isFile) {
                // The stored path is the parent directory, the separator, then the name. For
                // example, dir "/a" and file "b.txt" give "/a/b.txt".
                fileNames.add(dir.toString() + File.separator + file.name)
            } else {
                // Anything that is not a regular file is descended into, so the walk is
                // depth-first and the list holds only files, never directories.
                collectFilePaths(file, fileNames)
            }
        }
    }

    /**
     * 读取文件
     *
     * @param directory 文件目录
     * @return Bitmap
     */
    fun loadTestImage(directory: String?): Bitmap? {
        // Always reads the fixed name test.jpg inside directory, which is the same name saveBitmap
        // writes.
        val file = File(directory, "test.jpg")
        var bitmap: Bitmap? = null
        try {
            val inputStream: InputStream = FileInputStream(file)
            // decodeStream returns null for data it cannot decode, and a missing file throws and
            // is caught, so both cases give a null result.
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun readTextFile(path: String?): String? {
        val stringBuilder = StringBuilder()
        try {
            // The bytes are decoded explicitly as UTF-8 rather than with the platform default
            // charset.
            val inputStreamReader = InputStreamReader(FileInputStream(File(path)), "UTF-8")
            val bufferedReader = BufferedReader(inputStreamReader)
            var line = bufferedReader.readLine()

            // Lines are appended with no separator, so a file holding "a", a newline, then "b"
            // comes back as "ab". On an IOException, the text read so far is returned, and it may
            // be empty.
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }

            bufferedReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * 文件写入路径
     *
     * @param storageDir  本地路径
     * @param inputStream 文件数据
     */
    fun writeStreamToFile(storageDir: String, inputStream: InputStream) {
        LogUtil.logDebug("storageDir ==$storageDir")
        val file = File(storageDir)
        // The old file is removed first because the stream below opens in append mode. Without the
        // delete, the new bytes would land after the old content.
        if (file.exists()) {
            file.delete()
        }
        try {
            val fos = FileOutputStream(storageDir, true)
            val buffer = ByteArray(2048)
            var bytesRead: Int
            // read fills up to 2048 bytes and returns how many it read, and only that count is
            // written. A final short chunk of 300 bytes therefore writes 300 bytes, not 2048. A
            // return of -1 marks the end.
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                fos.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            fos.close()
        } catch (e: Exception) {
            LogUtil.logDebug("Exception ==$e")
            e.printStackTrace()
        }
    }

    /**
     * 追加写入文本文件
     *
     * @param destination String 目标文件的路径
     * @param source      String 源文件的路径
     */
    fun appendFile(destination: String?, source: String?) {
        // The bytes of source are added after the current end of destination, and a missing
        // destination is created. A missing source throws and is caught, which leaves destination
        // unchanged.
        try {
            val inputStream = FileInputStream(source)
            val outputStream = FileOutputStream(destination, true) // 追加写入

            val buffer = ByteArray(2048)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 保存到Documents目录
    fun saveToDocuments(
        context: Context,
        inputStream: InputStream,
        fileName: String?
    ) {
        // 获取 ContentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH places the entry in Documents/test, DISPLAY_NAME becomes its file
            // name, and MIME_TYPE tells MediaStore what kind of content it holds.
            val values = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOCUMENTS + "/" + "test"
                )
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/*") // 文本文件的 MIME 类型
            }

            // 插入到 Documents
            val contentResolver = context.contentResolver
            // insert returns the Uri of the new row, or null if no row was created. With null, the
            // let below skips the write entirely.
            val uri = contentResolver.insert(
                MediaStore.Files.getContentUri("external"),
                values
            )

            // 写入数据
            try {
                uri?.let {
                    contentResolver.writeStreamToUri(it, inputStream)
                    // Once the bytes are in place, the row is updated again with the same values.
                    contentResolver.update(it, values, null, null)
                }
            } catch (e: Exception) {
                // ContentResolver.delete with a Bundle argument exists only from API 30, hence
                // this check. On API 29, a failed write leaves the row in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(uri!!, null)
                }
                e.printStackTrace()
            }
        } else {
            // Below API 29 the data goes to Documents/fileName.
            writeStreamToFile(
                Environment.getExternalStorageDirectory().absolutePath + "/Documents/" + fileName,
                inputStream
            )
        }
    }

    /**
     * Below API 29 the file keeps fileName, written inside Download/test2/.
     */
    fun saveToDownloads(
        context: Context,
        inputStream: InputStream,
        fileName: String
    ) {
        // 获取 ContentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Places the file in Download/test with a MIME type that accepts any kind of content.
            val values = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS + "/" + "test"
                )
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "*/*") // 任意文件的 MIME 类型
            }

            // 插入到 Download
            val contentResolver = context.contentResolver
            // Uses the Downloads collection here, not the generic Files URI that saveToDocuments
            // inserts into.
            val uri = contentResolver.insert(
                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                values
            )

            // 写入数据
            try {
                uri?.let {
                    contentResolver.writeStreamToUri(it, inputStream)
                    contentResolver.update(it, values, null, null)
                }
            } catch (e: Exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    contentResolver.delete(uri!!, null)
                }
                e.printStackTrace()
            }
        } else {
            // Unlike the other saveTo methods, this branch goes through writeStreamToDirectory,
            // which creates the test2 folder if it is missing.
            writeStreamToDirectory(
                Environment.getExternalStorageDirectory().absolutePath + "/Download/" + "test2" + "/",
                fileName,
                inputStream
            )
        }
    }

    // 保存到music目录
    fun saveToMusic(
        context: Context,
        inputStream: InputStream,
        fileName: String?
    ) {
        // 获取 ContentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Places the file in Music/test as audio content.
            val values = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MUSIC + "/" + "test"
                )
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "audio/*") // 音频文件的 MIME 类型
            }

            // 插入到 MediaStore.Audio
            val contentResolver = context.contentResolver
            // Inserts into the audio collection, so the row is created in the Music area rather
            // than among general files.
            val uri = contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                values
            )

            // 写入数据
            try {
                uri?.let {
                    contentResolver.writeStreamToUri(it, inputStream)
                    contentResolver.update(it, values, null, null)
                }
            } catch (e: Exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(uri!!, null)
                }
                e.printStackTrace()
            }
        } else {
            // Below API 29, the file goes straight into Music with no test subfolder, and any
            // existing file of that name is replaced.
            writeStreamToFile(
                Environment.getExternalStorageDirectory().absolutePath + "/Music/" + fileName,
                inputStream
            )
        }
    }

    // 保存到Pictures目录
    fun saveToPictures(
        context: Context,
        inputStream: InputStream,
        fileName: String?
    ) {
        // 获取 ContentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Places the file in Pictures/test as image content.
            val values = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + "test"
                )
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/*") // 图片文件的 MIME 类型
            }

            // 插入到 Pictures
            val contentResolver = context.contentResolver
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )

            // 写入数据
            try {
                uri?.let {
                    contentResolver.writeStreamToUri(it, inputStream)
                    contentResolver.update(it, values, null, null)
                }
            } catch (e: Exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(uri!!, null)
                }
                e.printStackTrace()
            }
        } else {
            // Below API 29, the file goes straight into Pictures with no test subfolder, replacing
            // any file of the same name.
            writeStreamToFile(
                Environment.getExternalStorageDirectory().absolutePath + "/Pictures/" + fileName,
                inputStream
            )
        }
    }

    // 保存到Movies目录
    fun saveToMovies(
        context: Context,
        inputStream: InputStream,
        fileName: String?
    ) {
        // 获取 ContentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Places the file in Movies/test as video content.
            val values = ContentValues().apply {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + "/" + "test"
                )
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/*") // 视频文件的 MIME 类型
            }

            // 插入到 Movies
            val contentResolver = context.contentResolver
            // Inserts into the video collection that matches the Movies folder.
            val uri = contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                values
            )

            // 写入数据
            try {
                uri?.let {
                    contentResolver.writeStreamToUri(it, inputStream)
                    contentResolver.update(it, values, null, null)
                }
            } catch (e: Exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Don't leave an orphan entry in the MediaStore
                    contentResolver.delete(uri!!, null)
                }
                e.printStackTrace()
            }
        } else {
            // Below API 29, the file goes straight into Movies with no test subfolder, replacing
            // any file of the same name.
            writeStreamToFile(
                Environment.getExternalStorageDirectory().absolutePath + "/Movies/" + fileName,
                inputStream
            )
        }
    }

    /**
     * 保存图片
     *
     * @param directory 文件目录
     * @param bitmap    BItmap
     */
    fun saveBitmap(directory: String?, bitmap: Bitmap) {
        // Writes to directory/test.jpg and replaces any earlier file there. The output is always
        // JPEG at quality 100, the top setting, whatever format the bitmap came from.
        val file = File(directory, "test.jpg")
        try {
            val outputStream: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Declared as a ContentResolver extension inside FileUtil, so it is called as
     * contentResolver.writeStreamToUri within this object. An IOException from reading or writing
     * goes to the caller, whose catch handles the cleanup.
     */
    @Throws(IOException::class)
    fun ContentResolver.writeStreamToUri(uri: Uri, stream: InputStream) {
        // openOutputStream can return null. The !! uses below turn that into a
        // NullPointerException, which the callers' catch of Exception also handles.
        val outputStream = openOutputStream(uri)
        val buffer = ByteArray(2048)
        var bytesRead: Int
        while (stream.read(buffer).also { bytesRead = it } != -1) {
            outputStream!!.write(buffer, 0, bytesRead)
        }
        // Closes both the source stream and the Uri stream, so callers must not use inputStream
        // after this returns.
        stream.close()
        outputStream!!.close()
    }

    fun writeStreamToDirectory(
        storageDir: String,
        fileName: String,
        inputStream: InputStream
    ) {
        val directory = File(storageDir)
        if (!directory.exists()) {
            // mkdirs also creates any missing parent folders. If the folder still can't be made,
            // opening the file below throws and the catch logs it.
            directory.mkdirs() // Create the directory if it doesn't exist
        }

        try {
            // The path is storageDir + fileName with no separator added, so storageDir must end
            // with "/". An existing file of that name is replaced.
            val fos = FileOutputStream(storageDir + fileName)
            val buffer = ByteArray(2048)
            var bytesRead: Int
            while ((inputStream.read(buffer).also { bytesRead = it }) != -1) {
                fos.write(buffer, 0, bytesRead)
            }
            inputStream.close()
            fos.close()
        } catch (e: Exception) {
            LogUtil.logDebug("Exception ==$e")
            e.printStackTrace()
        }
    }

    // 逐行插入换行
    fun rewriteLines(key: String?, path: String?) {
        // Rewrites the file at path so that every line ends with the platform line separator,
        // which is "\n" on Android. For example, "a\r\nb" becomes "a\nb\n", so a final newline is
        // added if the file had none.
        try {
            // The text is read in full first, because FileWriter empties the file when it opens.
            val reader = BufferedReader(StringReader(FileReader(path).use { it.readText() }))
            // 使用 BufferedWriter 和 FileWriter 来写入内容
            val writer = BufferedWriter(FileWriter(path))
            var line = reader.readLine()
            while (line != null) {
                writer.write(line)
                writer.newLine()
                line = reader.readLine()
            }
            reader.close()

            writer.flush()
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
