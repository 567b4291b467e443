package com.torsaria.pay.ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class)
public class TmpDbgTest extends PayTestSupport {
    @Test public void a() { android.support.v4.app.FragmentActivity a = activity(); System.out.println("A1");
      for (String n : new String[]{"pay_tmpdbg_a","pay_tmpdbg_b","pay_tmpdbg_c"}) {
      android.view.LayoutInflater.from(a).inflate(a.getResources().getIdentifier(n, "layout", a.getPackageName()), null); System.out.println("A " + n); }
      }
}
