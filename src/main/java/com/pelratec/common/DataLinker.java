/*
 * Bridges a view, a presenter and a model so that one data request flows from the view, through a
 * presenter check, to the model, back through a second presenter check, and out to the view. The
 * constructor keeps the view behind a SoftReference and builds the presenter and model by
 * reflection from their classes. link validates the params and hands them to the model together
 * with a callback. The callback sends each result to the view's success or failure. Because the
 * view can be reclaimed at any point, each step re-reads the reference and silently drops the
 * result once the view is gone.
 */
package com.pelratec.common;

import androidx.annotation.NonNull;

import com.pelratec.common.constants.ErrCode;

import java.lang.ref.SoftReference;

/**
 * 目的：实现View层和数据层的分离
 * 规则：
 * 1，实际数据层分为Model层和Presenter层
 * 2，Model层专注于数据的请求和返回，Presenter层专注于数据的验证和逻辑修改
 * 3，数据链接器桥接View层和数据层
 * 4，数据由View层请求，逻辑修改后返回给View层
 * 5，View层以软引用持有，避免内存泄漏
 * 实现流程：
 * 1，View 层实现IView
 * 2，在View 层中数据请求发起节点将数据链接器各个实现对象进行实例化
 * 3，构建BaseModelParams的子类参数
 * 4，调用数据链接器的link方法进行数据请求
 * 5，在IView回调方法中进行View层的相关逻辑修改
 */
public class DataLinker {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Built reflectively in the constructor and reused by every link call, both for the params
     * check and for the result check.
     */
    private IPresenter iPresenter;
    private IModel iModel;
    /**
     * Held softly so this linker does not keep the view alive; get() can start returning null
     * whenever the view is collected.
     */
    private SoftReference<IView> iViewSoftReference;

