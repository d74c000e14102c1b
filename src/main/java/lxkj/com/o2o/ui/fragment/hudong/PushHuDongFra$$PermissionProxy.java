/*
 * Routes MPermissions callbacks for PushHuDongFra. A grant with request code 1003 opens its
 * gallery picker, while denials, rationale calls and other codes do nothing.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import com.zhy.m.permission.PermissionProxy;

public class PushHuDongFra$$PermissionProxy implements PermissionProxy<PushHuDongFra>{

    @Override
    public void grant(PushHuDongFra target, int requestCode) {
        switch (requestCode){
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public void denied(PushHuDongFra target, int requestCode) {
    }

    @Override
    public void rationale(PushHuDongFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever shown before the request.
        return false;
    }
}
