// Stand-in for the 3-D Secure challenge widget. It shows no screen: start() reports, through the
// given callbacks, the outcome that the caller set with setOutcome (the buyer passes by default).
package com.nds.threeds.widget;

import com.nds.nudetect.TransactionStatus;

public final class ThreeDSWidget {
  public enum Outcome { PASSED, FAILED, ERROR }

  private static Outcome outcome = Outcome.PASSED;
  private static Configuration lastConfiguration;
  private final Configuration configuration;

  public ThreeDSWidget(Configuration configuration) {
    this.configuration = configuration;
  }

  public static void setOutcome(Outcome outcome) {
    ThreeDSWidget.outcome = outcome;
  }

  /** The configuration of the challenge that started last. */
  public static Configuration getLastConfiguration() {
    return lastConfiguration;
  }

  public void start() {
    lastConfiguration = configuration;
    ThreeDSCallbacks callbacks = configuration.getCallbacks();
    System.out.println("3-D Secure stand-in: \"" + configuration.getUiCustomization().toolbar()
        .getHeaderText() + "\" challenge " + outcome);
    if (outcome == Outcome.ERROR) {
      callbacks.getTransaction().getError().accept(
          new ThreeDSError("stand_in_error", "The challenge could not be shown"));
      return;
    }
    callbacks.getAuthenticate().getAfter().accept(
        new TransactionResult(TransactionStatus.CHALLENGE_REQUIRED));
    callbacks.getChallenge().getCompleted().accept(new TransactionResult(
        outcome == Outcome.PASSED ? TransactionStatus.SUCCESS : TransactionStatus.FAILED));
  }
}
