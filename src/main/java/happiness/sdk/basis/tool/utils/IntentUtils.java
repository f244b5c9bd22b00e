package happiness.sdk.basis.tool.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents for calling, dialling and texting a phone number.
 */
public class IntentUtils {

    /** Places the call at once (needs CALL_PHONE). */
    public static Intent getCallIntent(String phone) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the dialler with the number filled in. */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent makeDialIntent(String phone) {
        return getDialIntent(phone);
    }

    public static Intent getPhoneIntent(String phone) {
        return getDialIntent(phone);
    }

    /** A phone number opens the dialler; any other text is taken as an intent action. */
    public static Intent buildIntent(String target) {
        if (target.matches("[0-9+\\- ]+")) {
            return getDialIntent(target);
        }
        return new Intent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendSmsIntent(String phone, String content) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", content)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
