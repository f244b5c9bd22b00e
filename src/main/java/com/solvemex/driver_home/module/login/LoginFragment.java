/*
 * Drives SMS-code login for a driver: the phone and code fields enable or disable the get-code and
 * login buttons as text changes, clicks are validated and passed to the LoginPresenter, and the
 * presenter calls back into startCountdown, onLoginSuccess, onLoginFailed or onVersionUpdate. A
 * one-shot location fix is reverse-geocoded to fill cityCode, which both registration paths append
 * to the register page query. The get-code button's label doubles as state: it shows a countdown
 * like "59s" while a code is pending, and the watchers and updateGetCodeButtonColor compare it
 * against the get_code and resend_code strings. The register button goes through InterceptAspect
 * before RegisterPageClosure calls openRegisterPage.
 */
package com.solvemex.driver_home.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.navi.AMapNavi;
import com.solvemex.driver_common.DTO.Driver;
import com.solvemex.driver_common.DTO.Version;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.h5.WebviewNavigator;
import com.solvemex.driver_common.utils.DebouncedClickListener;
import com.solvemex.driver_common.utils.DialogUtils;
import com.solvemex.driver_common.utils.FilledFieldsWatcher;
import com.solvemex.driver_common.utils.NumberUtil2;
import com.solvemex.driver_common.utils.SchemeRouter;
import com.solvemex.driver_common.utils.TextSpanUtils;
import com.solvemex.driver_common.utils.ToastUtil;
import com.solvemex.driver_common.views.PhoneNumberTextWatcher;
import com.solvemex.map.api.DTO.DaimlerAddressInfo;
import com.solvemex.map.api.DTO.DaimlerLatLng;
import com.solvemex.map.api.location.DaimlerLocationManager;
import com.solvemex.map.api.maps.handler.OnRegeoListener;
import com.solvemex.map.api.reversegeography.DaimlerGeographyManager;
import com.solvemex.rxretrofit.util.SignUtils;
import com.solvemex.rxretrofit.RetrofitClient;

import app.aop.core.aspect.check.Intercept;
import app.aop.core.aspect.check.InterceptAspect;
import app.order.OrderState;
import app.route.RouteNavigator;
import app.base.lifecycle.TaggedView;
import app.driver.home.AnimRes;
import app.driver.home.ColorRes;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

