// Stand-in for the constants of an outside update-check service: the user's update choices.
package com.baidu.kirin;

public final class KirinConfig {

  public static final int LATER_UPDATE = 0;
  public static final int CONFIRM_UPDATE = 1;

  private KirinConfig() {
  }
}
