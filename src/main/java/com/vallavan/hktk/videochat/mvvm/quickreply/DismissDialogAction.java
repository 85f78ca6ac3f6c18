/*
 * A single shared, stateless callback that just dismisses the dialog it is given, for buttons
 * whose dialog does not close on its own.
 */
package com.vallavan.hktk.videochat.mvvm.quickreply;

import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.Unit;

public final class DismissDialogAction implements Function1<MaterialDialog, Unit> {
  public static final DismissDialogAction INSTANCE = new DismissDialogAction();

  public DismissDialogAction() {
  }

  @Override
  public Unit invoke(MaterialDialog dialogConfig) {
    dialogConfig.dismiss();
    return Unit.INSTANCE;
  }
}
