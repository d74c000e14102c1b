package lxkj.com.o2o.bean;

/**
 * 材料项 (element of OrderDetailsBean.materialsList); no member is read.
 */
public class MaterialsListBean {
}
