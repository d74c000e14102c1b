/*
 * One broad, Serializable data holder whose many String and list fields cover several unrelated
 * data sets, grouped by the labelling comments among the fields. No method does more than read or
 * assign a single field, so there is no shared state beyond the fields themselves and no required
 * call order. Some fields are public and accessed directly, others are private behind a
 * getter/setter pair, and a few private fields are declared below their accessors. Every field
 * starts as null, including the lists, and nothing converts or checks the values.
 */
package lxkj.com.o2o.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance also writes its non-null list fields, whose element beans must
 * themselves be Serializable for that to succeed.
 */
public class DataObjectBean implements Serializable {
    /**
     * Private fields like this one can only be reached through their accessors further down, so
     * renaming a field means renaming its getter and setter as well.
     */
    private String uid;
    private String nickname;//昵称
    private String icon;//头像
    private String zhima;//芝麻信用
    private String grade;//等级
    /**
     * Counts and scores such as these are kept as text, so callers must parse them and expect null
     * or non-numeric values.
     */
    private String integral;//鱼豆
    private String guanzhucount;//关注数
    private String fensicount;//粉丝数
    private String xingchengbang;//星程榜
    private String phone1;
    private String phone2;
    private String email;
    private String gongzhonghao;
    private String website;
    private String isguanzhu;

    /**
     * Two fields per declaration; each of the four has its own getter/setter pair below.
     */
    private String guzhuwancheng, guzhujiufen;//顾主完成率,满意度
    private String fuwuwancheng, fuwujiufen;//服务完成率,满意度
    /**
     * These public fields have no accessors, so code reads and writes them directly.
     */
    public String guzhuid, guzhuname, guzhuicon, guzhuphone;
    public String fuwuid, fuwuname, fuwuicon, fuwuphone;

    /**
     * Declared as ArrayList rather than List, so setSkillsList accepts only an ArrayList, not any
     * List.
     */
    private ArrayList<SkillsListBean> skillsList;

    /**
     * State values are plain strings; any comparison against expected values happens in the
     * caller, not here.
     */
    public String proname, authstate, putstate, shenstate;
    private String ispayword;
    /**
     * Each of these private fields has a getter/setter pair further down that returns or replaces
     * it unchanged.
     */
    private String city, completenum, companyaddress, companycapital, companytime, companynum, companywebsite, companyfinancing, companydesc;
    private String sex, school, shopdesc, birthday;
    /**
     * Amounts, rates and version values are kept as text; no parsing or comparison of them happens
     * in this class.
     */
    private String weekmoney, monthmoney, weekday, fenlv, num, ver, apkurl;
    public String appremarke, isjiaru, content1, content2;
    /**
     * Typed as ArrayList like skillsList, so their setters also need an ArrayList argument.
     */
    private ArrayList<String> shopdescimage, companydescimage;
    public String shtime, zbtime, skillsid, salecount, image, zancount, skillsname, skillswanttime, shencount, dongtaicount, hetong;
    public String skillscontent, skillsbegintime, skillsworktime;
    public List<String> skillsimage;
    private String content;
    public String shenremarke, offermoney, applyskills, bjstime;
    public String suducount, zancommcount, taiducount, xiaolvcount, commcount, ziliangcount, zonghecount, conditions;
    /**
     * images, images1, images2, image1 and image2 are separate lists; setting one leaves the
     * others as they were.
     */
    public List<String> images;
    public String skillssidname;
    public List<String> images2;
    public List<String> images1;

    public String advancedsname, advancedstitle, advancedscontent, advancedsbegintime, advancedsworktime, advancedswanttime;
    public List<String> advancedsimage;

    public String classname, budgets, days;

    /**
     * Holds CaseListBean entries; it stays null until assigned rather than starting as an empty
     * list.
     */
    public List<CaseListBean> caseList;

    /**
     * Public with no accessor, so it is assigned and read directly; like the other lists it is
     * null until set.
     */
    public List<DetailListBean> detailList;//入驻期间详情

    //spacelist
    public List<String> spaceimage;

    //spacedetails
    public String spacetitle, spacecontent, spacefidname, useraddress, userfensi, userguanzhu, userid, spacemoney, usericon, username, userzhima;
    /**
     * userimage is independent of the other image lists and is null until assigned.
     */
    public List<String> userimage;

