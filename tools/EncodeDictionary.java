// Usage (from the project root, once the app is compiled and target/native holds libnative-lib.so):
//   javac -cp target/classes -d target/tools tools/EncodeDictionary.java
//   java -cp target/classes:target/tools -Djava.library.path=target/native EncodeDictionary tools/dictionary/zh_it.json src/main/assets/zh_it.db
// Compiled, not run as `java tools/EncodeDictionary.java`: the source launcher loads this class in its
// own class loader, and a library loaded from there cannot serve JNIUtil's native methods.
//
// Writes the dictionary asset in the layers MyApplication.importDatabase reads, in reverse order:
// JSON text -> gzip -> Base64 (java.util, one line) -> AES ("AES", key = JNIUtil.getDataPOW() padded
// with '0' to 16 characters, as AESUtil.padKey does) -> Base64 text.

import com.cn.zennetro.common.utils.JNIUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the input JSON whole into memory, builds each layer from the previous layer's output, and
 * writes only the final text. The native library must be loaded before JNIUtil.getDataPOW is
 * called, because the key comes from it.
 */
public class EncodeDictionary {
    public static void main(String[] args) throws Exception {
        // Without exactly two arguments nothing is read or written, and the exit code is 2.
        if (args.length != 2) {
            System.err.println("usage: EncodeDictionary <zh_it.json> <zh_it.db>");
            System.exit(2);
        }
        System.loadLibrary("native-lib");
        byte[] json = Files.readAllBytes(Path.of(args[0]));

        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        // Try-with-resources closes the stream, which writes the gzip trailer, before gzipped is
        // read below.
        try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
            gzip.write(json);
        }
        String inner = Base64.getEncoder().encodeToString(gzipped.toByteArray());

        StringBuilder key = new StringBuilder(JNIUtil.INSTANCE.getDataPOW());
        // A short key is padded, so "abc" becomes "abc" plus thirteen '0's. A longer key is kept
        // whole, and its UTF-8 bytes must be 16, 24 or 32 long for cipher.init to accept it.
        while (key.length() < 16) {
            key.append('0');
        }
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(inner.getBytes(StandardCharsets.UTF_8));

        // Any existing file at the output path is overwritten.
        Files.writeString(Path.of(args[1]), Base64.getEncoder().encodeToString(encrypted) + "\n");
        System.out.println("wrote " + args[1]);
    }
}
