/*
 * Adds form parameters to a Volley StringRequest by keeping the map passed to the constructor and
 * returning it from getParams.
 */
package Utilities;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A string request that sends the given params as its form body.
 */
public class VolleyRequest extends StringRequest {
    private Map<String, String> params;

    public VolleyRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls this to build the body of a POST or PUT, URL-encoding each entry; an empty
        // map gives no body.
        return params;
    }
}
