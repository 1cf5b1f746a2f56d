/*
 * Converts Bitmaps to and from Base64 text, compressed JPEG streams, files and content URIs, and
 * derives transformed copies by rotating, scaling, resizing, skewing or cropping. The matrix-based
 * transforms share one pattern: build a Matrix, call Bitmap.createBitmap over the whole source,
 * then recycle the source unless createBitmap handed back the same instance. Callers must
 * therefore drop their reference to the input after a transform and use only the returned bitmap.
 * Decoders return null when BitmapFactory cannot decode the data.
 */
package com.cn.zennetro.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

public object BitmapUtil{
    /**
     * 将base64转换成bitmap
     * @param result
     * @return
     */
     fun decodeBase64ToBitmap(result: String?): Bitmap? {
        val bitmapArray: ByteArray
        // Base64.decode throws IllegalArgumentException on malformed text. Well-formed text that
        // is not an image makes decodeByteArray return null.
        bitmapArray = Base64.decode(result, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
    }

    /**
     * 将bitmap转换成base64
     * @param bitmap
     * @return
     */
    public fun bitmapToBase64(bitmap: Bitmap?): String? {
        var result: String? = null
        var baos: ByteArrayOutputStream? = null
        if (bitmap != null) {
            try {
                baos = ByteArrayOutputStream()
                // Encoded as JPEG at quality 100, so any alpha channel is lost. Base64.DEFAULT
                // output contains line breaks, which decoding with DEFAULT accepts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                baos.flush()
                baos.close()
                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect.
                val bitmapBytes = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    if (baos != null) {
                        baos.flush()
                        baos.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Returns the image as JPEG bytes aimed at 256 KB or less. A first pass at quality 100
     * measures the size. Above 2000 KB, a fixed lower quality is applied and options is set to
     * where the loop continues. The loop then re-encodes at options, stepping down by 10, until
     * the output is at most 256 KB or options drops below 0. Example: a 2500 KB first pass
     * re-encodes at 70 with options 60, and while still over 256 KB the loop tries 60, 50, 40 and
     * so on. A 1000 KB first pass starts the loop at 90.
     */
    public fun compressToStream(image:Bitmap):InputStream?{
        val baos: ByteArrayOutputStream = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options:Int = 90
        if (baos.toByteArray().size / 1024 > 5000) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 10, baos)
            // Above 5000 KB, options is 0, so the loop can run at most once more, at quality 0.
            options = 0
        } else if (baos.toByteArray().size / 1024 > 4000) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 20, baos)
            options = 10
        } else if (baos.toByteArray().size / 1024 > 3000) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos)
            options = 40
        } else if (baos.toByteArray().size / 1024 > 2000) {
            baos.reset()
            image.compress(Bitmap.CompressFormat.JPEG, 70, baos)
            options = 60
        }
        while (baos.toByteArray().size / 1024 > 256 && options >= 0) {
                baos.reset() // 重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos) // 这里压缩options%，把压缩后的数据存放到baos中
                options -= 10 // 每次都减少10

        }
        return ByteArrayInputStream(baos.toByteArray())
    }

    /**
     * Cuts a region from the top whose width is half the shorter side and whose height is that
     * width divided by 1.2, starting at one third of the width. For 900x1200: minLength 900,
     * squareSize 450, x 300, y 0, height 375.
     */
    public fun cropCenterBitmap(bitmap: Bitmap):Bitmap{
        val width: Int = bitmap.getWidth()
        val height: Int = bitmap.getHeight()
        val minLength: Int = if (width < height) width else height
        val squareSize: Int = minLength / 2
        return Bitmap.createBitmap(bitmap, width / 3, 0, squareSize, (squareSize/1.2).toInt(), null, false)
    }

    /**
     * 从文件解码Bitmap
     * @param file
     * @return
     */
    public fun getBitmapFromFile(file:File):Bitmap?{
        // BitmapFactory.decodeFile returns null when the file is absent or cannot be decoded.
        return BitmapFactory.decodeFile(file.absolutePath)
    }

    /** 旋转Bitmap  */
    fun rotateBitmap(origin:Bitmap?, alpha:Float):Bitmap? {
        if (origin == null) {
            return null
        }
        val width:Int = origin.getWidth()
        val height:Int = origin.getHeight()
        val m:Matrix = Matrix()
        // setRotate turns by alpha degrees, and createBitmap sizes the output to hold the whole
        // rotated image, so for 90 or 270 the width and height are swapped.
        m.setRotate(alpha)
        val newBM:Bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, m, false)
        // createBitmap can return the source itself when the matrix changes nothing, and recycling
        // it then would destroy the result.
        if (newBM == origin) {
            return newBM
        }
        origin?.recycle()
        return newBM
    }

    /** 缩放Bitmap  */
    fun scaleBitmap(origin:Bitmap?, ratio:Float):Bitmap? {
        if (origin == null) {
            return null
        }
        val width:Int = origin.getWidth()
        val height:Int = origin.getHeight()
        val matrix:Matrix = Matrix()
        // A ratio of 0.5 turns 400x300 into 200x150. A ratio of 1.0 reaches the same-instance case
        // below.
        matrix.preScale(ratio, ratio)
        val newBM:Bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        if (newBM == origin) {
            return newBM
        }
        origin?.recycle()
        return newBM
    }

    /**
     * 按新的宽度、高度缩放图片
     */
    fun resizeBitmap(bm:Bitmap?, w:Int, h:Int):Bitmap? {
        if (bm == null) {
            return null
        }
        val height:Int = bm.getHeight()
        val width:Int = bm.getWidth()
        val matrix:Matrix = Matrix()
        // Separate factors hit the exact target size, so the aspect ratio may change. For example,
        // 200x100 to 100x100 gives scaleWidth 0.5 and scaleHeight 1.0.
        val scaleWidth:Float = (w.toFloat() / width)
        val scaleHeight:Float = (h.toFloat() / height)
        matrix.postScale(scaleWidth, scaleHeight)
        val resizeBmp:Bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        if (resizeBmp == bm) {
            return resizeBmp
        }
        if (!bm.isRecycled) {
            bm.recycle()
        }
        return resizeBmp
    }

    /** 错切Bitmap  */
    fun skewBitmap(origin:Bitmap?):Bitmap? {
        if (origin == null) {
            return null
        }
        val width:Int = origin.getWidth()
        val height:Int = origin.getHeight()
        val m:Matrix = Matrix()
        // Fixed shear factors of -0.6 horizontally and -0.3 vertically. createBitmap enlarges the
        // output to hold the sheared shape.
        m.postSkew(-0.6f, (-0.3f))// 错切
        val newBM:Bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, m, false)
        if (newBM == origin) {
            return newBM
        }
        origin?.recycle()
        return newBM
    }


    fun getBitmapFromUri(context: Context,uri: Uri?):Bitmap?{
        var bitmap: Bitmap? = null
        try {
            // A uri that cannot be opened gives FileNotFoundException and a null result. A null
            // uri throws at !! uncaught.
            bitmap = BitmapFactory.decodeStream(context.contentResolver.openInputStream(uri!!))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return bitmap
    }
}
