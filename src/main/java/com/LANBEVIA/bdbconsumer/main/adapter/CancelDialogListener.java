/*
 * Negative-button handler that does nothing; the AlertDialog closes itself after any button press.
 */
package com.LANBEVIA.bdbconsumer.main.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
   final PayClickListener owner;

   CancelDialogListener(final PayClickListener owner)
   {
      this.owner = owner;
   }
   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