    /**
     * Money totals stay as text; summing or comparing them needs parsing first, and any of them
     * may be null when unset.
     */
    private String money, allincome, balance, allexpenditure, targetsstate, targetsallmoney, targetsnowmoney;
    /**
     * This public state is a separate field from targetsstate, which is private with accessors.
     */
    public String state;

    //skillsdetails
    public String name, circlesid, circlestitle, circlesimage, membercount;
    /**
     * usertype is private with a getter/setter pair even though the fields around it are public.
     */
    private String usertype;

    //dongtailist
    public List<String> image1;

    //dongtaidetails
    public List<String> image2;

    /**
     * paytime here is one public String per instance; each DetailListBean row keeps its own
     * separate paytime.
     */
    public String title, count1, count2, count3, paytime;
    /**
     * These three are private and reachable only through the accessor pairs below.
     */
    private String isauth, isadvanced, adtime;
    public String time;
    public String orderid;
    public String iszan;

    //doproject
    public String worktime;
    /**
     * All task fields are public Strings with no accessors, and each starts as null.
     */
    public String allcount, url, tasksname, taskstitle, taskscontent1, tasksdays, tasksbudgets, taskscontent2, tasksconditions, tasksbegintime, tasksendtime, taskswanttime;
    public List<String> tasksimages1, tasksimages2;

    /**
     * phone is a field of its own, distinct from phone1 and phone2, with its own accessor pair.
     */
    private String phone;
    public String looknum;
    public String address;

    /**
     * The explicit no-argument constructor sets nothing, so every field starts null.
     */
    public DataObjectBean() {
    }

    /**
     * Accessors follow; each returns or replaces its field as is, with no null checks and no
     * copying of lists.
     */
    public String getIsguanzhu() {
        return isguanzhu;
    }

    public void setIsguanzhu(String isguanzhu) {
        this.isguanzhu = isguanzhu;
    }

    public String getGuzhujiufen() {
        return guzhujiufen;
    }

    public void setGuzhujiufen(String guzhujiufen) {
        this.guzhujiufen = guzhujiufen;
    }

    public String getGuzhuwancheng() {
        return guzhuwancheng;
    }

    public void setGuzhuwancheng(String guzhuwancheng) {
        this.guzhuwancheng = guzhuwancheng;
    }

    public String getFuwujiufen() {
        return fuwujiufen;
    }

    public void setFuwujiufen(String fuwujiufen) {
        this.fuwujiufen = fuwujiufen;
    }

    public String getFuwuwancheng() {
        return fuwuwancheng;
    }

    public void setFuwuwancheng(String fuwuwancheng) {
        this.fuwuwancheng = fuwuwancheng;
    }

    /**
     * yingyezhizhao is declared just below this pair; Java lets methods use a field declared later
     * in the class body.
     */
    public String getYingyezhizhao() {
        return yingyezhizhao;
    }

    public void setYingyezhizhao(String yingyezhizhao) {
        this.yingyezhizhao = yingyezhizhao;
    }

    private String yingyezhizhao;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getShopdesc() {
        return shopdesc;
    }

