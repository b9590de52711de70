// Stand-in for the 3-D Secure widget library's toolbar of the challenge screen.
package com.nds.threeds.core;

public final class ToolbarCustomization {
  private String headerText;

  public String getHeaderText() {
    return headerText;
  }

  public void setHeaderText(String headerText) {
    this.headerText = headerText;
  }
}
