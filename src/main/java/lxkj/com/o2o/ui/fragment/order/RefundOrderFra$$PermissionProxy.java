/*
 * Routes permission results for RefundOrderFra by request code. A grant for code 1003 calls
 * pmsExternalStorageSuccess, which opens the image picker. Every other grant, denial or rationale
 * call does nothing.
 */
package lxkj.com.o2o.ui.fragment.order;

import com.zhy.m.permission.PermissionProxy;

public class RefundOrderFra$$PermissionProxy implements PermissionProxy<RefundOrderFra>{

    @Override
    public void grant(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            case 1003:
                target.pmsExternalStorageSuccess();
                break;
            default:break;
        }
    }

    @Override
    public void denied(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            default:break;
        }
    }

    @Override
    public void rationale(RefundOrderFra target, int requestCode) {
        switch (requestCode) {
            default:break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            // Returns false for every code, so no rationale step runs before the system prompt.
            default:return false;
        }
    }

}
