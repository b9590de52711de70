// Stand-in for the 3-D Secure widget library's look of the challenge screen.
package com.nds.threeds.core;

public final class EMVUiCustomization {
  private int theme;
  private final ToolbarCustomization toolbar = new ToolbarCustomization();

  public void setTheme(int theme) {
    this.theme = theme;
  }

  public ToolbarCustomization toolbar() {
    return toolbar;
  }
}
