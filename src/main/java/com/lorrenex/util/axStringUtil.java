/*
 * Static string helpers: one drops every copy of a char, the other swaps only the last match of a
 * substring by copying into a resized char array.
 */
package com.lorrenex.util;

public class axStringUtil {

  private axStringUtil() {
  }

  public static String removeChar(String string, char c) {
    String newString = "";
    for (int i = 0; i < string.length(); i++) {
      if (string.charAt(i) != c) {
        newString += string.charAt(i);
      }
    }
    return newString;
  }

  public static String replaceLast(String in, String s, String rep) {
    int n = in.lastIndexOf(s);

    if (n == -1) {
      throw new RuntimeException("String \"" + s + "\" not found");
    }

    int len = s.length();
    int rlen = rep.length();
    // Example: in "a.b.c", s ".", rep "--" gives n 3, length 6, result "a.b--c".
    char[] out = new char[in.length() - len + rlen];
    char[] repChar = rep.toCharArray();

    for (int i = 0; i < n; i++) {
      out[i] = in.charAt(i);
    }

    for (int i = 0; i < rlen; i++) {
      out[i + n] = repChar[i];
    }

    // Tail chars shift by rlen - len.
    for (int i = n + len; i < in.length(); i++) {
      out[i + rlen - len] = in.charAt(i);
    }

    return new String(out);
  }
}
