package com.lorrenex.util;

import java.io.IOException;

/**
 * There are always instances when you need to get information from the
 * command-line (stdin, or System.in). This class has 2 static methods
 * (readString() and readInt()) to help in this regard. <p>
 *
 * readString() will read a line of input and return it as a String.<p>
 *
 * readInt() will do the same thing as readString, but it will return an int. If
 * the input line is obviously not an int, readInt throws a
 * NumberFormatException.
 *
 * Example:
 * <code>
 * <br> while(true){
 * <br> <br> System.out.print("-->");
 * <br> <br> int i;
 * <br> <br> try{
 * <br> <br> <br> i=axConsoleInput.readInt();
 * <br> <br> <br> if( i > 69 )break;
 * <br> <br> }catch(NumberFormatException nfe){
 * <br> <br> <br> continue;
 * <br> <br> }
 * <br> }
 * <br> //program finishes when user enters an int > 69
 * </code>
 *
 *
 *
 **/
public class axConsoleInput {

  public static String readString() {
    String s = "";
    int c;
    boolean readFurther = true;
    while (readFurther) {
      try {
        // Each byte read becomes one char; no charset decoding is done.
        c = System.in.read();
        // End of stream or a newline ends the line; the newline is not returned.
        if (c < 0 || (char) c == '\n') {
          readFurther = false;
        } else {
          //non-newline char read, append to return value
          if ((char) c != '\r') {
            // Dropping '\r' makes CRLF lines read the same as LF lines.
            s += (char) c;
          }
        }
      } catch (IOException ioe) {
        // A read error ends the line and returns what was read so far.
        readFurther = false;
      }
    }
    return s;
  }

  public static int readInt() throws NumberFormatException {
    String s = readString();
    if (s != null && s.length() > 0) {
      // parseInt does not trim, so spaces around the digits also throw.
      return Integer.parseInt(s);
    }
    // empty input line is not a number
    throw new NumberFormatException();
  }

}
