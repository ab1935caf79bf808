/*
 * Collects request parameters and turns them into an Apache HttpEntity. Parameters are single
 * strings, lists of strings and file streams, each kept in a ConcurrentHashMap keyed by parameter
 * name, so putting the same name again replaces the earlier value. buildEntity produces a
 * multipart entity when any file is present and otherwise a UTF-8 URL-encoded form; list values
 * become one pair or part per element. toString renders the same data as key=value pairs joined by
 * "&", with files shown as FILE.
 */
package com.LANBEVIA.bdbconsumer.base.http;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;

import com.LANBEVIA.bdbconsumer.base.until.ImageUtils;
import com.LANBEVIA.bdbconsumer.base.until.PathUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class RequestParams {

    /**
     * Used only for the URL-encoded form entity.
     */
    private static String encoding = HTTP.UTF_8;

    /**
     * ConcurrentHashMap rejects null keys and values, which is why the put methods drop nulls
     * instead of storing them.
     */
    protected ConcurrentHashMap<String, String> stringParams;
    protected ConcurrentHashMap<String, ArrayList<String>> listParams;
    /**
     * Each FileParam holds a stream that is opened and handed over only when buildEntity runs.
     */
    protected ConcurrentHashMap<String, FileParam> fileParams;

    public RequestParams() {
        init();
    }

    private void init() {
        stringParams = new ConcurrentHashMap<String, String>();
        fileParams = new ConcurrentHashMap<String, FileParam>();
        listParams = new ConcurrentHashMap<String, ArrayList<String>>();
    }

    /**
     * Builds a multipart entity when files are present, otherwise a URL-encoded form entity.
     */
    public HttpEntity buildEntity() {
        HttpEntity result = null;
        // A single file parameter is enough to switch the whole request to multipart.
        if (!fileParams.isEmpty()) {

            // Parts are added as strings first, then each list element as its own part under the
            // list's name, then files.
            MultipartEntity entity = new MultipartEntity();
            result = entity;
            for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
                entity.addString(entry.getKey(), entry.getValue());
            }

            for (ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
                for (String str : entry.getValue()) {
                    entity.addString(entry.getKey(),str);
                }
            }

            // n is the index of the last file entry, and isLast is true only where i equals n.
            // With three files, n is 2 and only the third entry gets true.
            int i = 0, n = fileParams.entrySet().size() - 1;
            for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
                FileParam producer = entry.getValue();
                // An entry with a null fileName adds no part but is still counted by i.
                if (producer.fileName != null) {
                    boolean isLast = i == n;
                    // Without a content type, the addStream overload that takes no type is used.
                    if (producer.contentType != null) {
                        entity.addStream(
                                entry.getKey(),
                                producer.openStream(),
                                producer.fileName, producer.contentType,
                                isLast
                        );

                    } else {
                        entity.addStream(
                                entry.getKey(),
                                producer.openStream(),
                                producer.fileName,
                                isLast
                        );

                    }
                }
                i++;
            }
        } else {
            try {
                // If the encoding is rejected, the stack trace is printed and null is returned.
                result = new UrlEncodedFormEntity(buildNameValuePairs(), encoding);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    /**
     * Re-encodes the image at quality 80 instead of sending the file bytes; PNG ignores the
     * quality value. The format is the text after the last dot, compared ignoring case.
     */
    public void put(String name, File file) throws FileNotFoundException {
        String srcPath = file.getAbsolutePath();
        // The file is decoded to a Bitmap and re-compressed, so the uploaded bytes are not the
        // original file content.
        Bitmap bmp = ImageUtils.decodeSampledBitmap(srcPath);
        String fileName = PathUtils.getFileName(srcPath);
        // The extension is the text after the last dot, e.g. "photo.JPG" gives "JPG", which
        // matches the JPEG branch. With no dot, lastIndexOf returns -1, so the whole name is used.
        // Extensions other than png, jpg and jpeg compress nothing and leave an empty stream.
        String fileFormat = fileName.substring(fileName.lastIndexOf(".") + 1);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if ("png".equalsIgnoreCase(fileFormat)) {
            bmp.compress(CompressFormat.PNG, 80, baos);
        }
        if ("jpg".equalsIgnoreCase(fileFormat) || "jpeg".equalsIgnoreCase(fileFormat)) {
            bmp.compress(CompressFormat.JPEG, 80, baos);
        }
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The part is named with file.getName(), not the fileName returned by PathUtils.
        putStream(name, isBm, file.getName());
        // The bitmap is recycled only after its bytes have been copied into the in-memory stream.
        bmp.recycle();
    }

    public void putStream(String name, InputStream stream, String fileName) {
        // A null content type makes buildEntity use the addStream overload without a type.
        putStream(name, stream, fileName, null);
    }

    public void putStream(String name, InputStream stream, String fileName, String contentType) {
        // A null name or stream is ignored silently, and a later call with the same name replaces
        // the earlier file.
        if (name != null && stream != null) {
            fileParams.put(name, new FileParam(stream, fileName, contentType));
        }
    }

    /**
     * Adds a String value to the request.
     *
     * @param key   the key name for the new param.
     * @param value the value string for the new param.
     */
    public void put(final String key, final String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    /**
     * String entries come first, then one pair per list element. A list key "ids" with ["1","2"]
     * gives ids=1 and ids=2.
     */
    protected List<BasicNameValuePair> buildNameValuePairs() {
        List<BasicNameValuePair> pairs = new LinkedList<>();
        for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }

        for (ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {
            for (String str : entry.getValue()){
                pairs.add(new BasicNameValuePair(entry.getKey(), str));
            }
        }

        return pairs;
    }

    @Override
    public String toString() {
        // Keys and values are appended as-is, with no URL encoding.
        StringBuilder result = new StringBuilder();
        for (ConcurrentHashMap.Entry<String, String> entry : stringParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue());
        }

        for (ConcurrentHashMap.Entry<String, FileParam> entry : fileParams.entrySet()) {
            if (result.length() > 0)
                result.append("&");

            result.append(entry.getKey());
            result.append("=");
            result.append("FILE");
        }

        for (ConcurrentHashMap.Entry<String, ArrayList<String>> entry : listParams.entrySet()) {

            if (result.length() > 0)
                result.append("&");

            ArrayList<String> strings = entry.getValue();
            for (String str : strings){
                // Puts a separator before every list element except those equal to the list's
                // first element.
                if(strings.indexOf(str) != 0){
                    result.append("&");
                }
                result.append(entry.getKey());
                result.append("=");
                result.append(str);
            }
        }

        return result.toString();
    }
}
