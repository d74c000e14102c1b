/*
 * Routes permission results for PersonRenZhengFra. A grant for request code 1003 opens the image
 * picker through pmsExternalStorageSuccess, while denials and rationale calls do nothing and no
 * code asks for a rationale.
 */
package lxkj.com.o2o.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

public class PersonRenZhengFra$$PermissionProxy implements PermissionProxy<PersonRenZhengFra> {

  @Override
  public void denied(PersonRenZhengFra o, int requestCode) {

  }


  @Override
  public void grant(PersonRenZhengFra o, int requestCode) {
      switch(requestCode) {
      // Matches the code passed to MPermissions.requestPermissions in checkPmsExternalStorage.
      case 1003:
        o.pmsExternalStorageSuccess();
        break;
    }
  }


  @Override
  public boolean needShowRationale(int requestCode) {
      switch(requestCode) {
    }
    return false;
  }

  @Override
  public void rationale(PersonRenZhengFra o, int requestCode) {
      switch(requestCode) {
    }
  }
}
