package com.garvatec.nurse.net;

import com.android.volley.Response;

import java.nio.charset.Charset;

/**
 * Volley's StringRequest that also sends a JSON body, when the body is not null.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

	private final String body;

	public StringRequest(int method, String url, String body, Response.Listener<String> success, Response.ErrorListener error) {
		super(method, url, success, error);
		this.body = body;
	}

	@Override
	public byte[] getBody() {
		return body == null ? null : body.getBytes(Charset.forName("UTF-8"));
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}
}
