/*
 * Routes permission results for the service certification fragment. When request code 1003 is
 * granted, grant opens the image picker through pmsExternalStorageSuccess; other codes, rationales
 * and denials are ignored.
 */
package lxkj.com.o2o.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class ServiceRenZhengFra$$PermissionProxy implements PermissionProxy<ServiceRenZhengFra> {
  @Override
  public void grant(ServiceRenZhengFra target, int requestCode) {
    switch(requestCode) {
      case 1003:
      target.pmsExternalStorageSuccess();
      break;
      default:
      break;
    }

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    // No rationale is ever requested, whatever the code.
    switch(requestCode) {
      default:
      return false;
    }
  }

  @Override
  public void rationale(ServiceRenZhengFra target, int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
  }

  @Override
  public void denied(ServiceRenZhengFra target, int requestCode) {
    switch(requestCode) {
      default:
      break;
    }
  }
}
