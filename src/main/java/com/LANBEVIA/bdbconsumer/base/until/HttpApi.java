/*
 * Builds and sends form POST requests through one shared client. The JSON senders serialize the
 * payload with Gson, stamp it with the current time in milliseconds, a partner id and a version,
 * and add a key that PasswordEncoder computes from those values plus a secret. They differ in
 * whether a service name joins the key and the fields, in which host is used, and in the version
 * string. Image upload sends a file and a name without a key. Every sender reads the context of a
 * JsonResponseCallback and passes it to the client with the request.
 */
package com.LANBEVIA.bdbconsumer.base.until;

import android.content.Context;
import android.util.Log;

import com.LANBEVIA.bdbconsumer.base.http.HttpRequestClient;
import com.LANBEVIA.bdbconsumer.base.http.JsonResponseCallback;
import com.LANBEVIA.bdbconsumer.base.http.RequestParams;
import com.LANBEVIA.bdbconsumer.base.http.ResponseCallback;
import com.LANBEVIA.bdbconsumer.base.entity.ImageBean;
import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Calendar;

public class HttpApi {

    /**
     * Both hosts are public and mutable, so reassigning either one changes every later request
     * built here.
     */
    public static String imageHost = "http://im.app.example";
    public static String apiHost = "http://api.app.example";

    /**
     * One client instance serves every call, so cancelRequests reaches requests made by any method
     * of this class.
     */
    private static HttpRequestClient requestSender = new HttpRequestClient();

    private static String buildApiUrl(String uri) {
        return apiHost + uri;
    }

    /**
     * Only postJsonWithFlag picks its host this way; the other senders always use apiHost.
     */
    private static String buildUrl(String uri, boolean isImage) {
        if (isImage) {
            return imageHost + uri;
        } else
            return apiHost + uri;
    }

    /**
     * 取消请求
     *
     * @param context
     */
    public static void cancelRequests(Context context) {
        // The context is wrapped before reaching the client, and true is handed on as the client's
        // second argument.
        WeakReference<Context> mContext = new WeakReference<Context>(context);
        if (requestSender != null) {
            if (mContext == null) {
                requestSender.cancelRequests(context, true);
            } else {
                requestSender.cancelRequests(mContext.get(), true);
            }
        }
    }

    /**
     * 发送json数据
     *
     * @param uri
     * @param data
     * @param jsonCallback
     */
    public static void postJson(String uri, Object data,
                                ResponseCallback jsonCallback) {
        // 请求接口地址
        String url = buildApiUrl(uri);
        // 请求参数
        String reqeustData = new Gson().toJson(data);
        // Writes the serialized payload to the error log with an empty tag.
        Log.e("", reqeustData);
        // 当前时间戳
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // 安全校验码
        String key = PasswordEncoder.encode(reqeustData
                + "PARTNER_ID" + time
                + "2.0" + "SIGN_SECRET");
        // 传送参数
        RequestParams requestParams = new RequestParams();
        // The key is computed over the exact JSON string sent as data, so the payload must not be
        // reserialized or changed after this point.
        requestParams.put("data", reqeustData);
        requestParams.put("partnerid", "PARTNER_ID");
        requestParams.put("time", time);
        requestParams.put("version", "2.0");
        // The key input order is data, partner id, time, version, secret, joined without
        // separators. The callback must be a JsonResponseCallback, because a cast reads its
        // context before posting; any other ResponseCallback makes that cast throw
        // ClassCastException.
        requestParams.put("key", key);
        // 接口发起请求
        requestSender.post(((JsonResponseCallback) jsonCallback).getContext(),
                url, requestParams, jsonCallback);
    }

