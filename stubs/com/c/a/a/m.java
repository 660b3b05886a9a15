// Stand-in for the JSON response handler of an outside asynchronous HTTP client (obfuscated name).
// A failed request reaches a(); a body that cannot be parsed reaches a(Throwable); one that parses
// to neither an object nor an array (e.g. a bare word) reaches g(): one failure, one hook.
package com.c.a.a;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

public class m extends g {

  public m() {
  }

  @Override
  public void a(int status, Header[] headers, byte[] body) {
    Object json;
    try {
      json = new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue();
    } catch (JSONException e) {
      a(e);
      return;
    }
    if (json instanceof JSONObject) a((JSONObject) json);
    else if (json instanceof JSONArray) a((JSONArray) json);
    else g();
  }

  @Override
  public void a(int status, Header[] headers, byte[] body, Throwable error) {
    a();
  }

  public void a(JSONObject result) {
  }

  public void a(JSONArray result) {
  }

  /** The request failed: no connection or an error status. */
  public void a() {
  }

  /** The reply parses to neither an object nor an array. */
  public void g() {
  }
}
