// Stand-in for the result states of an outside update-check service.
package com.baidu.kirin.objects;

public enum KirinCheckState {
  NEWER_VERSION_FOUND,
  ALREADY_UP_TO_DATE
}
