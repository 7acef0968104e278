/*
 * Presenter that sends each contract call as a form-encoded POST on its own Request thread. It
 * returns the parsed BaseEntity to the attached view on the main thread. getData and getPhoto
 * differ only in the reply type given to Gson and in which view method receives the reply. A
 * failure goes to the view's showSuccess instead. attachView must run before a reply arrives,
 * since replies call mView.
 */
package com.jd360.jd360.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd360.jd360.base.BaseEntity;
import com.jd360.jd360.base.BasePresenter;
import com.jd360.jd360.bean.PhonePhotoBean;
import com.jd360.jd360.bean.PhonePicBean;
import com.jd360.jd360.contants.CommonValue;
import com.jd360.jd360.mvp.contract.ParametersContract;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ParametersPresenter extends BasePresenter<ParametersContract.View> implements ParametersContract.Presenter {

    private final Gson mGson;
    /**
     * Bound to the main looper, so onReply and error reports run on the UI thread whatever thread
     * created the presenter.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ParametersPresenter(Gson gson) {
        mGson = gson;
    }

    @Override
    public void getData(HashMap<String, String> paramter) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds a PhonePicBean for
        // retData.
        new Request<BaseEntity<PhonePicBean>>(paramter, new TypeToken<BaseEntity<PhonePicBean>>() {
        }.getType()) {
            @Override
            void onReply(BaseEntity<PhonePicBean> data) {
                mView.loadData(data);
            }
        }.start();
    }

    @Override
    public void getPhoto(HashMap<String, String> paramter) {
        new Request<BaseEntity<PhonePhotoBean>>(paramter, new TypeToken<BaseEntity<PhonePhotoBean>>() {
        }.getType()) {
            @Override
            void onReply(BaseEntity<PhonePhotoBean> data) {
                mView.loadPhoto(data);
            }
        }.start();
    }

    /**
     * POSTs the parameters form-encoded to CommonValue.SERVER_URL off the main thread and hands
     * the parsed reply, or the failure, to the view on the main thread.
     */
    private abstract class Request<T> extends Thread {
        /**
         * Held by reference and read later on the worker thread, so the caller should not change
         * the map after the call.
         */
        private final Map<String, String> mParamter;
        private final Type mType;

        Request(Map<String, String> paramter, Type type) {
            mParamter = paramter;
            mType = type;
        }

        abstract void onReply(T data);

        @Override
        public void run() {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String> entry : mParamter.entrySet()) {
                    // Pairs are URL-encoded in UTF-8 and joined with & in the map's iteration
                    // order; funCode 100103 and userId "u 1" give, for example,
                    // funCode=100103&userId=u+1.
                    body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                // SERVER_URL is read at request time, so changing it affects every request started
                // afterwards.
                HttpURLConnection connection = (HttpURLConnection) new URL(CommonValue.SERVER_URL).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                // getInputStream throws for HTTP error statuses and Gson throws on malformed JSON;
                // both end in the catch below.
                final T data = mGson.fromJson(new InputStreamReader(connection.getInputStream(), "UTF-8"), mType);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onReply(data);
                    }
                });
            } catch (final Exception e) {
                // Any failure, including a null map value rejected by URLEncoder, reports the
                // exception's message through showSuccess; that message may be null.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.showSuccess(e.getMessage());
                    }
                });
            }
        }
    }
}
