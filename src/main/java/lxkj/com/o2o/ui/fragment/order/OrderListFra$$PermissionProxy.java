/*
 * Routes runtime permission results for OrderListFra. A grant under request code 1004 calls
 * pmsCallPhoneSuccess, while other codes and all denials do nothing, and no rationale is ever
 * requested.
 */
package lxkj.com.o2o.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class OrderListFra$$PermissionProxy implements PermissionProxy<OrderListFra> {

  @Override
  public void grant(OrderListFra target, int requestCode) {
    switch (requestCode) {
      // Must match the code used in checkPmsCallPhone and on the @PermissionGrant annotation.
      case 1004:
        target.pmsCallPhoneSuccess();
        break;
      default:
    }
  }

  @Override
  public void denied(OrderListFra target, int requestCode) {
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
      case 1004:
        return false;
      default:
        return false;
    }
  }

  @Override
  public void rationale(OrderListFra target, int requestCode) {
    switch (requestCode) {
      case 1004:
        break;
      default:
    }
  }
}
