/*
 * Volley error listener whose empty handler ignores every error it receives.
 */
package com.garvatec.nurse.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DefaultResponse implements Response.ErrorListener{
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
