package com.calridor.futbolLaLiga;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class WebHelper {
  String url = null;
  Context context = null;

  WebHelper(String url, Context context) {
    try {
      this.url = url;
      this.context = context;
    }
    catch (Exception e) {
      Log.e("WebHelper.Constructor", e.toString());
    }
  }

  public JSONObject postJson(JSONObject json) {
    RequestQueue queue = null;
    try {
      queue = Volley.newRequestQueue(context);
      RequestFuture<JSONObject> future = RequestFuture.newFuture();
      Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, url, json, future, future);
      req.setShouldCache(false);
      queue.add(req);
      return future.get(30, TimeUnit.SECONDS);

    }
    catch (InterruptedException e) {
      Log.e("getJSONWebContents", "InterruptedException. " + e.toString());
    }
    catch (ExecutionException e) {
      Log.e("getJSONWebContents", "ExecutionException. " + e.toString());
    }
    catch (TimeoutException e) {
      Log.e("getJSONWebContents", "TimeoutException. " + e.toString());
    }
    catch (Exception e) {
      Log.e("getJSONWebContents", "Exception. " + e.toString());
    }
    finally {
      if (queue != null) queue.stop();
    }
    return null;
  }
}
