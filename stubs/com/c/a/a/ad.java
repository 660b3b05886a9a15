// Stand-in for the base response handler of an outside asynchronous HTTP client (obfuscated name):
// b_() when the request succeeded, a(Throwable) when it failed; exactly one of them per request.
package com.c.a.a;

public class ad {

  public ad() {
  }

  public void a(Throwable error) {
  }

  public void b_() {
  }
}
