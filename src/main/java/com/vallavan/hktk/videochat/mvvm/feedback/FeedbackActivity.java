/*
 * Shows a feedback form with a content field, a contact field and a send button. The three view
 * fields are assigned in initViews and read by onSendClick, so sending depends on initViews having
 * run. On send, each field is trimmed and checked for emptiness; an empty field shows a toast and
 * stops, otherwise an analytics event is logged and the trimmed texts go to the view model.
 * bindEvents observes the view model's feedback result and, once it arrives, shows a thank-you
 * toast and closes the screen.
 */
package com.vallavan.hktk.videochat.mvvm.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;

import com.vallavan.hktk.videochat.R;

import unnamed.ActivityExt;
import unnamed.Analytics;
import unnamed.BaseViewModelHost;
import unnamed.DeviceIdHelper;
import unnamed.FeedbackViewModel;
import kotlin.Unit;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import com.gyf.immersionbar.ImmersionBar;

public final class FeedbackActivity extends BaseViewModelHost<FeedbackViewModel> {
    public EditText mEtContent;
    public EditText mEtContact;
    public Button mBtnSend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public Class<FeedbackViewModel> getViewModelClass() {
        return FeedbackViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .keyboardEnable(true)
                .init();
        setTitle(R.string.feedback_title);

        ActivityExt.showClose(this);

        mEtContent = findViewById(R.id.et_content);
        // In right-to-left locales, the content text sits at the top-right and the contact text is
        // right-aligned and vertically centered; otherwise both mirror to the left.
        mEtContent.setGravity(DeviceIdHelper.isRtl()?Gravity.TOP|Gravity.RIGHT:Gravity.TOP|Gravity.LEFT);
        mEtContact = findViewById(R.id.et_contact);
        mEtContact.setGravity(DeviceIdHelper.isRtl()?Gravity.RIGHT|Gravity.CENTER:Gravity.LEFT|Gravity.CENTER);
        mBtnSend = findViewById(R.id.btn_send);
        // The listener returns Unit.INSTANCE because ViewUtils expects a function returning Unit.
        ViewUtils.setClickListener(mBtnSend, it -> {
            onSendClick();
            return Unit.INSTANCE;
        });
    }

    public final void onSendClick() {
        // trim leading and trailing whitespace
        CharSequence content = mEtContent.getText().toString();
        // The loop treats any char <= ' ' as whitespace. It first advances i past the leading run,
        // then, once a non-blank is found, shrinks len past the trailing run. For "  hi " this
        // gives i=2, len=3, so the result is "hi".
        int i = 0;
        int len = content.length() - 1;
        boolean endWhiteSpace = false;
        while (i <= len) {
            boolean value = content.charAt(!endWhiteSpace ? i : len) <= ' ';
            if (!endWhiteSpace) {
                if (!value)
                    endWhiteSpace = true;
                else
                    i++;
            } else if (!value)
                break;
            else
                len--;
        }
        // An all-blank input pushes i to len+1, and empty input makes len -1 so the loop is
        // skipped; both yield an empty sequence, which the check below rejects.
        content = content.subSequence(i, len + 1);
        String contentStr = content.toString();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.show(R.string.content_empty);
            return;
        }

        CharSequence contact = mEtContact.getText().toString();
        // The same index variables are reset and reused to trim the contact field.
        i = 0;
        len = contact.length() - 1;
        endWhiteSpace = false;
        while (i <= len) {
            boolean value = contact.charAt(!endWhiteSpace ? i : len) <= ' ';
            if (!endWhiteSpace) {
                if (!value)
                    endWhiteSpace = true;
                else
                    i++;
            } else if (!value)
                break;
            else
                len--;
        }
        contact = contact.subSequence(i, len + 1);
        String contactStr = contact.toString();
        if (TextUtils.isEmpty(contactStr)) {
            ToastUtil.show(R.string.contact_empty);
            return;
        }
        // The event is logged only after both fields pass, so rejected attempts are not counted.
        Analytics.getInstance().logEvent("fb_submit_click");
        getViewModel().submitFeedback(contentStr, contactStr);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void bindEvents() {
        // Reacts to the feedback result by thanking the user and finishing the activity; nothing
        // here shows an error.
        BaseViewModelHost.fetchData$default(this, getViewModel().getFeedbackResult(), it -> {
            ToastUtil.show(R.string.feedback_thk);
            finish();
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }
}