    /**
     * 发送带service参数的json数据
     *
     * @param uri
     * @param data
     * @param jsonCallback
     */
    public static void postJsonWithService(String uri, Object data, String service, ResponseCallback jsonCallback) {
        // 请求接口地址
        String url = buildApiUrl(uri);
        // 请求参数
        String reqeustData = new Gson().toJson(data);
        // 当前时间戳
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // 安全校验码
        String key = PasswordEncoder.encode(reqeustData + "PARTNER_ID" + service
                + time + "2.0" + "SIGN_SECRET");
        // 传送参数
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", reqeustData);
        requestParams.put("partnerid", "PARTNER_ID");
        requestParams.put("time", time);
        requestParams.put("version", "2.0");
        // The service name is sent as a field and also placed in the key between partner id and
        // time, so the key changes with the service as well as with the data.
        requestParams.put("service", service);
        requestParams.put("key", key);
        // 接口发起请求
        requestSender.post(((JsonResponseCallback) jsonCallback).getContext(),
                url, requestParams, jsonCallback);
    }

    /**
     * 发送json数据
     *
     * @param uri
     * @param data
     * @param jsonCallback
     */
    public static void postJsonWithFlag(String uri, Object data, String service, boolean isImage,
                                        ResponseCallback jsonCallback) {
        // 请求接口地址
        String url = buildUrl(uri, isImage);
        // 请求参数
        String reqeustData = new Gson().toJson(data);
        // 当前时间戳
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // 安全校验码
        String key = PasswordEncoder.encode(reqeustData + "PARTNER_ID" + service + time
                + "2.0" + "SIGN_SECRET");
        // 传送参数
        RequestParams requestParams = new RequestParams();
        // Same fields and key as postJsonWithService; only the host differs, chosen by isImage.
        requestParams.put("data", reqeustData);
        requestParams.put("partnerid", "PARTNER_ID");
        requestParams.put("time", time);
        requestParams.put("version", "2.0");
        requestParams.put("service", service);
        requestParams.put("key", key);
        // 接口发起请求
        requestSender.post(((JsonResponseCallback) jsonCallback).getContext(),
                url, requestParams, jsonCallback);
    }

    /**
     * 发送json数据
     *
     * @param uri
     * @param data
     * @param jsonCallback
     */
    public static void postJsonV14(String uri, Object data, String service, ResponseCallback jsonCallback) {
        // 请求接口地址
        String url = buildApiUrl(uri);
        // 请求参数
        String reqeustData = new Gson().toJson(data);
        // 当前时间戳
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        // 安全校验码
        String key = PasswordEncoder.encode(reqeustData + "PARTNER_ID" + service + time
                + "1.4" + "SIGN_SECRET");
        // 传送参数
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", reqeustData);
        requestParams.put("partnerid", "PARTNER_ID");
        requestParams.put("time", time);
        // Differs from postJsonWithService only in version 1.4, which appears both in the key
        // input and in the version field.
        requestParams.put("version", "1.4");
        requestParams.put("service", service);
        requestParams.put("key", key);
        // 接口发起请求
        requestSender.post(((JsonResponseCallback) jsonCallback).getContext(),
                url, requestParams, jsonCallback);
    }

    /**
     * 上传图像
     */
    public static void uploadImage(String uri, Object data, String service, ResponseCallback jsonCallback) {
        String url = buildApiUrl(uri);
        // The payload is logged as JSON but not sent that way; only its file and name go into the
        // request.
        Log.e("", new Gson().toJson(data));
        String time = String.valueOf(Calendar.getInstance().getTimeInMillis());
        RequestParams requestParams = new RequestParams();
        try {
            // data must be an ImageBean, or this cast throws ClassCastException.
            requestParams.put("file", ((ImageBean) data).getFile());
            requestParams.put("name", ((ImageBean) data).getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The type field is sent as the string "false", not as a boolean.
        requestParams.put("type", "false");
        requestParams.put("partnerid", "PARTNER_ID");
        requestParams.put("time", time);
        requestParams.put("version", "2.0");
        requestParams.put("service", service);
        // Uploads get no key; only the timestamp, partner id, version and service go with the
        // file.
        requestSender.post(((JsonResponseCallback) jsonCallback).getContext(),
                url, requestParams, jsonCallback);
    }
}
