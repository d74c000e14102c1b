/*
 * Forwards runtime permission results to GghzFra: a grant for request code 1003 calls
 * pmsExternalStorageSuccess, while denials, rationale checks and rationale callbacks do nothing.
 */
package lxkj.com.o2o.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class GghzFra$$PermissionProxy implements PermissionProxy<GghzFra> {
  @Override
  public void grant(GghzFra source, int requestCode) {
    if(requestCode == 1003) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(GghzFra source, int requestCode) {
    
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(GghzFra source, int requestCode) {
    
  }
}
