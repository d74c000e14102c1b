/*
 * Routes MPermissions results for LocationMapFra by request code: a grant for code 1004 calls
 * pmsCallPhoneSuccess, while denials and rationale callbacks do nothing and no rationale is ever
 * requested.
 */
package lxkj.com.o2o.ui.fragment.map;

import com.zhy.m.permission.PermissionProxy;

public class LocationMapFra$$PermissionProxy implements PermissionProxy<LocationMapFra> {
    @Override
    public void grant(LocationMapFra target, int requestCode) {
        if (requestCode == 1004) target.pmsCallPhoneSuccess();
    }

    @Override
    public void denied(LocationMapFra target, int requestCode) {

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(LocationMapFra target, int requestCode) {
    }
}
