/*
 * Pairs an Intent with a new TaskCompletionSource whose task can report the outcome for that
 * intent.
 */
package common;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentHolder {
  public final Intent intent;
  public final TaskCompletionSource taskSource = new TaskCompletionSource();

  public IntentHolder(Intent intent) {
    this.intent = intent;
  }
}
