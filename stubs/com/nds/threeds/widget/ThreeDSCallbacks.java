// Stand-in for the 3-D Secure widget library's callbacks, grouped by the step they report.
package com.nds.threeds.widget;

import com.nds.nudetect.IConsumer;

public final class ThreeDSCallbacks {
  private final Challenge challenge = new Challenge();
  private final Transaction transaction = new Transaction();
  private final Authenticate authenticate = new Authenticate();

  public Challenge getChallenge() {
    return challenge;
  }

  public Transaction getTransaction() {
    return transaction;
  }

  public Authenticate getAuthenticate() {
    return authenticate;
  }

  public static final class Challenge {
    private IConsumer<TransactionResult> completed;

    public IConsumer<TransactionResult> getCompleted() {
      return completed;
    }

    public void setCompleted(IConsumer<TransactionResult> completed) {
      this.completed = completed;
    }
  }

  public static final class Transaction {
    private IConsumer<ThreeDSError> error;

    public IConsumer<ThreeDSError> getError() {
      return error;
    }

    public void setError(IConsumer<ThreeDSError> error) {
      this.error = error;
    }
  }

  public static final class Authenticate {
    private IConsumer<TransactionResult> after;

    public IConsumer<TransactionResult> getAfter() {
      return after;
    }

    public void setAfter(IConsumer<TransactionResult> after) {
      this.after = after;
    }
  }
}