    /**
     * Each class needs an accessible no-argument constructor for newInstance. The view reference
     * is assigned first, then the presenter, then the model. If the presenter class throws
     * InstantiationException, the model is never built. The exception is only printed and both
     * fields stay null, so a later link returns at the model check without telling the view
     * anything.
     */
    public DataLinker(IView iView, Class<? extends IPresenter> iPresenter, Class<? extends IModel> iModel) {
        try {
            this.iViewSoftReference = new SoftReference<>(iView);
            this.iPresenter = iPresenter.newInstance();
            this.iModel = iModel.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据桥接器
     *
     * @param baseModelParams 条件
     */
    public void link(final BaseModelParams baseModelParams) {
        if (this.iViewSoftReference == null){
            return;
        }
        // The view has already been reclaimed, so there is no one to report to and the call ends
        // quietly.
        if (this.iViewSoftReference.get() == null){
            return;
        }
        // Null only when reflective construction failed; the view is not notified in this case.
        if (this.iModel == null) {
            return;
        }
        // Parameter rejections use an empty error code, unlike result failures, which carry a
        // code.
        if (baseModelParams == null) {
            this.iViewSoftReference.get().failure("", "params is null!");
            return;
        }
        // The presenter returns null to accept the params, or a message to reject them. For
        // example, a returned "name empty" becomes failure("", "name empty") and the model is
        // never called.
        String msg = this.iPresenter.paramsIntercept(baseModelParams);
        if (msg != null) {
            this.iViewSoftReference.get().failure("", msg);
            return;
        }
        // The model may invoke the callback after link has returned, so the callback reads the
        // view reference again instead of reusing the one checked above.
        this.iModel.buildModel(baseModelParams,
                new OnResultCallback<HttpModelResult>() {
                    private String keyAlpha = "qwert1231b4ghbw534q";
                    private String keyBeta = "qwert1231b4ghbw53hhw4q";
                    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
                    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
                    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    public void onResult(HttpModelResult httpModelResult) {
                        // The view may have been collected between the request and the result; in
                        // that case the result is dropped.
                        IView iView = iViewSoftReference.get();
                        if (iView == null) {
                            return;
                        }
                        // A missing result is reported with the fixed code 40000000 and the text
                        // ErrCode returns for that code.
                        if (httpModelResult == null) {
                            iView.failure("40000000", ErrCode.getErrString("40000000"));
                            return;
                        }
                        // isValid also replaces a blank msg, so the view gets non-empty text even
                        // when the model left the message empty.
                        if (!httpModelResult.isValid()) {
                            iView.failure(httpModelResult.errCode, httpModelResult.msg);
                            return;
                        }
                        // Returning true rejects a result that has already passed isValid. The
                        // view then receives the result's own errCode and msg, which the presenter
                        // can change first because both fields are public.
                        if (iPresenter.resultIntercept(httpModelResult)) {
                            iView.failure(httpModelResult.errCode, httpModelResult.msg);
                            return;
                        }
                        // The only path to success; data is passed as is and may be null if the
                        // model set none.
                        iView.success(httpModelResult.data);
                    }

                    private String getKeyAlpha() {
                        return keyAlpha;
                    }

                    private String getKeyDelta() {
                        return keyDelta;
                    }

                    private String getKeyBeta() {
                        return keyBeta;
                    }

                    private String getKeyGamma() {
                        return keyGamma;
                    }

                    private String getKeyEpsilon() {
                        return keyEpsilon;
                    }

                    private void setKeyAlpha(String keyAlpha) {
                        this.keyAlpha = keyAlpha;
                    }

                    private void setKeyDelta(String keyDelta) {
                        this.keyDelta = keyDelta;
                    }

                    private void setKeyBeta(String keyBeta) {
                        this.keyBeta = keyBeta;
                    }

                    private void setKeyGamma(String keyGamma) {
                        this.keyGamma = keyGamma;
                    }

                    private void setKeyEpsilon(String keyEpsilon) {
                        this.keyEpsilon = keyEpsilon;
                    }
                });
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

    /**
     * Model接口
     */
    public interface IModel<PARAM extends BaseModelParams> {
        /**
         * The callback that link passes is typed for HttpModelResult. Delivering any other
         * BaseModelResult subclass through this raw parameter fails with ClassCastException inside
         * the callback.
         */
        void buildModel(@NonNull PARAM baseModelParams, @NonNull DataLinker.OnResultCallback iResultCallback);
    }

    /**
     * Presenter接口
     */
    public interface IPresenter<PARAM extends BaseModelParams, RESULT extends BaseModelResult> {
        /**
         * Return null to accept; any non-null string rejects the request and becomes the failure
         * message.
         */
        String paramsIntercept(@NonNull PARAM baseModelParams);

        /**
         * Return true to reject; the result reaching this point already has an errCode that
         * ErrCode.isOk accepts.
         */
        boolean resultIntercept(@NonNull RESULT baseModelResult);
    }

    /**
     * View接口
     */
    public interface IView<RESULT_DATA extends BaseModelData> {
        /**
         * Called at most once per link, and only after the params check, the validity check and
         * the result check all pass.
         */
        void success(RESULT_DATA baseModelResultdata);

        /**
         * errCode is an empty string for parameter rejections, 40000000 for a null result, and
         * otherwise the code carried in the result.
         */
        void failure(@NonNull String errCode, @NonNull String msg);
    }

    public interface OnResultCallback<RESULT extends BaseModelResult> {
        /**
         * May receive null, which link's callback maps to the 40000000 failure.
         */
        void onResult(RESULT baseModelResult);
    }

    /**
     * Root type for request params; link accepts any subclass and passes it unchanged to the
     * presenter and the model.
     */
    public abstract static class BaseModelParams {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

    /**
     * Root type for the payload handed to IView.success.
     */
    public abstract static class BaseModelData {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

    /**
     * Params subtype in the same hierarchy; link treats it like any other BaseModelParams.
     */
    public abstract static class BaseHttpParams extends BaseModelParams {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

    /**
     * Root type for results checked by IPresenter.resultIntercept and delivered through
     * OnResultCallback.
     */
    public abstract static class BaseModelResult {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

    /**
     * The concrete result link's callback works with: errCode decides validity, msg is the failure
     * text, and data is what the view's success receives.
     */
    public static class HttpModelResult<RESULT_DATA extends HttpModelResultData> extends BaseModelResult {
        public String errCode;
        public String msg;
        public RESULT_DATA data;
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        /**
         * Mutates msg even when the result is valid, because blank text is filled in before the
         * code is checked. For example, an errCode that ErrCode.isOk rejects, paired with an empty
         * msg, leaves msg set to the 40000000 text and returns false. Validity rests only on
         * errCode; data is not inspected.
         */
        public boolean isValid() {
            if (msg == null || "".equals(msg)) {
                msg = ErrCode.getErrString("40000000");
            }
            if (!ErrCode.isOk(errCode)) {
                return false;
            }
            return true;
        }

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

    /**
     * Base for the payload stored in HttpModelResult.data, and therefore for what the view finally
     * receives on success.
     */
    public static class HttpModelResultData extends BaseModelData {
        private String keyAlpha = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

        private void setKeyAlpha(String keyAlpha) {
            this.keyAlpha = keyAlpha;
        }

        private void setKeyDelta(String keyDelta) {
            this.keyDelta = keyDelta;
        }

        private void setKeyBeta(String keyBeta) {
            this.keyBeta = keyBeta;
        }

        private void setKeyGamma(String keyGamma) {
            this.keyGamma = keyGamma;
        }

        private void setKeyEpsilon(String keyEpsilon) {
            this.keyEpsilon = keyEpsilon;
        }

        private String getKeyAlpha() {
            return keyAlpha;
        }

        private String getKeyDelta() {
            return keyDelta;
        }

        private String getKeyBeta() {
            return keyBeta;
        }

        private String getKeyGamma() {
            return keyGamma;
        }

        private String getKeyEpsilon() {
            return keyEpsilon;
        }
    }

}
