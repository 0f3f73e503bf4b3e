/*
 * Builds axException instances from numbered error codes. Each public constant is an index into
 * the msg table, and the create overloads look up that text. They can append a detail, a detail
 * plus a map object index, or attach a cause. Some texts end with a label such as Field: or
 * Parameter so the appended detail completes the sentence. A new code needs both a constant and a
 * msg entry at the matching position, because they are matched by position alone.
 */
package com.lorrenex.trans.exception;

public class axExceptionCtor
{
  public static final int GENERAL_ERROR = 0;
  public static final int LICENSEKEY_TOO_SHORT = 1;
  public static final int LICENSEKEY_INVALID = 2;
  public static final int LICENSEKEY_EXPIRED = 3;
  public static final int INSUFFICIENT_LICENSE = 4;
  public static final int ITEM_NO_NAME = 5;
  public static final int NO_COPYTO_ITSELF = 6;
  public static final int ITEM_NOT_ADDABLE = 7;
  public static final int NO_PLUGIN = 8;
  public static final int PLUGIN_RUN = 9;
  public static final int PLUGIN_LOAD = 10;
  public static final int SAVE_FAILED = 11;
  public static final int LOAD_FAILED = 12;
  public static final int PARSER_FAILED = 13;
  public static final int MALFORMED_DATAPATH = 14;
  public static final int READ_FAILED = 15;
  public static final int WRITE_FAILED = 16;
  public static final int SCRIPT_NOTFOUND = 17;
  public static final int VALIDATION_FAILED = 18;
  public static final int BEGIN_FAILED = 19;
  public static final int COMMIT_FAILED = 20;
  public static final int DRIVER_FAILED = 21;
  public static final int CONNECTION_FAILED = 22;
  public static final int QUERY_FAILED = 23;
  public static final int ERR_PARAMS = 24;
  public static final int FAIL_FINDOBJ_PARAM = 25;
  public static final int NON_UNIQUE_PARAM = 26;
  public static final int NO_UPDINSERT = 27;
  public static final int SQL_FAILED = 28;
  public static final int NO_SEP_DEFINED = 29;
  public static final int ERROR_UNKNOWN = 30;
  public static final int FIELD_MISSING = 31;
  public static final int REF_MANY_MASTERS = 32;
  public static final int CMDLINE_PARAM_ERR = 33;
  public static final int NO_RESULTSET = 34;
  public static final int NO_METADATA = 35;
  public static final int NO_STATEMENT = 36;
  public static final int NO_REFFIELD = 37;
  public static final int REBUILD_SQL = 38;
  public static final int MASTERFIELD_NULL = 39;




  /**
   * Private so the class is used only through its static members.
   */
  private axExceptionCtor()
  {
  }

  /**
   * Position i holds the text for the constant whose value is i; for example msg[31] is the
   * FIELD_MISSING text.
   */
  static final String[] msg =
      {
      "Unhandled exception.",
      "License key is too short.",
      "License key is not valid.",
      "License key has expired.",
      "Insufficient license for this operation.",
      "Item name should be provided.",
      "Can not copy or move same item to itself.",
      "This type item can not be added",
      "Unable to find plug-in.",
      "Plug-in failed when run.",
      "Unable to load plug-in.",
      "Save failed.",
      "Load failed.",
      "Parser failed.",
      "DataPath property should start with prefix. Example: file://C:\\test\\myfile.txt.",
      "Unable to read data from datasource. Check DataPath property.",
      "Unable to write data to datasource. Check DataPath property.",
      "Unable to find script defined in map.",
      "Validation failed.",
      "Transaction Begin failed in OnBegin.",
      "Transaction Commit failed in OnCommit.",
      "Unable to load database driver.",
      "Failed to connect to database.",
      "Query failed.",
      "Failed to accept passing parameters.",
      "Unable to find object for passed in parameter.",
      "Two parameters of the same name.",
      "SQL should start with INSERT or UPDATE.",
      "SQL failed.",
      "SegmentSep or ElementSep property is not defined on root item.",
      "Failed during processing. Please contact technical support.",
      "Referenced field does not exist in master table. Field: ",
      "Detail query references more than one Master query. Detail query: ",
      "Command line parameter is not accepted. Unknown type.",
      "Query does not return result set.",
      "Query does not return metadata about the fields",
      "Database does not return statement.",
      "Referenced field not found in master table.",
      "Rebuild SQL failed.",
      "Master query field value is null or empty. Parameter ",
      ""
    };

  public static axException create(int index)
  {
    // An index outside the table throws ArrayIndexOutOfBoundsException instead of returning an
    // axException.
    return new axException(msg[index]);
  }

  public static axException create(int index, String detail)
  {
    // The detail is appended with no separator, so create(MASTERFIELD_NULL, "ID") gives "Master
    // query field value is null or empty. Parameter ID". A null detail appends the text null.
    return new axException(msg[index] + detail);
  }

  /**
   * For example, create(FIELD_MISSING, "ID", 3) gives "Referenced field does not exist in master
   * table. Field: ID. Map Object Index: 3". A null mapObjectIndex throws NullPointerException.
   */
  public static axException create(int index, String detail, Integer mapObjectIndex)
  {
    return new axException(msg[index] + detail + ". Map Object Index: " + mapObjectIndex.toString());
  }

  public static axException create(int index, Throwable cause)
  {
    // Keeps the code's text as the message and the original exception as the cause, reachable
    // through getCause.
    return new axException(msg[index], cause);
  }
}
