/*
 * Logs each string value passed to this callback at debug level, under the tag "wh". The host web
 * view passed in is only stored.
 */
package com.valmevan.app.view;

import android.util.Log;
import android.webkit.ValueCallback;

class JsValueCallback implements ValueCallback<String> {
	final ProgressWebView host;
	JsValueCallback(ProgressWebView host) {
		this.host=host;
	}

	public void logValue(String s) {
        Log.d("wh", "value=="+s);
    }

	@Override
	public void onReceiveValue(String value) {
		logValue(value);
		    
	 }               }
