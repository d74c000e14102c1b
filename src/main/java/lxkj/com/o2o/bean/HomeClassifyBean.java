/*
 * Wraps a list of DataListBean items supplied at construction, storing the reference as given.
 */
package lxkj.com.o2o.bean;

import java.util.List;

/**
 * 首页横向分类数据 HomeClassifyBean
 */
public class HomeClassifyBean {

    public List<DataListBean> dataListBeans; //横向的数据
    public HomeClassifyBean(List<DataListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }
}
