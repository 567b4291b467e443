/*
 * Builds the recharge screen for one order. Order details and the payer's balance come from static
 * fields set by newInstanceWithArgs, and the gateway rows come from the comma-separated ids in
 * payTypeOrder. onCreate must run before onCreateView: it creates idCache, which onCreateView
 * clears, and it registers the RechargeResultHandler that getListener returns. onCreateView
 * resolves each layout and view id by name at runtime, fills the text views, sizes the gateway
 * list to show every row, and attaches click listeners built with this fragment. dispatchRecharge
 * turns a chosen gateway id into a LoginSession or PaymentManager call.
 */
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

public class RechargeFragment extends Fragment {
  TextView balanceView;
  MessageCallback controller = new AmountDisplayListener(this);
  /**
   * The order fields are static, so every RechargeFragment shows the values from the latest
   * newInstanceWithArgs call; until then these empty and zero defaults apply.
   */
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
   * Gateway ids in display order: "1,2,4,3" gives rows for ids 1, 2, 4 and 3 in that order, while
   * an empty value or "0" gives no rows.
   */
  private static String payTypeOrder = "1,2,4,3";
  static ViewPager viewPager;
  /**
   * Created afresh in onCreate and emptied at the start of each onCreateView.
   */
  public static Map idCache;
  /**
   * Shared by all instances; onCreate replaces it each time a fragment is created, so the newest
   * fragment's handler is the one stored.
   */
  static PayRequestListener listener;

  /**
   * Builds a solid rounded rectangle with the same radius on every corner: RoundRectShape takes
   * eight values, an x and a y radius per corner, and null inner arguments mean no cut-out. The
   * color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
   * IllegalArgumentException.
   */
  ShapeDrawable round(float radius, String color) {
    float[] outerRadii = new float[] { radius, radius, radius, radius, radius, radius, radius,
        radius };
    ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
    shape.getPaint().setColor(Color.parseColor(color));
    return shape;
  }

  /**
   * Sets only the shared pager; order and balance fields keep whatever an earlier
   * newInstanceWithArgs stored.
   */
  public static RechargeFragment newInstance(ViewPager pager) {
    RechargeFragment f = new RechargeFragment();
    viewPager = pager;
    return f;
  }

