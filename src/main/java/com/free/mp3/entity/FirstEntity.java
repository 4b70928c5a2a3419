/*
 * Configuration record whose fields are named after the JSON keys Gson reads; the package key is
 * mapped through @SerializedName, and Promotion entries are nested in a list. The two-argument
 * constructor builds a fallback instance in code with the ad flags already at 1. setMumaData later
 * forces media_type to 2 and ad_review plus the five ad flags to 1 on any instance. Every other
 * member is a plain accessor, so a field set by neither the JSON nor this code stays 0 or null.
 */
package com.free.mp3.entity;

import com.free.mp3.base.BaseApp;
import com.google.gson.annotations.SerializedName;

import app.common.PrefsUtils;

import java.util.List;

public class FirstEntity {

    /**
     * Int flags stay 0 when the JSON omits their key, because Gson writes only the keys it finds;
     * the constructor and setMumaData are the only code here that assigns fixed values.
     */
    private int media_type;
    private int ad_review;
    private int ad_inter;
    private int ad_open;
    private int ad_banner;
    private int ad_native;
    private int ad_reward;
    private int review_num;
    private int ad_inter_time;
    /**
     * URL and message strings get no default anywhere in this class; each stays null until the
     * JSON or its setter supplies it.
     */
    private String api1_url;
    private String api2_url;
    private int banner_invalid;
    private int inter_invalid;
    private int loading_interval;
    private String mandatory_content;
    private int mandatory_up;
    private String prompt_content;
    private int prompt_type;
    private int upgrade;
    private String upgrade_message;
    private int management;
    private String mp3now_url1;
    private String mp3now_url2;
    private int reward_time;
    private int ad_open_time;
    private String request_key;
    private String request_val;
    /**
     * Null when the key is absent. An empty JSON array gives an empty list instead.
     */
    private List<Promotion> promotion_pks;
    private int search_native;

    private int close_ytcc;
    private String ytcc_apiname;
    private String fastconv_url;
    private int home_ad_ani;
    /**
     * The JSON key is a Java keyword, so the annotation binds it to packageName. Renaming the
     * field keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("package")
    private String packageName;

    /**
     * Reads the MUMA preference from BaseApp with false as the default and, when it is true,
     * replaces the media_type argument with 2 before storing it. For example, new FirstEntity(1,
     * 0) stores media_type 2 and ad_review 0 when MUMA is true, and media_type 1 otherwise. Gson,
     * finding no no-argument constructor, normally creates instances without running this one, so
     * these values apply only to instances built in code.
     */
    public FirstEntity(int media_type, int ad_review) {
        boolean isShowMuma = PrefsUtils.getBoolean(BaseApp.getInstance(), "MUMA", false);
        if (isShowMuma) {
            media_type = 2;
        }

        this.media_type = media_type;
        this.ad_review = ad_review;
        // Unlike media_type and ad_review these are not parameters. Every instance built here
        // starts with all five ad flags at 1 and review_num at 15, while string fields stay null.
        ad_inter = 1;
        ad_open = 1;
        ad_banner = 1;
        ad_native = 1;
        ad_reward = 1;
        review_num = 15;
    }

    public int getAd_banner() {
        return ad_banner;
    }

    public int getAd_inter() {
        return ad_inter;
    }

    public int getAd_inter_time() {
        return ad_inter_time;
    }

    public int getAd_native() {
        return ad_native;
    }

    public int getAd_open() {
        return ad_open;
    }

    public int getAd_open_time() {
        return ad_open_time;
    }

    public int getAd_review() {
        return ad_review;
    }

    public int getAd_reward() {
        return ad_reward;
    }

    public String getApi1_url() {
        return api1_url;
    }

    public String getApi2_url() {
        return api2_url;
    }

    public int getBanner_invalid() {
        return banner_invalid;
    }


    public int getClose_ytcc() {
        return close_ytcc;
    }

    public String getFastconv_url() {
        return fastconv_url;
    }

    public int getHome_ad_ani() {
        return home_ad_ani;
    }

    public int getInter_invalid() {
        return inter_invalid;
    }

    public int getLoading_interval() {
        return loading_interval;
    }

    public int getManagement() {
        return management;
    }

    public String getMandatory_content() {
        return mandatory_content;
    }

