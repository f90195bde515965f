/*
 * Feedback form with three text fields and a submit button. Submit shows a warning and stays on
 * the screen when all three fields are blank. Otherwise it shows a success toast and closes the
 * activity.
 */
package com.braletor.film.video.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.braletor.film.video.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hummingbird.drama.player.R;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent2)
    EditText etContent2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {

            // The name comes from etContent1 and the phone from etContent, so the field order does
            // not follow the id numbering.
            String name = etContent1.getText().toString();
            String phone = etContent.getText().toString();
            String content = etContent2.getText().toString();

            // Rejects only when all three are blank after trimming; one non-blank field is enough
            // to pass, and whitespace-only input counts as blank.
            if (name.trim().isEmpty() && phone.trim().isEmpty() && content.trim().isEmpty()) {
                Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

}
