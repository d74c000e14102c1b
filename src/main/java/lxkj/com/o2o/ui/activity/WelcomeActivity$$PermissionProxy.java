/*
 * Sends MPermissions results to WelcomeActivity. For request code 1003, a grant calls
 * pmsLocationSuccess and a denial calls pmsLocationError; other codes are ignored.
 */
package lxkj.com.o2o.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class WelcomeActivity$$PermissionProxy implements PermissionProxy<WelcomeActivity> {
    @Override
    public void grant(WelcomeActivity target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationSuccess();
                break;
        }
    }

    @Override
    public void denied(WelcomeActivity target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsLocationError();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever requested, so rationale is never needed for any code.
        return false;
    }

    @Override
    public void rationale(WelcomeActivity target, int requestCode) {

    }

}
