package com.torsaria.pay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsaria.pay.CommonUtil;
import com.torsaria.pay.LoginSession;
import com.torsaria.pay.PaymentManager;
import com.torsaria.pay.StringKeys;
import com.torsaria.pay.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment screen that shows the order, account and balance and lists the enabled gateways. Order
 * data lives in static fields, so every instance shows the most recent values passed to
 * newInstanceWithArgs.
 */
public class RechargeFragment extends Fragment {
  TextView balanceView;
  MessageCallback controller = new AmountDisplayListener(this);
  static String orderNo = "";
  static String subject = "";
  static String productName = "";
  static float amount = 0.0f;
  private static String accountName = "";
  static float balance = 0.0f;/*当前用户账户余额*/
  static String account = "";
  static String extraInfo = "";
  static PaymentCallback payConfig;
  /**
   * Comma-separated gateway ids in display order. A lone id with no comma gives a one-item list,
   * and "0" or an empty value gives an empty list.
   */
  private static String payTypeOrder = "1,2,4,3";
  static ViewPager viewPager;
  public static Map idCache;
  static PayRequestListener listener;

  /**
   * Builds a solid rounded rectangle with the same radius on all four corners. The color is parsed
   * by Color.parseColor, so a string like "#RRGGBB" is expected.
   */
  ShapeDrawable round(float radius, String color) {
    float[] outerRadii = new float[] { radius, radius, radius, radius, radius, radius, radius,
        radius };
    ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
    shape.getPaint().setColor(Color.parseColor(color));
    return shape;
  }

  /**
   * Only the static pager is set here; order fields keep whatever values they held before.
   */
  public static RechargeFragment newInstance(ViewPager pager) {
    RechargeFragment f = new RechargeFragment();
    viewPager = pager;
    return f;
  }

  /**
   * Writes all arguments into static fields before returning, so a later call overwrites the order
   * shown by any existing instance.
   */
  public static RechargeFragment newInstanceWithArgs(String orderNo, String subject, float amount,
      String productName, String account, String extraInfo, PaymentCallback callback,
      ViewPager pager, String mobile, float balance) {
    RechargeFragment f = new RechargeFragment();
    RechargeFragment.orderNo = orderNo;
    RechargeFragment.subject = subject;
    RechargeFragment.amount = amount;
    RechargeFragment.productName = productName;
    RechargeFragment.account = account;
    RechargeFragment.extraInfo = extraInfo;
    RechargeFragment.viewPager = pager;
    RechargeFragment.accountName = mobile;
    RechargeFragment.balance = balance;
    RechargeFragment.payConfig = callback;
    return f;
  }

