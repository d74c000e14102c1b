package lxkj.com.o2o.ui.fragment.user;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes a grant for request code 1003 to pmsExternalStorageSuccess. Denial and rationale do
 * nothing, so a refusal leaves the avatar unchanged with no message.
 */
public class UserInfoFra$$PermissionProxy implements PermissionProxy<UserInfoFra> {

    @Override
    public void grant(UserInfoFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                source.pmsExternalStorageSuccess();
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever asked for, whatever the code.
        switch (requestCode) {
            case 1003:
                return false;
            default:
                return false;
        }
    }

    @Override
    public void denied(UserInfoFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
        }
    }

    @Override
    public void rationale(UserInfoFra source, int requestCode) {
        switch (requestCode) {
            case 1003:
                break;
        }
    }
}
