/*
 * Holds an order id and its list of MaterialsListBean items.
 */
package lxkj.com.o2o.bean;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsBean {
    public String id;
    /**
     * Package-private, so outside this package the list is reachable only through getMaterialsList
     * and setMaterialsList.
     */
    List<MaterialsListBean> materialsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MaterialsListBean> getMaterialsList() {
        return materialsList;
    }

    public void setMaterialsList(List<MaterialsListBean> materialsList) {
        this.materialsList = materialsList;
    }
}
