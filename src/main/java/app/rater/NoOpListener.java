/*
 * Dialog button handler that does nothing; the alert dialog still closes on its own.
 */
package app.rater;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {

  @Override public void onClick(DialogInterface dialog, int which) {

  }

}
