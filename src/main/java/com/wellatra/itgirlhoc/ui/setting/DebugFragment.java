/*
 * Lets a tester pick a server host and restart with it, and offers buttons that open test screens.
 * Choosing a host takes two steps: a preset button or the address fields set selectedHost and
 * display it, then submit passes it to applyHost. Applying clears stored preferences, writes the
 * host into the current environment and into preferences, drops all database tables and finishes
 * the activity.
 */
package com.wellatra.itgirlhoc.ui.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.itgirlhoc.R;
import com.wellatra.itgirlhoc.databinding.FragmentDebugBinding;
import com.wellatra.itgirlhoc.ui.discuss.TestSubFragment;

import garvirix.app.EnvironmentManager;
import garvirix.app.model.EnviromentModel;
import garvirix.cache.DBManager;
import garvirix.cache.PreferenceManager;
import garvirix.pop.ToastUtils;
import garvirix.ui.BaseBackFragment;

/**
 * 调试中心,用于设置测试环境
 */
public class DebugFragment extends BaseBackFragment implements View.OnClickListener {
    public static final String DebugTag = DebugFragment.class.getSimpleName();
    private FragmentDebugBinding binding;
    /**
     * Host chosen but not yet applied; null until a preset or the address fields set it, and each
     * new choice replaces the last.
     */
    private String selectedHost;

    public static DebugFragment newInstance() {
        return new DebugFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_debug, container, false);
        binding = DataBindingUtil.bind(view);
        initView();
        return view;
    }


    private void initView() {
        binding.backNaviBar.setTitle("Debug 中心");
        binding.backNaviBar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });

        binding.btnConfirmModify.setOnClickListener(this);
        binding.btnReleaseEnviroment.setOnClickListener(this);
        binding.btnPLEnviroment.setOnClickListener(this);
        binding.btnDevEnviroment.setOnClickListener(this);

        binding.btnScanQtCode.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);

        binding.btnTestSchema.setOnClickListener(this);
        binding.btnTestSubFragment.setOnClickListener(this);
        binding.btnTestH5HaiTao.setOnClickListener(this);

        // Shows the host in effect now, read from the environment when the view is built.
        binding.tvCurEnviroment.setText(EnvironmentManager.getInstance().getEnvironment().hostUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                applyHost(selectedHost);
                break;
            case R.id.btnConfirmModify:
                String host1 = binding.etHost1.getText().toString().trim();
                String host2 = binding.etHost2.getText().toString().trim();
                String host3 = binding.etHost3.getText().toString().trim();
                String host4 = binding.etHost4.getText().toString().trim();
                String hostPort = binding.etHostPort.getText().toString().trim();
                // All four address parts and the port are required; only the path is optional.
                if (TextUtils.isEmpty(host1) || TextUtils.isEmpty(host2) || TextUtils.isEmpty(host3)
                        || TextUtils.isEmpty(host4) || TextUtils.isEmpty(hostPort)) {
                    ToastUtils.showToast("‥(｡ŏ﹏ŏ)心累… host地址请填写完整！");
                } else {
                    String hostPath = binding.etHostPath.getText().toString().trim();
                    // With parts a, b, c, d and port p the host is http, then a.b.c.d:p and a
                    // slash; a non-empty path x adds x and one more slash, so the result always
                    // ends in a slash.
                    selectedHost = String.format("http://%s.%s.%s.%s:%s/%s", host1, host2, host3, host4, hostPort, TextUtils.isEmpty(hostPath)?"":(hostPath+"/"));
                    binding.tvToEnviroment.setText(selectedHost);
                }
                break;
            case R.id.btnReleaseEnviroment:
                    selectedHost = EnvironmentManager.getInstance().getReleaseHostUrl();
                    binding.tvToEnviroment.setText(selectedHost);
                    break;
            case R.id.btnPLEnviroment:
                selectedHost = EnvironmentManager.getInstance().getQaHostUrl();
                binding.tvToEnviroment.setText(selectedHost);
                break;
            case R.id.btnDevEnviroment:
                selectedHost = EnvironmentManager.getInstance().getDevHostUrl();
                binding.tvToEnviroment.setText(selectedHost);
                break;
            // This button only shows a toast.
            case R.id.btnScanQtCode:
                ToastUtils.showToast("(*°ω°*)ﾉ\"非战斗人员请撤离！！");
                break;
            case R.id.btnTestSchema:
                start(WebFragment.newInstance("Debug Schema", "http://dev.app.example/schema", true));
                break;
            case R.id.btnTestSubFragment:
                start(TestSubFragment.newInstance());
                break;
            case R.id.btnTestH5HaiTao:
                try {
                    // The fixed id fills the %d slot of a custom-scheme URI; if no activity
                    // handles it, the exception is printed and nothing else happens.
                    String url="itgirl://page/articalDetail?aId=%d";
                    Uri uri = Uri.parse(String.format(url, 74179));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void applyHost(String selectedHost) {
        // Null and empty both fail here, so submitting before any choice changes nothing.
        if (TextUtils.isEmpty(selectedHost)) {
            ToastUtils.showToast("万万没想到,你竟是这样的人,没选择环境也想提交?");
        } else {
            // Preferences are cleared first, so the debug host written below is not wiped by the
            // clear.
            PreferenceManager.getInstance().clear();

            EnviromentModel curEnv = EnvironmentManager.getInstance().getEnvironment();
            // The current environment object is changed in place and set back, so only its hostUrl
            // differs.
            curEnv.hostUrl = selectedHost;
            EnvironmentManager.getInstance().setEnvironment(curEnv);
            PreferenceManager.getInstance().setString("PF_KEY_HOST_DEBUG", selectedHost);

            // After the switch all database tables are dropped and the hosting activity is
            // finished, which closes this screen with it.
            DBManager.Instance().dropAllTableFromDB();
            _mActivity.finish();
        }
    }
}
