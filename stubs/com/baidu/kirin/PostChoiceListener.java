// Stand-in for the reply listener of an outside update-check service's choice report.
package com.baidu.kirin;

import org.json.JSONObject;

public interface PostChoiceListener {

  void PostUpdateChoiceResponse(JSONObject reply);
}