    public void setShopdesc(String shopdesc) {
        this.shopdesc = shopdesc;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     */
    public ArrayList<String> getShopdescimage() {
        return shopdescimage;
    }

    public void setShopdescimage(ArrayList<String> shopdescimage) {
        this.shopdescimage = shopdescimage;
    }

    public String getCompletenum() {
        return completenum;
    }

    public void setCompletenum(String completenum) {
        this.completenum = completenum;
    }

    public ArrayList<SkillsListBean> getSkillsList() {
        return skillsList;
    }

    /**
     * Stores the given list reference; later changes to that list are visible through
     * getSkillsList.
     */
    public void setSkillsList(ArrayList<SkillsListBean> skillsList) {
        this.skillsList = skillsList;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getCompanycapital() {
        return companycapital;
    }

    public void setCompanycapital(String companycapital) {
        this.companycapital = companycapital;
    }

    public String getCompanytime() {
        return companytime;
    }

    public void setCompanytime(String companytime) {
        this.companytime = companytime;
    }

    public String getCompanynum() {
        return companynum;
    }

    public void setCompanynum(String companynum) {
        this.companynum = companynum;
    }

    public String getCompanywebsite() {
        return companywebsite;
    }

    public void setCompanywebsite(String companywebsite) {
        this.companywebsite = companywebsite;
    }

    public String getCompanyfinancing() {
        return companyfinancing;
    }

    public void setCompanyfinancing(String companyfinancing) {
        this.companyfinancing = companyfinancing;
    }

    public String getCompanydesc() {
        return companydesc;
    }

    public void setCompanydesc(String companydesc) {
        this.companydesc = companydesc;
    }

    public ArrayList<String> getCompanydescimage() {
        return companydescimage;
    }

    public void setCompanydescimage(ArrayList<String> companydescimage) {
        this.companydescimage = companydescimage;
    }


    /**
     * money is private and has no access path other than this pair.
     */
    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWeekmoney() {
        return weekmoney;
    }

    public void setWeekmoney(String weekmoney) {
        this.weekmoney = weekmoney;
    }

    public String getMonthmoney() {
        return monthmoney;
    }

    public void setMonthmoney(String monthmoney) {
        this.monthmoney = monthmoney;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getFenlv() {
        return fenlv;
    }

    public void setFenlv(String fenlv) {
        this.fenlv = fenlv;
    }


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    /**
     * banquan is declared further down on the line that also declares isstaff.
     */
    public String getBanquan() {
        return banquan;
    }

    public void setBanquan(String banquan) {
        this.banquan = banquan;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getGongzhonghao() {
        return gongzhonghao;
    }

    public void setGongzhonghao(String gongzhonghao) {
        this.gongzhonghao = gongzhonghao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getZhima() {
        return zhima;
    }

    public void setZhima(String zhima) {
        this.zhima = zhima;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGuanzhucount() {
        return guanzhucount;
    }

    public void setGuanzhucount(String guanzhucount) {
        this.guanzhucount = guanzhucount;
    }

    public String getFensicount() {
        return fensicount;
    }

    public void setFensicount(String fensicount) {
        this.fensicount = fensicount;
    }

    public String getXingchengbang() {
        return xingchengbang;
    }

    public void setXingchengbang(String xingchengbang) {
        this.xingchengbang = xingchengbang;
    }

    public String getAllincome() {
        return allincome;
    }

    public void setAllincome(String allincome) {
        this.allincome = allincome;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAllexpenditure() {
        return allexpenditure;
    }

    public void setAllexpenditure(String allexpenditure) {
        this.allexpenditure = allexpenditure;
    }

    public String getTargetsstate() {
        return targetsstate;
    }

    public void setTargetsstate(String targetsstate) {
        this.targetsstate = targetsstate;
    }

    public String getTargetsallmoney() {
        return targetsallmoney;
    }

    public void setTargetsallmoney(String targetsallmoney) {
        this.targetsallmoney = targetsallmoney;
    }

    public String getTargetsnowmoney() {
        return targetsnowmoney;
    }

    public void setTargetsnowmoney(String targetsnowmoney) {
        this.targetsnowmoney = targetsnowmoney;
    }


    public String getIsauth() {
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    /**
     * endtime, istargetpush, ispush, isstaff and qrcode are likewise declared further down, on one
     * line with banquan.
     */
    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getIstargetpush() {
        return istargetpush;
    }

    public void setIstargetpush(String istargetpush) {
        this.istargetpush = istargetpush;
    }

    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public String getIsstaff() {
        return isstaff;
    }

    public void setIsstaff(String isstaff) {
        this.isstaff = isstaff;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Declared after their accessors; where a field sits in the class body does not change
     * behaviour.
     */
    private String isstaff, banquan, endtime, istargetpush, ispush, qrcode;

    public String getIsadvanced() {
        return isadvanced;
    }

    public void setIsadvanced(String isadvanced) {
        this.isadvanced = isadvanced;
    }

    /**
     * ispayword is returned as text; treating it as a flag and checking its value is left to
     * callers.
     */
    public String getIspayword() {
        return ispayword;
    }

    public void setIspayword(String ispayword) {
        this.ispayword = ispayword;
    }
}
