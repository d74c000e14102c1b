package lxkj.com.o2o.ui.activity;

import com.zhy.m.permission.PermissionProxy;

/**
 * Routes request code 1004 to pmsCallPhoneSuccess. Denial and rationale do nothing, and no
 * rationale is ever asked for.
 */
public class OrderDetailAct$$PermissionProxy implements PermissionProxy<OrderDetailAct> {
    
    
    @Override
    public void grant(OrderDetailAct o, int requestCode) {
        switch (requestCode) {
            case 1004: o.pmsCallPhoneSuccess();break;
            default:break;
        } 
    }

    @Override
    public void denied(OrderDetailAct o, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(OrderDetailAct o, int requestCode) {
    }
}
