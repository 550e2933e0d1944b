package common;

import android.content.Intent;

import tasks.TaskSource;

/**
 * Pairs an intent with its own task source, created fresh for each holder.
 */
public final class IntentHolder {
  public final Intent intent;
  public final TaskSource taskSource = new TaskSource();

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }
}
