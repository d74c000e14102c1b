package lxkj.com.o2o.bean;

import java.io.Serializable;

/**
 * 二级分类 (element of DataListBean.secondList).
 */
public class SecondListBean implements Serializable {
    public String name;
}
