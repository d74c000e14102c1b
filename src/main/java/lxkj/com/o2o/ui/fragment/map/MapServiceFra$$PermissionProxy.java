/*
 * Routes MPermissions results for MapServiceFra by request code: for code 1003 a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError. Other codes are ignored, and no
 * rationale is ever requested.
 */
package lxkj.com.o2o.ui.fragment.map;

import com.zhy.m.permission.PermissionProxy;

public class MapServiceFra$$PermissionProxy implements PermissionProxy<MapServiceFra> {
    @Override
    public void grant(MapServiceFra target, int requestCode) {
        if (requestCode == 1003) target.pmsLocationSuccess();
    }

    @Override
    public void denied(MapServiceFra target, int requestCode) {
        if (requestCode == 1003) target.pmsLocationError();
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(MapServiceFra target, int requestCode) {
    }
}
