// Stand-in for the result listener of an outside update-check service.
package com.baidu.kirin;

import com.baidu.kirin.objects.KirinCheckState;

import java.util.HashMap;

public interface CheckUpdateListener {

  /** With NEWER_VERSION_FOUND the map holds "note", "appurl" (if known) and "buildid". */
  void checkUpdateResponse(KirinCheckState state, HashMap<String, String> info);
}
