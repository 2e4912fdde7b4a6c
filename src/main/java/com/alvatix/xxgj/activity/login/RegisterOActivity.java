/*
 * Collects the first registration step (province, company name and person name) and hands it to
 * RegisterTActivity. init builds a ProvinceDialogFragment and requests the province list, whose
 * response fills that dialog. Tapping the province row or text opens the dialog, and its confirm
 * listener writes the choice into tvProvince. The confirm button checks the three inputs and
 * starts the next step for a result, and a RESULT_OK reply finishes this screen too.
 */
package com.alvatix.xxgj.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.RegisterProvinceJSON;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.dialog.ProvinceDialogFragment;
import com.alvatix.xxgj.utils.ButtonUtils;

import java.util.List;

public class RegisterOActivity extends AActivity {

    /**
     * Request code matched in onActivityResult; a result under any other code leaves this screen
     * open.
     */
    private static final int REQ_REGISTER = 34;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lay_info)
    LinearLayout layInfo;
    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Created in init before reqData runs, so the network callback always has a dialog to fill.
     */
    private ProvinceDialogFragment provinceDialogFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_register_o;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void init() {
        tvTitle.setText("注册");
        // The listener shows the value of getMr004 on the picked item; validation later only
        // checks that this text is non-empty.
        provinceDialogFragment = new ProvinceDialogFragment().setOnConfirmListener((data, fragment) -> tvProvince.setText(data.getMr004()));
        reqData();
    }

    private void reqData() {
        BaseReq baseReq = new BaseReq(NU.GET_PROVINCE_LIST);
        baseReq.doRequest(true, new MyObtainCallBack<BaseRec<List<RegisterProvinceJSON>>>(activity) {
            @Override
            public void onResponse(BaseRec<List<RegisterProvinceJSON>> rec) {
                // The list from the response is handed to the dialog that was created just before
                // the request.
                provinceDialogFragment.setProvinceList(rec.getData());
            }
        });
    }

    @OnClick({R.id.ll_pro, R.id.btn_confirm, R.id.tv_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pro:
            case R.id.tv_province:
                provinceDialogFragment.show(getSupportFragmentManager(), "ProvinceDialogFragment");
                break;
            case R.id.btn_confirm:
                // A tap reported as a fast double click is dropped before any check runs.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                } else {
                    // Checks run in this order and stop at the first empty field, so only one
                    // toast appears; text made only of spaces counts as filled.
                    if (tvProvince.getText().toString().equals("")) {
                        showToast("请选择省份");
                        return;
                    }
                    if (etCompany.getText().toString().equals("")) {
                        showToast("请输入公司名称");
                        return;
                    }
                    if (etName.getText().toString().equals("")) {
                        showToast("请输入姓名");
                        return;
                    }
                    if (!etCompany.getText().toString().equals("") && !etName.getText().toString().equals("") && !tvProvince.getText().toString().equals("")) {
                        // The three values travel as string extras that RegisterTActivity's init
                        // reads under the same keys.
                        Intent intent = new Intent(activity, RegisterTActivity.class);
                        intent.putExtra("provinceName", tvProvince.getText().toString());
                        intent.putExtra("companyName", etCompany.getText().toString());
                        intent.putExtra("name", etName.getText().toString());
                        startActivityForResult(intent, REQ_REGISTER);
                        //注册完成finish本页面
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RegisterTActivity sets RESULT_OK after a successful registration, so both screens close
        // and the login screen it opened remains.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_REGISTER) {
            finish();
        }
    }
}
