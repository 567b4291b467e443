/*
 * Screen for bulk SMS sending: it loads phone numbers from a spreadsheet on external storage and
 * shows the import and progress counts. Button presses go to listener objects that receive this
 * fragment and use its package-visible fields and helpers. The fragment is registered with the
 * default EventBus from onCreate to onDestroy, so it receives upload notices and the per-message
 * positions that SendIntentService posts, both delivered on the main thread. When a server reply
 * has set AppState.updateFlag, an update prompt appears each time the view is created.
 */
package com.sms.zhuyun.myapplication;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.ui.DownloadDialog;
import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 群发短信页面
 */
public class FirstFragment extends Fragment {

    Context context;
    boolean isSending = false;
    /**
     * Zero-based position of the last message sent, as posted by the service.
     */
    int sendCount = 0;
    int intervalMillis = 0;
    /**
     * Number of messages in the current run; onSendCount marks the run finished once the sent
     * count reaches it.
     */
    int totalCount = 0;
    String pendingText = "";
    String imei;
    List<String> phoneNumbers = new ArrayList<String>();
    Intent intent;

    EditText memoEdit;
    EditText intervalEdit;
    TextView positiveButton;
    View negativeButton;
    View closeButton;
    TextView firstTitle;
    TextView sendExplainText;
    TextView sendMassageNum;
    TextView numText;
    View sendButton;
    View sendRelativeLayout;
    View sendButtonLayout;

    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        context = getActivity();

        memoEdit = view.findViewById(R.id.memo_edit);
        intervalEdit = view.findViewById(R.id.search_text);
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        closeButton = view.findViewById(R.id.close_button);
        firstTitle = view.findViewById(R.id.first_title);
        sendExplainText = view.findViewById(R.id.send_explain_text);
        sendMassageNum = view.findViewById(R.id.send_massage_num);
        numText = view.findViewById(R.id.num_text);
        sendButton = view.findViewById(R.id.send_button);
        sendRelativeLayout = view.findViewById(R.id.send_relative_layout);
        sendButtonLayout = view.findViewById(R.id.send_button_layout);

        view.findViewById(R.id.import_button).setOnClickListener(new WifiCheckClickListener(this));
        view.findViewById(R.id.clear_button).setOnClickListener(new ClearInputClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        positiveButton.setOnClickListener(new StartSendListener(this));
        negativeButton.setOnClickListener(new PauseSendListener(this));
        closeButton.setOnClickListener(new StopSendListener(this));

        // Runs after the views are found because reading updates numText.
        readPhoneNumbers();

        if (AppState.updateFlag) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("发现新版本")
                    .setMessage("是否下载更新？")
                    .setPositiveButton("立即更新", new UpdateClickListener(this, AppState.updateUrl))
                    .setNegativeButton("以后再说", new DismissClickListener(this))
                    .show();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /* 网页上传号码文件成功后重新读取 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("commentSuccess".equals(event.getMessage())) {
            readPhoneNumbers();
        }
    }

    /* SendIntentService 每发出一条短信发来它在号码列表中的位置 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendCount(Integer index) {
        // The service posts a zero-based index, so one is added for display: index 4 shows
        // 已发送5条短信. With totalCount 5, 4 + 1 >= 5 marks the run finished and swaps the start and
        // pause buttons for the close button.
        sendCount = index;
        sendMassageNum.setText("已发送" + (sendCount + 1) + "条短信");
        if (sendCount + 1 >= totalCount) {
            isSending = false;
            firstTitle.setText("短信发送完成");
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /* 从上传的 短信群发.xls 第一个工作表的第一列读取手机号码 */
    void readPhoneNumbers() {
        // Cleared first so a reload after a new upload replaces the list instead of adding
        // duplicates. A missing file leaves the list empty and the count at 0.
        phoneNumbers.clear();
        File file = new File(new File(Environment.getExternalStorageDirectory(), "/短信群发助手/"), "短信群发.xls");
        if (file.exists()) {
            try {
                Workbook workbook = Workbook.getWorkbook(file);
                Sheet sheet = workbook.getSheet(0);
                for (Cell cell : sheet.getColumn(0)) {
                    // Spaces are removed, then only entries made of an optional leading plus and
                    // digits are kept. "138 0000 0000" is kept as 13800000000, while header text,
                    // blank cells and numbers with dashes are skipped.
                    String number = cell.getContents().replace(" ", "");
                    if (number.matches("\\+?\\d+")) {
                        phoneNumbers.add(number);
                    }
                }
                workbook.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        numText.setText("已导入" + phoneNumbers.size() + "个手机号码");
    }

    static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for Integer.MAX_VALUE entries means no running service is left out of the scan;
        // matching is by full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // When there is no Wi-Fi network info, the result is not connected.
        return info != null && info.isConnected();
    }

    void loadImei() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the phone-state permission and can return null on devices without
        // telephony.
        imei = tm.getDeviceId();
    }

    void toggleLoading(boolean show, String text) {
        // The loading dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.toggleLoading(show, text);
    }

    /* 下载更新：dir 是保存的文件夹，为空时由 DownloadDialog 自己选择 */
    void downloadUpdate(String url, String dir) {
        toggleLoading(false, null);
        // An empty or null dir is passed as null, so DownloadDialog always gets one value for the
        // case where no folder is given.
        new DownloadDialog(getActivity(), url, TextUtils.isEmpty(dir) ? null : dir).show();
    }
}
