// Stand-in for the request parameters of an outside asynchronous HTTP client (obfuscated name).
// Text fields travel as a query (GET) or form (POST); a File makes the POST multipart.
package com.c.a.a;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class v {

  final Map<String, String> fields = new LinkedHashMap<>();
  final Map<String, File> files = new LinkedHashMap<>();

  public v() {
  }

  public v(Map<String, String> source) {
    if (source != null) fields.putAll(source);
  }

  public v(String name, String value) {
    a(name, value);
  }

  public v(String name, int value) {
    a(name, value);
  }

  public void a(String name, String value) {
    fields.put(name, value);
  }

  public void a(String name, int value) {
    fields.put(name, String.valueOf(value));
  }

  public void a(String name, File file) throws FileNotFoundException {
    if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
    files.put(name, file);
  }
}
