/*
 * Maps permission request code 1003 to the fragment's picker-opening method when the grant
 * arrives. Denial, rationale and any other request code do nothing, and a rationale is never
 * requested.
 */
package lxkj.com.o2o.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class ApplyShFra$$PermissionProxy implements PermissionProxy<ApplyShFra> {

    @Override
    public void grant(ApplyShFra target, int requestCode) {
        switch (requestCode) {
            // This code must match the one passed to MPermissions.requestPermissions and to
            // @PermissionGrant in ApplyShFra.
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void denied(ApplyShFra target, int requestCode) {

    }

    @Override
    public void rationale(ApplyShFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
