/*
 * Plain holder for one row of a detail list, with every value, including times, counts, proportion
 * and amount, kept as a String.
 */
package lxkj.com.o2o.bean;

/**
 * Unlike CaseListBean and DataObjectBean it does not implement Serializable, and its fields are
 * private, so access goes only through the accessors.
 */
public class DetailListBean {
    private String detailid; //排序ID
    private String state;    //状态
    private String paytime;    //付款时间
    private String shentime;    //审核通过
    private String endtime;    //服务截止
    private String paycounts;    //付款笔数
    private String proportions;    //比例
    /**
     * Numeric values are stored as text; callers must parse them and handle null, since no field
     * has a default.
     */
    private String money;    //付款金额

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getShentime() {
        return shentime;
    }

    public void setShentime(String shentime) {
        this.shentime = shentime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getPaycounts() {
        return paycounts;
    }

    public void setPaycounts(String paycounts) {
        this.paycounts = paycounts;
    }

    public String getProportions() {
        return proportions;
    }

    public void setProportions(String proportions) {
        this.proportions = proportions;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
