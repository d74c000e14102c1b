/*
 * Carries an announcement's title and the URL of its content.
 */
package lxkj.com.o2o.bean;

import java.io.Serializable;

/**
 * 公告 (element of ResultBean.announcementList).
 */
public class AnnouncementBean implements Serializable {
    public String title;
    public String contentUrl;
}
