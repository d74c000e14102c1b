/*
 * Routes runtime permission results for PushZiXunFra, which MPermissions finds by its class name.
 * A grant for request code 1003 calls pmsExternalStorageSuccess. Denials and rationale callbacks
 * do nothing, and no rationale is ever requested.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import com.zhy.m.permission.PermissionProxy;

public class PushZiXunFra$$PermissionProxy implements PermissionProxy<PushZiXunFra> {
   

    @Override
    public void grant(PushZiXunFra target, int requestCode) {
        switch (requestCode) {
        case 1003:
            target.pmsExternalStorageSuccess();break;
        }
    }

    @Override
    public void denied(PushZiXunFra target, int requestCode) {
    }

    @Override
    public void rationale(PushZiXunFra target, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
