/*
 * Holds a notice payload as plain mutable fields: a top-level object with announce and support
 * strings, an email flag and an integer list, plus three nested holders for check-in, payment and
 * release values. Nothing is computed or checked. Each setter stores its argument as given and
 * each getter returns it unchanged, so an instance is filled field by field after no-argument
 * construction and read back the same way. Unset references stay null and unset primitives stay 0
 * or false, so readers must handle a nested holder or list that is absent.
 */
package com.github.kr328.clash.banana.model;

import java.util.List;

public class NewNoticeInfo {

    private String announce;
    private CheckinBean checkin;
    private boolean email_verify;
    /**
     * The list is stored and returned by reference. Changes made through the getter's result show
     * up in this object and in whatever list was passed to the setter.
     */
    private List<Integer> hide_shop;
    private PaymentsBean payments;
    private ReleaseBean release;
    private String support;

    public String getAnnounce() {
        return announce;
    }

    public CheckinBean getCheckin() {
        return checkin;
    }

    public List<Integer> getHide_shop() {
        return hide_shop;
    }

    public PaymentsBean getPayments() {
        return payments;
    }

    public ReleaseBean getRelease() {
        return release;
    }

    public String getSupport() {
        return support;
    }

    /**
     * The boolean getter uses the is prefix while keeping the field's underscore name, which gives
     * isEmail_verify rather than getEmail_verify.
     */
    public boolean isEmail_verify() {
        return email_verify;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setCheckin(CheckinBean checkin) {
        this.checkin = checkin;
    }

    public void setEmail_verify(boolean email_verify) {
        this.email_verify = email_verify;
    }

    public void setHide_shop(List<Integer> hide_shop) {
        this.hide_shop = hide_shop;
    }

    public void setPayments(PaymentsBean payments) {
        this.payments = payments;
    }

    public void setRelease(ReleaseBean release) {
        this.release = release;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    /**
     * The nested holders are static, so they can be created without an outer NewNoticeInfo and
     * attached through the outer setters.
     */
    public static class ReleaseBean {

        private String changelog;
        private String download;
        private int version;

        public String getChangelog() {
            return changelog;
        }

        public String getDownload() {
            return download;
        }

        public int getVersion() {
            return version;
        }

        public void setChangelog(String changelog) {
            this.changelog = changelog;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public static class PaymentsBean {

        private boolean alipay;
        private boolean credit;
        private boolean crypto;
        private boolean wechat;

        public boolean isAlipay() {
            return alipay;
        }

        public boolean isCredit() {
            return credit;
        }

        public boolean isCrypto() {
            return crypto;
        }

        public boolean isWechat() {
            return wechat;
        }

        public void setAlipay(boolean alipay) {
            this.alipay = alipay;
        }

        public void setCredit(boolean credit) {
            this.credit = credit;
        }

        public void setCrypto(boolean crypto) {
            this.crypto = crypto;
        }

        public void setWechat(boolean wechat) {
            this.wechat = wechat;
        }
    }

    public static class CheckinBean {

        private int duration;
        private String image;
        /**
         * The same reference rule as hide_shop applies here: the list is neither copied nor
         * checked for null or duplicates.
         */
        private List<Integer> skip_versions;
        private String url;

        public int getDuration() {
            return duration;
        }

        public String getImage() {
            return image;
        }

        public List<Integer> getSkip_versions() {
            return skip_versions;
        }

        public String getUrl() {
            return url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSkip_versions(List<Integer> skip_versions) {
            this.skip_versions = skip_versions;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