    public int getMandatory_up() {
        return mandatory_up;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getMp3now_url1() {
        return mp3now_url1;
    }

    public String getMp3now_url2() {
        return mp3now_url2;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the stored list object itself, so a caller that edits it changes this entity's list.
     */
    public List<Promotion> getPromotion_pks() {
        return promotion_pks;
    }

    public String getPrompt_content() {
        return prompt_content;
    }

    public int getPrompt_type() {
        return prompt_type;
    }

    public String getRequest_key() {
        return request_key;
    }

    public String getRequest_val() {
        return request_val;
    }

    public int getReview_num() {
        return review_num;
    }

    public int getReward_time() {
        return reward_time;
    }

    public int getSearch_native() {
        return search_native;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getUpgrade_message() {
        return upgrade_message;
    }

    public String getYtcc_apiname() {
        return ytcc_apiname;
    }

    public void setAd_banner(int ad_banner) {
        this.ad_banner = ad_banner;
    }

    public void setAd_inter(int ad_inter) {
        this.ad_inter = ad_inter;
    }

    public void setAd_inter_time(int ad_inter_time) {
        this.ad_inter_time = ad_inter_time;
    }

    public void setAd_native(int ad_native) {
        this.ad_native = ad_native;
    }

    public void setAd_open(int ad_open) {
        this.ad_open = ad_open;
    }

    public void setAd_open_time(int ad_open_time) {
        this.ad_open_time = ad_open_time;
    }

    public void setAd_review(int ad_review) {
        this.ad_review = ad_review;
    }

    public void setAd_reward(int ad_reward) {
        this.ad_reward = ad_reward;
    }

    public void setApi1_url(String api1_url) {
        this.api1_url = api1_url;
    }

    public void setApi2_url(String api2_url) {
        this.api2_url = api2_url;
    }

    public void setBanner_invalid(int banner_invalid) {
        this.banner_invalid = banner_invalid;
    }


    public void setClose_ytcc(int close_ytcc) {
        this.close_ytcc = close_ytcc;
    }

    public void setFastconv_url(String fastconv_url) {
        this.fastconv_url = fastconv_url;
    }

    public void setHome_ad_ani(int home_ad_ani) {
        this.home_ad_ani = home_ad_ani;
    }

    public void setInter_invalid(int inter_invalid) {
        this.inter_invalid = inter_invalid;
    }

    public void setLoading_interval(int loading_interval) {
        this.loading_interval = loading_interval;
    }

    public void setManagement(int management) {
        this.management = management;
    }

    public void setMandatory_content(String mandatory_content) {
        this.mandatory_content = mandatory_content;
    }

    public void setMandatory_up(int mandatory_up) {
        this.mandatory_up = mandatory_up;
    }

    public void setMedia_type(int media_type) {
        this.media_type = media_type;
    }

    public void setMp3now_url1(String mp3now_url1) {
        this.mp3now_url1 = mp3now_url1;
    }

    public void setMp3now_url2(String mp3now_url2) {
        this.mp3now_url2 = mp3now_url2;
    }

    /**
     * Overwrites media_type with 2 and ad_review plus the five ad flags with 1, leaving
     * review_num, the timing fields and all strings as they were. For example, a parsed record
     * with ad_review 0 and ad_banner 0 ends with both at 1.
     */
    public void setMumaData() {
        this.media_type = 2;
        this.ad_review = 1;
        this.ad_inter = 1;
        this.ad_open = 1;
        this.ad_banner = 1;
        this.ad_native = 1;
        this.ad_reward = 1;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPromotion_pks(List<Promotion> promotion_pks) {
        this.promotion_pks = promotion_pks;
    }

    public void setPrompt_content(String prompt_content) {
        this.prompt_content = prompt_content;
    }

    public void setPrompt_type(int prompt_type) {
        this.prompt_type = prompt_type;
    }

    public void setRequest_key(String request_key) {
        this.request_key = request_key;
    }

    public void setRequest_val(String request_val) {
        this.request_val = request_val;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public void setReward_time(int reward_time) {
        this.reward_time = reward_time;
    }

    public void setSearch_native(int search_native) {
        this.search_native = search_native;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public void setUpgrade_message(String upgrade_message) {
        this.upgrade_message = upgrade_message;
    }

    public void setYtcc_apiname(String ytcc_apiname) {
        this.ytcc_apiname = ytcc_apiname;
    }

    /**
     * One entry of promotion_pks. Its five string fields match JSON keys of the same names, and
     * the explicit empty constructor lets Gson create each entry directly before filling the
     * fields by reflection.
     */
    public static class Promotion {
        private String appname;
        private String desc;
        private String icon;
        private String packagename;
        private String pic;

        public Promotion() {
        }

        public String getAppname() {
            return appname;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getPackagename() {
            return packagename;
        }

        public String getPic() {
            return pic;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