import happiness.sdk.basis.tool.utils.IntentUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class LoginFragment extends BaseFragment<LoginApi>
        implements TaggedView, View.OnClickListener, OnRegeoListener {
    /**
     * Seconds left before a new code can be requested; reset to 60 by startCountdown and
     * decremented once per second by countdownRunnable.
     */
    private int countdownSeconds = 60;
    /**
     * Posts the countdown ticks; onDestroy removes pending countdownRunnable posts so no tick
     * touches the button after the fragment is destroyed.
     */
    private Handler handler = new Handler();
    private PhoneNumberTextWatcher phoneInput;
    private EditText codeInput;
    private TextView getCodeButton;
    private TextView loginButton;
    private TextView switchEnvButton;
    private CheckBox agreeCheckBox;
    private TextView agreementText;
    private TextView registerButton;
    /**
     * Filled only by onRegeocodeSearched; it stays null if the location fix or reverse geocoding
     * fails, and the register URLs then get an empty cityCode value.
     */
    private String cityCode;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // container.
        View view = View.inflate(_mActivity, LayoutIds.loginLayout, null);
        initViews(view);
        // The lookup starts as soon as the view exists so cityCode can be ready before a register
        // tap; the result arrives asynchronously.
        getLocation();
        return view;
    }

    /** Finds the city of the current location (onRegeocodeSearched) for the register page. */
    private void getLocation() {
        DaimlerLocationManager.startLocationOnce(_mActivity, false, true, false, true, false, (errorCode, info) -> {
            // Only error code 0 counts as a usable fix; otherwise no geocode search runs and
            // cityCode keeps its previous value.
            if (errorCode == 0) {
                // Passes this fragment as the OnRegeoListener, so the result lands in
                // onRegeocodeSearched.
                DaimlerGeographyManager.regeocodeSearch(_mActivity, info.getLat(), info.getLng(), this);
            }
        });
    }
    private void initViews(View view) {
        phoneInput = view.findViewById(ViewIds.phone_input);
        codeInput = view.findViewById(ViewIds.code_input);
        getCodeButton = view.findViewById(ViewIds.get_code_button);
        loginButton = view.findViewById(ViewIds.login_button);
        switchEnvButton = view.findViewById(ViewIds.switch_env_button);
        agreeCheckBox = view.findViewById(ViewIds.agree_checkbox);
        agreementText = view.findViewById(ViewIds.agreement_text);
        registerButton = view.findViewById(ViewIds.register_button);
        // Colors the get-code button from its initial label and enabled state before any watcher
        // has run.
        updateGetCodeButtonColor();
        // Wrapped clicks still end up in onClick below, which tells the buttons apart by view id.
        getCodeButton.setOnClickListener(new DebouncedClickListener(this));
        // Login starts disabled; the text watchers below enable it once both fields look valid.
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(new DebouncedClickListener(this));
        registerButton.setOnClickListener(new DebouncedClickListener(this));

        //自动弹出键盘
        showSoftInput(phoneInput);

        FilledFieldsWatcher.bindEmptyCheck(loginButton, phoneInput, codeInput);

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped before checking, so a 13-character entry holding two spaces
                // is judged as its 11 digits.
                String phone = s.toString().replace(" ", "");
                // Any length other than 11 disables both buttons; an 11-digit number must also
                // start with 1 and pass NumberUtil2.isMobileNumber.
                if (phone.length() == 11) {
                    if (phone.startsWith("1") && NumberUtil2.isMobileNumber(phone)) {
                        // Covers the case where the 4-character code was typed before the phone
                        // number was completed.
                        if (codeInput.getText().toString().length() == 4) {
                            loginButton.setEnabled(true);
                        }
                        // The get-code button is re-enabled only while it shows an idle label;
                        // during a countdown it reads like "42s", so the watcher returns and
                        // leaves it disabled.
                        if (getCodeButton.getText().toString().equals(getString(StringRes.get_code))
                                || getCodeButton.getText().toString().equals(getString(StringRes.resend_code))) {
                            getCodeButton.setEnabled(true);
                        } else {
                            return;
                        }
                    }else {
                        // An invalid 11-digit number only shows a toast and returns, leaving both
                        // buttons' enabled state and color as they were.
                        ToastUtil.showMessage(getString(StringRes.phone_invalid));
                        return;
                    }
                } else {
                    loginButton.setEnabled(false);
                    getCodeButton.setEnabled(false);
                }
                // Reached after the length check disabled the buttons or the number validated, so
                // the color follows the new enabled state.
                updateGetCodeButtonColor();
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tests the unstripped phone text against length 13, unlike the phone watcher,
                // which strips spaces and checks 11; any code length other than 4 disables login.
                if (s.length() == 4 && phoneInput.getText().length() == 13) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }
            }
        });
        // Prefills the last saved phone; setText fires the phone watcher registered above before
        // the length check below runs.
        phoneInput.setText(DriverPrefs.getUserPhone());
        // Moves the cursor to the end of the prefilled number.
        phoneInput.setSelection(phoneInput.getText().toString().length());
        // Same raw 13-character test as the code watcher, enabling get-code directly for a
        // prefilled number.
        if (phoneInput.getText().toString().length() == 13) {
            getCodeButton.setEnabled(true);
            updateGetCodeButtonColor();
        }

        // The environment switch button is shown and wired only while OrderState.isEnabled is
        // true; otherwise it is left as inflated with no click listener.
        if (OrderState.isEnabled) {
            switchEnvButton.setVisibility(View.VISIBLE);
            switchEnvButton.setOnClickListener(this);
        }

        // 1. 先拼接文本
        String privacyAgreementText = getString(StringRes.agreement_prefix);
        // The first span covers the whole prefix text; tapping it toggles the agreement checkbox
        // instead of opening a page.
        SpannableString span1 = TextSpanUtils.makeClickable(privacyAgreementText,
                0, privacyAgreementText.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                    }

                    // An empty body skips ClickableSpan's default link color and underline, so the
                    // prefix is drawn like plain text.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // 可根据需求设置文本颜色和下划线
                    }
                });

        String serviceAgreementText = getString(StringRes.service_agreement);
        SpannableString span2 = TextSpanUtils.makeClickable(serviceAgreementText,
                0, serviceAgreementText.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 跳转到服务协议页面
                        WebviewNavigator.openWebviewWithHalfNative(false,true, "/m-driver/help/service");
                    }

                    // Draws the link in the primary color with no underline, replacing
                    // ClickableSpan's default styling; the two spans below do the same.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getContext(), ColorRes.primaryColor));
                        ds.setUnderlineText(false);
                    }
                });

        String joinShareAgreementText = getString(StringRes.join_share_agreement);
        SpannableString span3 = TextSpanUtils.makeClickable(joinShareAgreementText,
                0, joinShareAgreementText.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 跳转到文章页面
                        WebviewNavigator.openWebviewWithHalfNative(false,false,
                                "https://mobile.app-portal.example/m-share/article-page?id=235");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getContext(), ColorRes.primaryColor));
                        ds.setUnderlineText(false);
                    }
                });

        String voiceAgreementText = getString(StringRes.voice_agreement);
        // Unlike the other spans this one starts at index 1, so the first character of
        // voice_agreement is not clickable.
        SpannableString span4 = TextSpanUtils.makeClickable(voiceAgreementText,
                1, voiceAgreementText.length(),
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // 跳转到录音帮助页面
                        WebviewNavigator.openWebviewWithHalfNative(false,true, "/m-driver/help/sound-record");
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getContext(), ColorRes.primaryColor));
                        ds.setUnderlineText(false);
                    }
                });



        // Without LinkMovementMethod the ClickableSpans would render but taps would never reach
        // their onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans are joined in order: prefix, service agreement, join-share agreement, then
        // voice agreement.
        agreementText.setText(span1);
        agreementText.append(span2);
        agreementText.append(span3);
        agreementText.append(span4);
    }

    /**
     * Colors the get-code button from its label: an idle label gets the disabled or primary color
     * by enabled state, a countdown label containing "s" stays primary, and any other label keeps
     * its current color.
     */
    private void updateGetCodeButtonColor() {
        String text = getCodeButton.getText().toString();
        if (getString(StringRes.get_code).equals(text) || getString(StringRes.resend_code).equals(text)) {
            if (!getCodeButton.isEnabled()) {
                getCodeButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.disabledColor));
            } else {
                getCodeButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.primaryColor));
            }
        } else if (text.contains("s")) {
            getCodeButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.primaryColor));
        }
    }

    //启动倒计时
    public void startCountdown() {
        // Guards against the presenter's success callback arriving after the fragment has lost its
        // activity.
        if (_mActivity == null) {
            return;
        }
        ToastUtil.showMessage(getString(StringRes.code_sent));
        getCodeButton.setEnabled(false);
        countdownSeconds = 60;
        getCodeButton.setText(countdownSeconds + "s");
        updateGetCodeButtonColor();
        // The first tick comes one second later, so the label reads 60s, 59s, … 1s and then
        // switches to resend_code about 60 seconds after the send.
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * Each run decrements once and reposts itself while the value stays above zero; at 0 the
     * button is re-enabled with the resend label and recolored.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds > 0) {
                getCodeButton.setText(countdownSeconds + "s");
                handler.postDelayed(this, 1000);
            } else {
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getString(StringRes.resend_code));
                updateGetCodeButtonColor();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    protected LoginApi initPresenter() {
        // The returned presenter holds this fragment and calls it back with send-code and login
        // results.
        return new LoginPresenter(this);
    }

    /**
     * Called by the presenter on login failure; three server codes get their own handling and any
     * other code just toasts the server message.
     */
    public void onLoginFailed(int code, String message){
        if (getActivity() == null) {
            return;
        }
        switch (code) {
            case 63000:
                // The dialog's right button opens the registration web page with the located
                // cityCode, or an empty value if none was found.
                DialogUtils.showCancelDialog(getActivity(), getString(StringRes.login_phone), getString(StringRes.register_now), new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        WebviewNavigator.openWebviewWithHalfNative(false,true,"/m-driver/register/index?channel_type=1&cityCode=" + (cityCode == null ? "" : cityCode));
                    }
                });
                break;
            case 120003:
                ToastUtil.showMessage(getString(StringRes.login_phone));
                break;
            case 61622:
                // Shows the server's own message; the right button starts an intent that
                // IntentUtils builds from the mine_kf string.
                DialogUtils.showCancelDialog(getActivity(), message, getString(StringRes.mine_register), new DialogUtils.ButtonClickListener() {
                    @Override
                    public void onRightClicked() {
                        startActivity(IntentUtils.buildIntent(getString(StringRes.mine_kf)));
                    }
                });
                break;
            default:
                ToastUtil.showMessage(message);
                break;
        }
    }
    //访问网络成功，登录信息符合校验规则
    public void onLoginSuccess(Driver driver){
        if (_mActivity == null) {
            return;
        }
        // Persists the driver with its phone, type and commission; the saved phone is what
        // initViews prefills on the next visit.
        DriverPrefs.saveDriver(driver);
        DriverPrefs.saveUserPhone(driver.getPhone());
        DriverPrefs.saveDriverType(driver.getFranchiseeFlag());
        //保存司机佣金
        DriverPrefs.saveDriverCommission(driver.getCommissionFee());
        // Puts the new token and driver number into the signer of the shared RetrofitClient
        // interceptor before navigating, so requests made through it afterwards carry them;
        // driverNo becomes a String by concatenation.
        SignUtils.Signer signer = RetrofitClient.getInstance().getInterceptor().getSigner();
        signer.token = driver.getToken();
        signer.driverNo = driver.getDriverNo() + "";
        // 跳转首页并关闭当前页面
        ARouter.getInstance().build("/plat4/home")
                .withTransition(AnimRes.act_in, AnimRes.alpha_out)
                .navigation(getActivity());
        // Finishing the host activity takes the login screen away once the home route has been
        // started.
        getActivity().finish();
    }
    //司机版本更新
    public void onVersionUpdate(Version version){

    }

    @Override
    public void onClick(View v) {
        // Stays empty only on paths that return early; every other path ends by showing it as a
        // toast.
        String errMsg = "";
        if (v.getId() == ViewIds.get_code_button) {
            String phone = phoneInput.getText().toString().replace(" ", "");
            if (!TextUtils.isEmpty(phone)) {
               // A lighter check than the phone watcher: only length 11 and a leading 1, without
               // NumberUtil2.
               if(phone.length() != 11 || !phone.startsWith("1")){
                   errMsg = getString(StringRes.phone_invalid);
               } else {
                   // On success the presenter calls startCountdown, which disables this button
                   // until the countdown ends.
                   mPresenter.sendCode(phone);
                   return;
               }
            }else {
                errMsg = getString(StringRes.phone_empty);
            }
        } else if (v.getId() == ViewIds.login_button) {
            // A click while login is disabled returns without any toast.
            if (!loginButton.isEnabled()) return;
            String phone = phoneInput.getText().toString().replace(" ", "");
            String code = codeInput.getText().toString().trim();
            if (!TextUtils.isEmpty(phone)){
                if (TextUtils.isEmpty(code)){
                    errMsg = getString(StringRes.code_empty);
                }else{
                    // Agreement consent is checked only here, after phone and code are both
                    // non-empty.
                    if (agreeCheckBox.isChecked()){
                        hideSoftInput();
                        // The AMapNavi device id is sent as deviceToken, next to the Android id
                        // that LoginRepository adds itself.
                        String deviceToken = AMapNavi.getDeviceId(getContext());
                        mPresenter.login(phone, code,deviceToken);
                        return;
                    }else {
                        errMsg = getString(StringRes.agreement_unchecked);
                    }
                }
            } else{
                errMsg = getString(StringRes.phone_empty);
            }
        } else if (v.getId() == ViewIds.switch_env_button) {
            RouteNavigator.getFragment("/mine/switchenv");
            return;

        }else if (v.getId() == ViewIds.register_button){
            L();
            return;
        } else {
            return;
        }
        ToastUtil.showMessage(errMsg);
    }


    @Intercept
    private void L(){
        try {
            JoinPoint joinPoint = Factory.makeJP(lineJoinPoint, this, this);
            InterceptAspect aspect = InterceptAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new RegisterPageClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            // The @Intercept annotation is found by reflection on the first call and cached in the
            // static ajc$anno$0 for later calls.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = LoginFragment.class.getDeclaredMethod("L").getAnnotation(Intercept.class);
                ajc$anno$0 = annotation;
            }
            aspect.intercept(proceedingJoinPoint, (Intercept) annotation);
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the register action reaches onClick unchanged.
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Reached from RegisterPageClosure.run; routes through SchemeRouter to the same register path
     * the 63000 dialog opens, with an empty cityCode if none was found.
     */
    static final void openRegisterPage(LoginFragment fragment, JoinPoint joinPoint){
        SchemeRouter.route("/m-driver/register/index?channel_type=1&cityCode=" + (fragment.cityCode == null ? "" : fragment.cityCode));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard opened in initViews whenever the fragment leaves the foreground.
        hideSoftInput();
    }

    @Override
    public boolean onRegeocodeSearched(DaimlerAddressInfo daimlerAddressInfo, DaimlerLatLng daimlerLatLng, int i) {
        // Overwrites cityCode with each geocode result; both register URLs read it.
        this.cityCode = daimlerAddressInfo.getCityCode();
        return false;
    }

    /**
     * Set once in ajc$preClinit during class initialization and read by L() on each register
     * click.
     */
    private static JoinPoint.StaticPart lineJoinPoint;

    private static Annotation ajc$anno$0;

    static {
        // Runs at class initialization, so lineJoinPoint exists before any instance can call L().
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LoginFragment.java", LoginFragment.class);
        lineJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setTipClick", "com.solvemex.driver_home.module.login.LoginFragment", "", "", "", "void"), 412);
        factory.makeSJP("method-execution", factory.makeMethodSig("2", "getLocation", "com.solvemex.driver_home.module.login.LoginFragment", "", "", "", "void"), 419);
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T erases to Throwable and never fails; because callers let T be an unchecked
        // type, Java accepts the throw without a throws clause, and the RuntimeException return
        // type lets them write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
