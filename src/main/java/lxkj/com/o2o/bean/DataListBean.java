/*
 * Serves as the one item shape for every list the server returns, so each screen reads only the
 * fields its answer fills and the rest stay null. Fields are public and are read directly as well
 * as through the getters, which only return the field. Because it is Serializable, an item can be
 * put into an Intent or Bundle as an extra.
 */
package lxkj.com.o2o.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表项 (one element of ResultBean.dataList and the other lists); numbers and flags are strings.
 */
public class DataListBean implements Serializable {
    /**
     * Ids with close names, such as uid, userId and userid, are separate fields, so code must read
     * the one a given answer fills.
     */
    public String id, uid, userId, userid, masterId, orderId, orderNum, newsId, commonId, firstid;
    public String name, title, content, introduction, type, status, money, price, address, lngAndLat, telephone, wx;
    public String image, time, adtime, endtime, days, contentUrl, thirdLink, isOpen, isFee;
    /**
     * Lists of image URLs; UserZiXunAdapter takes the first element of descImages as a row's cover
     * when there is no video cover.
     */
    public List<String> images, imageList, descImages, refundImages;
    public String video, videoImage, isHorizontal;
    public List<SecondListBean> secondList;
    /**
     * The only non-string flag; it is false unless set.
     */
    public boolean isSelect;

    // user
    public String userIcon, nickName, usericon, username, userdesc, userzhima, sex, age, grade, signature,
            isAttention, isFollow, authService, userauth, score, fanNum, joinNum;

    // category / service / provider
    public String categoryId, categoryName, catetoryNames, matchingMethod, logoImage, servicePointName;
    public String spUserIcon, spName, spCatetoryName, spTelephone, spLngAndLat;

    // interactive / news
    public String isJoin, isApply, cutoffTime, joinCount, totalCount, likeCount, commentCount, commentNum,
            zancount, iszan, commcount, secondcount;

    // order
    public String qxReason, refundDesc;

    // task, message, wallet
    public String classname, budgets, conditions, count3, looknum, protype, isread, htype, targetsmoney;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImages() {
        return images;
    }

    public String getTime() {
        return time;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDays() {
        return days;
    }

    public List<SecondListBean> getSecondList() {
        return secondList;
    }

    public String getUsericon() {
        return usericon;
    }

    public String getUsername() {
        return username;
    }

    public String getUserdesc() {
        return userdesc;
    }

    public String getUserzhima() {
        return userzhima;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getZancount() {
        return zancount;
    }

    public String getIszan() {
        return iszan;
    }

    public String getCommcount() {
        return commcount;
    }

    public String getProtype() {
        return protype;
    }

    public String getIsread() {
        return isread;
    }

    public String getHtype() {
        return htype;
    }

    public String getTargetsmoney() {
        return targetsmoney;
    }
}
