/*
 * Maps permission results for PushXuQiuFra. A grant of request 1003 opens the picker through
 * pmsExternalStorageSuccess, while denials, other codes and rationale requests do nothing.
 */
package lxkj.com.o2o.ui.fragment.push;

import com.zhy.m.permission.PermissionProxy;

public class PushXuQiuFra$$PermissionProxy implements PermissionProxy<PushXuQiuFra> {
  @Override
  public void grant(PushXuQiuFra source, int requestCode) {
    if(requestCode == 1003) {
      source.pmsExternalStorageSuccess();
    }
  }

  @Override
  public void denied(PushXuQiuFra source, int requestCode) {
    
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }

  @Override
  public void rationale(PushXuQiuFra source, int requestCode) {
    
  }
}
