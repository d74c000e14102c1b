/*
 * Holds any answer of the server in one class, with every cmd's fields side by side. A given
 * answer fills only the fields of its cmd and leaves the others null. Lists arrive either in
 * dataList or in the named lists of each screen. Numbers, counts and flags are strings that
 * callers parse themselves.
 */
package lxkj.com.o2o.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器应答 (one shape for every cmd): result "0" = success, else resultNote; numbers are strings.
 */
public class ResultBean implements Serializable {
    public String result;
    public String resultNote;
    public String code;
    /**
     * A string, so paging code has to parse it; for example, "3" means three pages.
     */
    public String totalPage;
    /**
     * The general list of items; the named lists below are filled by specific answers instead.
     */
    public List<DataListBean> dataList;
    public DataObjectBean dataobject;
    /**
     * Three counts given with list answers, as strings; OrderNumEvent takes them in this same
     * order.
     */
    public String number1, number2, number3;

    // login / user
    public String uid, phone;
    public String userIcon, nickName, phoneNum, sex, age, grade, status, inviteCode, isMsg, isCan, isOnline, isOpen;
    public String signature, signatureAdImage, photoCount, isPublic, isAttention;
    public String attenNum, fansNum, prizeNum, assetsNum;
    public String profession, education, height, monthlyIncome, school, maritalStatus, carPurchase, nationality,
            birthplace, constellation, zodiac;

    // certification
    public String name, telephone, cardNum, zmImage, bmImage, headImage, logoImage, servicePointName, wx;
    /**
     * Certification items split by state into three lists of DataListBean.
     */
    public List<DataListBean> verifiedList, waitCertifiedList, notCertifiedList;

    // credit
    public String totalScore, todayScore, registeredInitialValue, otherCreditReference, investmentCreditReference,
            systemManagementValue, thirdCreditReference, wcScore, sdScore, hdScore, xdScore, yqScore, zxScore, creditScore;

    // invite / income / wallet
    public String first, second, count, contentUrl, income, balance, arrivalMoney;
    public String score, todayOrder, monthOrder, totalOrder, todayIncome, monthIncome, totalIncome;

    // order / service detail
    public String categoryId, categoryName, matchingMethod, address, lngAndLat, content, title, price;
    /**
     * Images of a detail answer, unlike the field of the same name that DataListBean holds for
     * each item.
     */
    public List<String> descImages;
    public String videoImage, isHorizontal, video, beginTime, endTime, payMoney, yhMoney, adtime;
    public String jiedanTime, wanchengTime, querenTime, quxiaoTime, pingjiaTime, signUpNum;
    public String spUserIcon, spName, spCatetoryName, spTelephone, spId;

    // payment
    public String orderNum, couponId, money, sytjMoney, totalMoney, orderId, availableCount;

    // interactive detail
    public List<String> userIconList;
    public String cutoffTime, sponsorName, sponsorGrade, joinCount, likeCount, isLike, commentCount, isSee;

    // home page
    public List<BannerBean> bannerList;
    public List<AnnouncementBean> announcementList;
    /**
     * Category, ad and help lists of the home page answer, each made of DataListBean.
     */
    public List<DataListBean> fwCategoryList, zxCategoryList, hdCategoryList, adSpaceList, serviceHelpList;
    public String grImage, fwsImage, horizontalImage;

    // ads, settings
    public String bottomAdImage, thirdLink, bottomAdImage1, thirdLink1, versionNumber, updataAddress;

    // upload
    public List<String> imgUrl;

    /**
     * The getters return the field unchanged; the public fields may also be read directly.
     */
    public String getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public String getCode() {
        return code;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public DataObjectBean getDataobject() {
        return dataobject;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public String getNumber3() {
        return number3;
    }
}
