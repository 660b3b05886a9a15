/*
 * Builds request paths in which parameters become path segments, and edits parameter lists.
 */
package com.alnora.network;

import com.alnora.AwtApplication;

import java.util.ArrayList;
import java.util.List;

public final class UrlUtils {

  public static String joinPath(String parent, String child) {
    return String.format("%s/%s", parent, child);
  }

  // Params become path segments: /name/value, followed by the path
  public static String buildQuery(List<NameValuePair> params, String path) {
    StringBuilder builder = new StringBuilder();
    if (params != null) {
      for (NameValuePair param : params) {
        builder.append("/").append(param.getName());
        if (param.getValue() != null) {
          builder.append("/").append(param.getValue());
        }
      }
    }

    // For params v=3 and pn=2 with path /list, the result is /v/3/pn/2/list. A null value adds
    // only its name segment.
    return builder.append(path).toString();
  }

  public static void addUserParams(List<NameValuePair> params, String username, String session) {
    params.add(new NameValuePair("u", username));
    params.add(new NameValuePair("t", session));
  }

  public static void addPagingParams(List<NameValuePair> params, int page) {
    // Page size is fixed at 20. setParam replaces existing ps and pn entries, so repeated paging
    // keeps one of each.
    setParam(params, "ps", String.valueOf(20));
    setParam(params, "pn", String.valueOf(page));
  }

  public static List<NameValuePair> defaultParams(AwtApplication app) {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new NameValuePair("v", String.valueOf(app.getVersion())));
    return params;
  }

  public static void setParam(List<NameValuePair> params, String key, String value) {
    for (NameValuePair pair : params) {
      if (key.equals(pair.getName())) {
        pair.setValue(value);
        return;
      }
    }
    // A key not yet present is appended, so parameter order follows first insertion.
    params.add(new NameValuePair(key, value));
  }
}
