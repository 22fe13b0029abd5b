/*
 * Socket subclass that connects on construction and wraps its streams in a text writer and a
 * buffered reader using the platform default charset. Each write is flushed at once. Reads fill a
 * CharBuffer up to a size the caller gives and yield null when the socket is closed, input is shut
 * down or no characters came.
 */
package com.ralvivan.function.openapi.client.dradatro;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.CharBuffer;

public class TextSocket extends Socket {

    private static final String logTag = "MySocket";

    private String sessionId;

    private String host;

    private int port;


    private InputStream inStream;
    private OutputStream outStream;

    private PrintWriter writer;


    private String hostName;

    private BufferedReader reader;

    public TextSocket(final String host, final int port) throws IOException {
        super(host, port);


        this.host = host;
        this.port = port;

        this.outStream = getOutputStream();
        this.inStream = getInputStream();


        this.writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(outStream)), true);


        this.reader = new BufferedReader(new InputStreamReader(inStream));

    }

    //得到n个字符长度的CharBuffer;

    public String readString(int maxReadSize) throws IOException {

        // With maxReadSize 64 and 10 characters read, the result is a 10-character string taken up
        // to the buffer's position.
        CharBuffer word = CharBuffer.allocate(maxReadSize);

        if (word != null) {
            word = readChars(word);
            return word != null ? new String(word.array(), 0, word.position()) : null;

        }

        return null;
    }

    /**
     * Synchronized so that concurrent readers do not split one reply. The read may block until
     * data arrives, and end of stream (-1) or zero characters give null.
     */
    public synchronized CharBuffer readChars(CharBuffer word) throws IOException {
        if (this.isConnected() && !this.isInputShutdown()) {
            int len = -1;

            len = this.reader.read(word);
            if (len > 0) {
                Log.d("猫收数", String.valueOf(len));
                return word;
            }
        }
        word = null;
        return null;
    }

    /**
     * Closes the reader, writer, streams and socket in that order; an IOException stops the
     * sequence and is only logged.
     */
    public void closeAll() {


        try {
            reader.close();
            writer.close();

            outStream.close();
            inStream.close();


            this.close();
        } catch (IOException e) {
            Log.e("MySocket", "close socket failed");
        }

    }

    public void writeChar(char c) {
        writer.print(c);
        writer.flush();
    }

    /**
     * println appends the platform line separator, which ends the command for the modem.
     */
    public void writeLine(String cmd) {
        this.writer.println(cmd);//发给了猫.
        this.writer.flush();
        Log.d("MySocket", cmd);
    }
}