  /**
   * Picks the gateway id at the given position in supportedGateways and starts the matching
   * payment flow. An id of 3 uses the static listener instead of the listener argument, and an
   * unknown id does nothing.
   */
  void dispatchRecharge(Context context, String orderNo, String subject, float amount,
      String productName, String extraInfo, String account, PayRequestListener listener, int position,
      List<Integer> supportedGateways) {
    // Throws if position is outside supportedGateways.
    int gatewayId = supportedGateways.get(position).intValue();
    if (gatewayId == 1) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "银联手机充值");
    } else if (gatewayId == 2) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "支付宝充值");
    } else if (gatewayId == 3) {
      PaymentManager.getInstance(context).startCardPayment(context, orderNo, subject, amount,
          productName, extraInfo, account, RechargeFragment.getListener());
    } else if (gatewayId == 4) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "财付通充值");
    } else if (gatewayId == 6) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "银联手机充值");
    }
  }

  public static void setListener(PayRequestListener listener) {
    RechargeFragment.listener = listener;
  }

  public static PayRequestListener getListener() {
    return listener;
  }

  @SuppressLint("UseSparseArrays")
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final int payPage =
        getResources().getIdentifier(
            Strings.get(StringKeys.PAY_LAYOUT),
            Strings.get(StringKeys.LAYOUT_TYPE),
            getActivity().getPackageName());
    try {
      // A null order number is replaced by a timestamp-based one, and the other order fields are
      // reset to fixed placeholders.
      if (orderNo == null) {
        orderNo = "" + System.currentTimeMillis();
        subject = "";
        productName = "123";
        amount = 0.00f;
        accountName = "";
        account = "asd";
        extraInfo = "";
      }
    } catch (Exception e) {
      orderNo = "" + System.currentTimeMillis();
      subject = "";
      productName = "123";
      amount = 0.00f;
      accountName = "";
      account = "asd";
      extraInfo = "";
      e.printStackTrace();
    }

    // idCache is created in onCreate, so this runs after it and would throw if onCreate had not
    // run first.
    idCache.clear();

    final int rgContainer =
        getResources().getIdentifier(
            Strings.get(StringKeys.CONTAINER_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int tvProductName =
        getResources().getIdentifier(
            Strings.get(StringKeys.PRODUCT_NAME_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int tvMoney =
        getResources().getIdentifier(
            Strings.get(StringKeys.AMOUNT_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int lvPayGateways =
        getResources().getIdentifier(
            Strings.get(StringKeys.SERVICE_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int chargerBalance =
        getResources().getIdentifier(
            Strings.get(StringKeys.GATEWAY_LIST_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int ii =
        getResources().getIdentifier(
            Strings.get(StringKeys.PAGER_NEXT_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    // The result of this lookup is discarded, and the same is true of the two lookups at 212 and
    // 216.
    getResources().getIdentifier(
        Strings.get(StringKeys.BACK_BUTTON_VIEW),
        Strings.get(StringKeys.ID_TYPE),
        getActivity().getPackageName());
    final int keJihuo =
        getResources().getIdentifier(
            Strings.get(StringKeys.INFO_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int gouwuName =
        getResources().getIdentifier(
            Strings.get(StringKeys.ACCOUNT_NAME_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int gouwuBalance =
        getResources().getIdentifier(
            Strings.get(StringKeys.BALANCE_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int bottomBar =
        getResources().getIdentifier(
            Strings.get(StringKeys.BOTTOM_BAR_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int nextButton =
        getResources().getIdentifier(
            Strings.get(StringKeys.PAY_BUTTON_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int amountInput =
        getResources().getIdentifier(
            Strings.get(StringKeys.RECHARGE_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int allMoney =
        getResources().getIdentifier(
            Strings.get(StringKeys.ALL_MONEY_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    getResources().getIdentifier(
        Strings.get(StringKeys.TOTAL_ENTRY),
        Strings.get(StringKeys.ENTRY_TYPE),
        getActivity().getPackageName());
    getResources().getIdentifier(
        Strings.get(StringKeys.PAY_ENTRY),
        Strings.get(StringKeys.ENTRY_TYPE),
        getActivity().getPackageName());

    View dui = inflater.inflate(payPage, container, false);
    // Fixed view id for the inflated root.
    dui.setId(995);

    LinearLayout rcContainer = (LinearLayout) dui.findViewById(rgContainer);
    rcContainer.setFocusable(true);
    TextView productNameTv = (TextView) dui.findViewById(tvProductName);
    productNameTv.setText(productName);
    TextView moneyTv = (TextView) dui.findViewById(tvMoney);
    moneyTv.setText("￥" + CommonUtil.formatAmount(amount));
    TextView gouwuNameTv = (TextView) dui.findViewById(gouwuName);
    // Names longer than 12 characters are cut to their first 11 characters plus "...". For
    // example, a 13-character name shows as 11 characters followed by "...".
    gouwuNameTv.setText(accountName.length() > 12 ? accountName.substring(0, 11) + "..."
        : accountName);
    balanceView = (TextView) dui.findViewById(gouwuBalance);
    balanceView.setText("￥" + CommonUtil.formatAmount(balance));
    TextView next_tv_class = (TextView) dui.findViewById(allMoney);

    TextView seeMore = (TextView) dui.findViewById(lvPayGateways);
    seeMore.setOnClickListener(new CallServiceClickListener(this));

    TextView vieww = (TextView) dui.findViewById(keJihuo);
    vieww.getPaint().setFlags(vieww.getPaint().UNDERLINE_TEXT_FLAG);// 下划线
    vieww.setOnClickListener(new InfoClickListener(this));

    ListView lv = (ListView) dui.findViewById(chargerBalance);
    lv.setCacheColorHint(0);
    Map gatewayNameMapping = new HashMap();
    gatewayNameMapping.put(1, "银联手机充值");
    gatewayNameMapping.put(2, "支付宝充值");
    gatewayNameMapping.put(3, "充值卡充值");
    gatewayNameMapping.put(4, "财付通充值");
    gatewayNameMapping.put(6, "银联手机充值");
    List data = new ArrayList();
    if (!CommonUtil.isEmpty(payTypeOrder) && !"0".equals(payTypeOrder)) {
      String[] ys = null;
      if (payTypeOrder.contains(",")) {
        ys = payTypeOrder.split(",");
      } else {
        ys = new String[1];
        ys[0] = payTypeOrder;
      }
      int[] ysStr = new int[ys.length];
      List ysStr_l = new ArrayList();
      // Any id that is not a number makes parseInt throw. Ids of 7 or more are skipped, and ids
      // below 7 that have no entry in the map add a null label.
      for (int z = 0; z < ys.length; z++) {
        ysStr[z] = Integer.parseInt(ys[z]);
        if (ysStr[z] < 7) {
          data.add(gatewayNameMapping.get(ysStr[z]));
          ysStr_l.add(ysStr[z]);
        }
      }

      final int key_reward_type =
          getResources().getIdentifier(
              Strings.get(StringKeys.UNIONPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int key_yilian_type =
          getResources().getIdentifier(
              Strings.get(StringKeys.ALIPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int wuxuyouhuima =
          getResources().getIdentifier(
              Strings.get(StringKeys.TENPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int key_wps_type =
          getResources().getIdentifier(
              Strings.get(StringKeys.CARD_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      // This looks up the same resource name as key_reward_type, so gateway 6 gets the same item
      // resource as gateway 1.
      final int key_alipay_type =
          getResources().getIdentifier(
              Strings.get(StringKeys.UNIONPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      Map itemMapping = new HashMap();
      itemMapping.put(1, key_reward_type);
      itemMapping.put(2, key_yilian_type);
      itemMapping.put(3, key_wps_type);
      itemMapping.put(4, wuxuyouhuima);
      itemMapping.put(6, key_alipay_type);
      // The adapter receives both the labels and the parallel list of ids, and the two stay
      // index-aligned because they are appended together.
      lv.setAdapter(new ItemAdapter(this, getActivity(), data, ysStr_l, itemMapping));
      int listItemCount = ysStr_l.size();
      ListView lv1 = lv;
      ListAdapter la = lv1.getAdapter();
      // 以第一项的高度估算整个列表的高度
      View listItem = la.getView(0, null, lv1);
      listItem.measure(0, 0);// 计算子项View的宽高
      int itemHeight = listItem.getMeasuredHeight();
      int dividerHeight = lv1.getDividerHeight();
      // A measured height of 0 falls back to 70 pixels per item.
      if (itemHeight == 0) {
        itemHeight = 70;
      }
      ViewGroup.LayoutParams params = lv1.getLayoutParams();
      // The list is sized to show every row without scrolling. For example, 4 items at 70 each
      // plus a divider of 1 gives 284.
      params.height = (itemHeight + dividerHeight) * (listItemCount);// listView.getDividerHeight()获取子项间分隔符占用的高度
      lv1.setLayoutParams(params);
    }

    // With no gateways left to show, a dialog reports that payment is paused.
    if (data.size() == 0) {
      CommonUtil.showDialog(getActivity(), "提示", "支付功能暂停，请稍后再试", android.R.drawable.ic_dialog_info,
          new PayPausedFinishListener(this));
    }

    RelativeLayout amountChange = (RelativeLayout) dui.findViewById(ii);
    amountChange.setOnClickListener(new PagerNextListener(this));
    RelativeLayout ke = (RelativeLayout) dui.findViewById(bottomBar);
    ke.setOnClickListener(new EmptyClickListener(this));
    Button ke1 = (Button) dui.findViewById(nextButton);
    ke1.setOnClickListener(new BalancePayClickListener(this));
    RelativeLayout seeMoreContainer = (RelativeLayout) dui.findViewById(amountInput);
    seeMoreContainer.setOnClickListener(new RechargeClickListener(this));

    return dui;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fresh cache and a fresh result handler are created for every instance. The handler is
    // stored statically, so the newest fragment receives all payment results.
    idCache = new HashMap();
    RechargeFragment.setListener(new RechargeResultHandler(this));
  }
}
