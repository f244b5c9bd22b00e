/*
 * Copies thirty string ids from this module's R into static final fields for the home module's
 * screens. Field names mix camelCase forms (ambulanceItem for ambulance_item) with unchanged
 * snake_case names (code_empty), so the R reference on the right is the reliable guide to which
 * string a field reads.
 */
package app.res;

import app.R;

/**
 * Resource ids (string) used by the home module screens.
 */
public final class StringRes {
    /**
     * Each value is only the generated id; it becomes text when passed to a call such as
     * Context.getString.
     */
    public static final int agreement_prefix = R.string.agreement_prefix;
    public static final int agreement_unchecked = R.string.agreement_unchecked;
    public static final int ambulanceItem = R.string.ambulance_item;
    public static final int cancelItem = R.string.cancel_item;
    public static final int code_empty = R.string.code_empty;
    public static final int code_sent = R.string.code_sent;
    public static final int get_code = R.string.get_code;
    /**
     * hotlineItem and hotlineNumber read two different strings, hotline_item and hotline_number.
     */
    public static final int hotlineItem = R.string.hotline_item;
    public static final int hotlineNumber = R.string.hotline_number;
    public static final int join_share_agreement = R.string.join_share_agreement;
    public static final int loading = R.string.loading;
    public static final int login_phone = R.string.login_phone;
    public static final int maintainRecordTitle = R.string.maintain_record_title;
    public static final int mine_kf = R.string.mine_kf;
    public static final int mine_register = R.string.mine_register;
    public static final int orderHoursFormat = R.string.order_hours_format;
    public static final int order_time_after_format = R.string.order_time_after_format;
    public static final int order_time_before_format = R.string.order_time_before_format;
    public static final int phone_empty = R.string.phone_empty;
    public static final int phone_invalid = R.string.phone_invalid;
    public static final int policeItem = R.string.police_item;
    public static final int register_now = R.string.register_now;
    public static final int resend_code = R.string.resend_code;
    public static final int service_agreement = R.string.service_agreement;
    /**
     * submitFailed, submitSuccess and submitting are three separate resources; only their ids live
     * here, and the text comes from the string files at runtime.
     */
    public static final int submitFailed = R.string.submit_failed;
    public static final int submitSuccess = R.string.submit_success;
    public static final int submitting = R.string.submitting;
    public static final int voice_agreement = R.string.voice_agreement;
    public static final int heatmap_expire_tips = R.string.heatmap_expire_tips;
    public static final int prepare_item_count_tips = R.string.prepare_item_count_tips;
}
