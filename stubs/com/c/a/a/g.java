// Stand-in for the byte-array response handler of an outside asynchronous HTTP client
// (obfuscated name): the whole body on success, status and error on failure, download progress.
package com.c.a.a;

import org.apache.http.Header;

public class g extends ad {

  public g() {
  }

  /** Success: status code, response headers and the whole body. */
  public void a(int status, Header[] headers, byte[] body) {
  }

  /** Failure: status code (0 with no reply), headers and body if any, and the error. */
  public void a(int status, Header[] headers, byte[] body, Throwable error) {
  }

  /** Progress: bytes read so far of a known total; sent only when the total is known. */
  public void a(int done, int total) {
  }
}
