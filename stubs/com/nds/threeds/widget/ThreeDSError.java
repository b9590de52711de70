// Stand-in for the 3-D Secure widget library's transaction error.
package com.nds.threeds.widget;

public final class ThreeDSError {
  private final String errorCode;
  private final String errorDescription;

  public ThreeDSError(String errorCode, String errorDescription) {
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getErrorDescription() {
    return errorDescription;
  }
}
