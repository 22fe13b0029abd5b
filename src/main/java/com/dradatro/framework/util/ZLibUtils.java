/*
 * Turns a string into compact text and back. compress encodes the string as UTF-8, deflates it
 * with the default zlib settings and Base64-encodes the result; decompress reverses those steps.
 * Both catch every Exception inside their loop and then return the input unchanged, so a result
 * equal to the input may mean either failure or nothing to change.
 */
package com.dradatro.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.kobjects.base64.Base64;

public abstract class ZLibUtils {

    /**
     * 压缩
     * 
     * @param inputData 待压缩字符
     * @return String
     * @throws UnsupportedEncodingException
     */
    public static String compress(String inputData) throws UnsupportedEncodingException {
        byte[] data = inputData.getBytes("UTF-8");
        // The default Deflater writes the zlib wrapper, which matches the default Inflater that
        // decompress uses.
        Deflater compresser = new Deflater();
        compresser.reset();
        compresser.setInput(data);
        compresser.finish();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        String outputData = null;
        try {
            byte[] buf = new byte[1024];
            // Because finish was called, deflate keeps yielding chunks of up to 1024 bytes until
            // all the input is flushed and finished becomes true.
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            outputData = Base64.encode(bos.toByteArray());
        } catch (Exception e) {
            // On failure the raw input is returned as is, not Base64-encoded.
            outputData = inputData;
            e.printStackTrace();
        } finally {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // end frees the deflater's native memory. It is reached on both paths because the catch
        // handles every Exception.
        compresser.end();
        return outputData;
    }

    /**
     * 解压缩
     * 
     * @param inputData 待解压缩字符
     * @throws IOException
     */
    public static String decompress(String inputData) throws IOException {
        Inflater decompresser = new Inflater();
        decompresser.reset();
        // Base64.decode runs outside the try, so anything it throws reaches the caller instead of
        // producing the fallback.
        byte[] data = Base64.decode(inputData);
        decompresser.setInput(data);
        ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
        String outputData = null;
        try {
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // If inflate returns zero bytes while it needs more input or a preset dictionary,
                // the loop could not progress. That happens with truncated data, for example, so
                // it throws, and the catch below then returns the input.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new IOException("Incomplete compressed data");
                }
                o.write(buf, 0, i);
            }
            // The bytes are read back as UTF-8, matching the encoding used in compress.
            outputData = new String(o.toByteArray(), "UTF-8");
        } catch (Exception e) {
            outputData = inputData;
            e.printStackTrace();
        } finally {
            try {
                o.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        decompresser.end();
        return outputData;
    }
}
