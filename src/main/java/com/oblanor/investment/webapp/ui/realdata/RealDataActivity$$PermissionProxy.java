/*
 * Routes runtime permission results for RealDataActivity by request code: code 2 goes to the
 * family-contact callbacks and code 3 to the friend-contact callbacks, on both grant and denial,
 * and any other code is ignored. No rationale is ever shown, because needShowRationale always
 * returns false and rationale does nothing.
 */
package com.oblanor.investment.webapp.ui.realdata;

import com.zhy.m.permission.PermissionProxy;

public class RealDataActivity$$PermissionProxy implements PermissionProxy <RealDataActivity> {


  @Override
  public void grant(RealDataActivity source, int requestCode) {
    switch(requestCode) {
      case 2: {
          source.onFamilyContactPermissionGranted();
          break;
      }
      case 3: {
          source.onFriendContactPermissionGranted();
          break;
      }
    }
  }

  @Override
  public void denied(RealDataActivity source, int requestCode) {
    switch(requestCode) {
      case 2: {
          source.onFamilyContactPermissionDenied();
          break;
      }
      case 3: {
          source.onFriendContactPermissionDenied();
          break;
      }
    }
  }

  @Override
  public void rationale(RealDataActivity source, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
