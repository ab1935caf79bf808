/*
 * Builds the multipart body in a byte buffer as parts are added, then gives the same bytes to
 * every reader. close appends the final boundary only once, guarded by closed, so
 * getContentLength, getContent and writeTo all see the finished body. The bytes live in memory, so
 * the entity is repeatable, is not streaming, and reports an exact length.
 */
package com.LANBEVIA.bdbconsumer.base.http;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * multipart/form-data body, built in memory as the parts are added. Text parts are UTF-8; a
 * stream is read at once into a file part (a read error is thrown on as a RuntimeException). The closing boundary is written after the part added
 * with isLast, or when the body is first read if no part was.
 */
public class MultipartEntity extends AbstractHttpEntity {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    /**
     * Four dashes followed by the 32 hex digits of a random UUID. Because it is random, the
     * boundary is unlikely to appear inside part data.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private boolean closed = false;

    public MultipartEntity() {
        // The boundary in this header must match the one written before each part, which is why
        // both come from one field.
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    /**
     * Writes a complete text part: the boundary line, the headers, a blank line, the value and a
     * closing CRLF.
     */
    public void addString(String name, String value) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                + value + "\r\n");
    }

    public void addStream(String name, InputStream in, String fileName, boolean isLast) {
        addStream(name, in, fileName, DEFAULT_CONTENT_TYPE, isLast);
    }

    public void addStream(String name, InputStream in, String fileName, String contentType, boolean isLast) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + contentType + "\r\n"
                + "Content-Transfer-Encoding: binary\r\n\r\n");
        try {
            byte[] buffer = new byte[4096];
            int count;
            // The stream is copied in full now and closed in the finally block, whatever the
            // outcome.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // CRLF that ends the part data; it must come before the next boundary line.
        write("\r\n");
        if (isLast) {
            close();
        }
    }

    private void write(String text) {
        byte[] bytes = text.getBytes(UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private void close() {
        if (!closed) {
            write("--" + boundary + "--\r\n");
            closed = true;
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        // Closing before measuring makes the length include the final boundary, matching what
        // writeTo sends.
        close();
        return out.size();
    }

    @Override
    public InputStream getContent() {
        close();
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        close();
        out.writeTo(outstream);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
