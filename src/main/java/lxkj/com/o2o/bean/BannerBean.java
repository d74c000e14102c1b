package lxkj.com.o2o.bean;

import java.io.Serializable;

/**
 * 轮播图 (element of ResultBean.bannerList).
 */
public class BannerBean implements Serializable {
    public String image;
    public String contentUrl;
}
