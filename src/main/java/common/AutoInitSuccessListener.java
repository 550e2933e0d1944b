/*
 * Acts on a task's TopicSync result: when the FirebaseMessaging check e.f() passes and an
 * operation is pending, it starts a sync with zero delay unless one is already running.
 */
package common;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.SuccessListener;

public final class AutoInitSuccessListener implements SuccessListener {
  public final FirebaseMessaging firebaseMessaging;

  public AutoInitSuccessListener(FirebaseMessaging firebaseMessaging) {
    this.firebaseMessaging = firebaseMessaging;
  }

  @Override
  public final void onSuccess(Object o) {
    FirebaseMessaging firebaseMessaging = this.firebaseMessaging;
    TopicSync result = (TopicSync) o;
    if (firebaseMessaging.e.f()) {
      // Start a sync only when an operation is pending and none is running yet
      if (result.store.nextOperation() != null) {
        boolean isEnabled;
        // Reads the flag while holding the TopicSync monitor; a result that is not a TopicSync
        // throws at the cast above.
        synchronized (result) {
          isEnabled = result.syncRunning;
        }
        if (!isEnabled) {
          result.startSync(0L);
        }
      }
    }
  }
}