  /**
   * Writes all order data into the static fields, so a later call also changes what existing
   * instances show on their next onCreateView. mobile is stored as accountName.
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
   * The payment path depends on the gateway id found at position in supportedGateways, not on
   * position itself: with [1, 2, 4, 3] and position 2 the id is 4, so LoginSession.pay runs with
   * the label for id 4. Ids 1 and 6 use the same label, and ids not handled here start nothing.
   */
  void dispatchRecharge(Context context, String orderNo, String subject, float amount,
      String productName, String extraInfo, String account, PayRequestListener listener, int position,
      List<Integer> supportedGateways) {
    // Throws IndexOutOfBoundsException when position is outside supportedGateways.
    int gatewayId = supportedGateways.get(position).intValue();
    if (gatewayId == 1) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "银联手机充值");
    } else if (gatewayId == 2) {
      new LoginSession().pay(context, orderNo, subject, amount, productName, extraInfo, account,
          listener, position, supportedGateways, "支付宝充值");
    } else if (gatewayId == 3) {
      // Card payment goes to PaymentManager and reports to the static listener from getListener,
      // not to the listener argument.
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
      // A null orderNo gets default order data with a timestamp order number; the catch applies
      // the same defaults if anything in the check throws.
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

    // Relies on onCreate having run first, since that is where idCache is created; otherwise this
    // throws NullPointerException.
    idCache.clear();

    // Each view id is looked up by name at runtime, with the name and resource type read from
    // Strings; getIdentifier returns 0 when no resource of that name and type exists.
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
    final int tvService =
        getResources().getIdentifier(
            Strings.get(StringKeys.SERVICE_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int lvGateways =
        getResources().getIdentifier(
            Strings.get(StringKeys.GATEWAY_LIST_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int rlPagerNext =
        getResources().getIdentifier(
            Strings.get(StringKeys.PAGER_NEXT_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    // The result of this lookup is discarded, and the same is true of the two lookups after
    // allMoney.
    getResources().getIdentifier(
        Strings.get(StringKeys.BACK_BUTTON_VIEW),
        Strings.get(StringKeys.ID_TYPE),
        getActivity().getPackageName());
    final int tvInfo =
        getResources().getIdentifier(
            Strings.get(StringKeys.INFO_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int tvAccountName =
        getResources().getIdentifier(
            Strings.get(StringKeys.ACCOUNT_NAME_VIEW),
            Strings.get(StringKeys.ID_TYPE),
            getActivity().getPackageName());
    final int tvBalance =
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

    // Inflated without attaching to container, since the fragment manager attaches the returned
    // view, then given the fixed id 995.
    View root = inflater.inflate(payPage, container, false);
    root.setId(995);

    LinearLayout rcContainer = (LinearLayout) root.findViewById(rgContainer);
    rcContainer.setFocusable(true);
    TextView productNameTv = (TextView) root.findViewById(tvProductName);
    productNameTv.setText(productName);
    TextView moneyTv = (TextView) root.findViewById(tvMoney);
    moneyTv.setText("￥" + CommonUtil.formatAmount(amount));
    TextView accountNameTv = (TextView) root.findViewById(tvAccountName);
    // Names longer than 12 characters keep their first 11 and get "...": a 15-character name shows
    // 11 characters plus "...", while a 12-character name is shown whole.
    accountNameTv.setText(accountName.length() > 12 ? accountName.substring(0, 11) + "..."
        : accountName);
    balanceView = (TextView) root.findViewById(tvBalance);
    balanceView.setText("￥" + CommonUtil.formatAmount(balance));
    TextView next_tv_class = (TextView) root.findViewById(allMoney);

    TextView serviceText = (TextView) root.findViewById(tvService);
    serviceText.setOnClickListener(new CallServiceClickListener(this));

    TextView infoText = (TextView) root.findViewById(tvInfo);
    infoText.getPaint().setFlags(infoText.getPaint().UNDERLINE_TEXT_FLAG);// 下划线
    infoText.setOnClickListener(new InfoClickListener(this));

    ListView lv = (ListView) root.findViewById(lvGateways);
    // A cache color hint of 0 is transparent, so the list paints no solid background behind rows
    // while scrolling.
    lv.setCacheColorHint(0);
    // Ids 1 and 6 map to the same display name.
    Map gatewayNameMapping = new HashMap();
    gatewayNameMapping.put(1, "银联手机充值");
    gatewayNameMapping.put(2, "支付宝充值");
    gatewayNameMapping.put(3, "充值卡充值");
    gatewayNameMapping.put(4, "财付通充值");
    gatewayNameMapping.put(6, "银联手机充值");
    List data = new ArrayList();
    if (!CommonUtil.isEmpty(payTypeOrder) && !"0".equals(payTypeOrder)) {
      String[] typeIdTexts = null;
      // A value with no comma is taken as a single id, so "2" yields one row.
      if (payTypeOrder.contains(",")) {
        typeIdTexts = payTypeOrder.split(",");
      } else {
        typeIdTexts = new String[1];
        typeIdTexts[0] = payTypeOrder;
      }
      int[] typeIds = new int[typeIdTexts.length];
      List shownTypeIds = new ArrayList();
      for (int i = 0; i < typeIdTexts.length; i++) {
        // parseInt throws NumberFormatException on any entry that is not a plain integer,
        // including one with spaces, as in "1, 2".
        typeIds[i] = Integer.parseInt(typeIdTexts[i]);
        // Ids of 7 and above are skipped; data and shownTypeIds grow together, so row i's name and
        // gateway id share index i.
        if (typeIds[i] < 7) {
          data.add(gatewayNameMapping.get(typeIds[i]));
          shownTypeIds.add(typeIds[i]);
        }
      }

      final int unionPayItem =
          getResources().getIdentifier(
              Strings.get(StringKeys.UNIONPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int aliPayItem =
          getResources().getIdentifier(
              Strings.get(StringKeys.ALIPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int tenPayItem =
          getResources().getIdentifier(
              Strings.get(StringKeys.TENPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      final int cardItem =
          getResources().getIdentifier(
              Strings.get(StringKeys.CARD_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      // This looks up the same resource name as unionPayItem, so gateway 6 gets the same item
      // resource as gateway 1.
      final int gateway6Item =
          getResources().getIdentifier(
              Strings.get(StringKeys.UNIONPAY_RES),
              Strings.get(StringKeys.GATEWAY_RES_TYPE),
              getActivity().getPackageName());
      // Maps each gateway id to its item resource; ItemAdapter receives the names, the ids in
      // display order and this map.
      Map itemMapping = new HashMap();
      itemMapping.put(1, unionPayItem);
      itemMapping.put(2, aliPayItem);
      itemMapping.put(3, cardItem);
      itemMapping.put(4, tenPayItem);
      itemMapping.put(6, gateway6Item);
      lv.setAdapter(new ItemAdapter(this, getActivity(), data, shownTypeIds, itemMapping));
      int listItemCount = shownTypeIds.size();
      ListAdapter la = lv.getAdapter();
      // 以第一项的高度估算整个列表的高度
      View listItem = la.getView(0, null, lv);
      listItem.measure(0, 0);// 计算子项View的宽高
      // With 0 for both measure specs (UNSPECIFIED), the row reports its natural height,
      // unconstrained by the list.
      int itemHeight = listItem.getMeasuredHeight();
      int dividerHeight = lv.getDividerHeight();
      // A zero measured height falls back to 70 pixels.
      if (itemHeight == 0) {
        itemHeight = 70;
      }
      // The list gets a fixed height that fits every row: with four gateways, a 70-pixel item and
      // a 1-pixel divider, the height is (70 + 1) * 4 = 284 pixels.
      ViewGroup.LayoutParams params = lv.getLayoutParams();
      params.height = (itemHeight + dividerHeight) * (listItemCount);// listView.getDividerHeight()获取子项间分隔符占用的高度
      lv.setLayoutParams(params);
    }

    // No rows means payTypeOrder was empty or "0", or every id was 7 or above. A notice that
    // payment is paused is then shown, with PayPausedFinishListener on its button.
    if (data.size() == 0) {
      CommonUtil.showDialog(getActivity(), "提示", "支付功能暂停，请稍后再试", android.R.drawable.ic_dialog_info,
          new PayPausedFinishListener(this));
    }

    RelativeLayout pagerNextLayout = (RelativeLayout) root.findViewById(rlPagerNext);
    pagerNextLayout.setOnClickListener(new PagerNextListener(this));
    RelativeLayout bottomBarLayout = (RelativeLayout) root.findViewById(bottomBar);
    bottomBarLayout.setOnClickListener(new EmptyClickListener(this));
    Button payButton = (Button) root.findViewById(nextButton);
    payButton.setOnClickListener(new BalancePayClickListener(this));
    RelativeLayout rechargeContainer = (RelativeLayout) root.findViewById(amountInput);
    rechargeContainer.setOnClickListener(new RechargeClickListener(this));

    return root;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before onCreateView in the fragment lifecycle, so the cache exists when onCreateView
    // clears it.
    idCache = new HashMap();
    // Replaces the shared static listener, so card payments started by dispatchRecharge report to
    // the most recently created fragment's handler.
    RechargeFragment.setListener(new RechargeResultHandler(this));
  }
}
