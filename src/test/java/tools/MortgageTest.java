/*
 * Robolectric tests of the mortgage calculator, both in its activity and as a standalone fragment.
 * calc() fills a page's fields in the order of one of the id arrays and presses that page's
 * button, and result() reads the message of the latest dialog. The tests check the repayment
 * figures of business, provident and combined loans under both methods, and the toast each invalid
 * input gets. Amounts are entered in units of ten thousand yuan and rates in percent per year.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.bridenia.calculator.ui.MortgageActivity;
import com.bridenia.calculator.ui.MortgageFragment;
import com.sc.clear.pattern.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MortgageTest {
    /** Types the texts into the page's fields (in the order given) and presses its button. */
    private static void calc(View root, int button, int[] ids, String... texts) {
        // Passing fewer texts than ids leaves the remaining fields as they were, which the tests
        // use to recalculate or to keep a typed value.
        for (int i = 0; i < texts.length; i++) ((EditText) root.findViewById(ids[i])).setText(texts[i]);
        root.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String result() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Field order for calc() is amount, yearly rate in percent, years; the combination page takes
     * both amounts and rates and one shared term.
     */
    private static final int[] BUSINESS = {R.id.business_amount, R.id.business_interest_rate, R.id.business_year};
    private static final int[] PROVIDENT = {R.id.provident_amount, R.id.provident_interest_rate, R.id.provident_year};
    private static final int[] COMBINATION = {R.id.combination_business_amount, R.id.combination_business_interest_rate,
            R.id.combination_provident_amount, R.id.combination_provident_interest_rate, R.id.combination_year};

    @Test
    public void businessLoanByBothRepaymentMethods() {
        Activity a = Robolectric.buildActivity(MortgageActivity.class).setup().get();
        View page = (View) a.findViewById(R.id.business_amount).getParent();
        // Equal installments: 1,000,000 at 4.9/1200 per month over 360 months gives 5307.27 a
        // month. The 360 unrounded payments total 1910616.19, so the interest is 910616.19.
        calc(page, R.id.bt_start_1, BUSINESS, "100", "4.9", "30");
        assertEquals("每月月供：5307.27元\n总利息：910616.19元\n还款总额：1910616.19元\n还款月数：360", result());
        // Equal principal: the first month is 1,000,000/360 + 1,000,000 × 4.9/1200 = 2777.78 +
        // 4083.33 = 6861.11. Total interest is 1,000,000 × 4.9/1200 × 361/2 = 737041.67.
        page.findViewById(R.id.repayment_method_epbj).performClick();
        calc(page, R.id.bt_start_1, BUSINESS);
        assertEquals("首月月供：6861.11元\n总利息：737041.67元\n还款总额：1737041.67元\n还款月数：360", result());
    }

    @Test
    public void fragmentComputesProvidentAndCombinationLoans() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the fields are
        // filled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MortgageFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        calc(host.getWindow().getDecorView(), R.id.bt_start_2, PROVIDENT, "30", "3.1", "10");
        assertTrue(result().startsWith("每月月供：2910.69元\n总利息：49282.91元"));
        host.findViewById(R.id.mor_btn_combination).performClick();
        ShadowLooper.idleMainLooper();
        View page = (View) host.findViewById(R.id.combination_year).getParent();
        page.findViewById(R.id.repayment_method_epbj).performClick();
        // Equal principal on two 500,000 parts over 240 months. The first month is 2083.33 +
        // 2041.67 + 2083.33 + 1354.17 = 7562.50, and the interest is 246020.83 + 163177.08 =
        // 409197.92.
        calc(page, R.id.bt_start_3, COMBINATION, "50", "4.9", "50", "3.25", "20");
        assertEquals("首月月供：7562.50元\n总利息：409197.92元\n还款总额：1409197.92元\n还款月数：240", result());
    }

    @Test
    public void eachInputCheckHasItsToast() {
        Activity a = Robolectric.buildActivity(MortgageActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Each row holds an amount, a rate, the years and the expected toast. The cases are an
        // empty amount, an empty rate, zero years, a letter inside the amount, an amount above the
        // 9999 cap and one below the minimum of 1.
        String[][] business = {{"", "4.9", "30", "请输入贷款金额！"}, {"100", "", "30", "请输入利率！"},
                {"100", "4.9", "0", "请输入贷款年限！"}, {"1o0", "4.9", "30", "输入的数字不合法！"},
                {"10000", "4.9", "30", "贷款金额最高为9999w元！"}, {"0.5", "4.9", "30", "贷款金额最低为1w元！"}};
        for (String[] c : business) {
            calc(root, R.id.bt_start_1, BUSINESS, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // years take whole numbers: the keys 3 . 1 type "31"
        EditText years = a.findViewById(R.id.business_year);
        years.setText("");
        // Real key events go through the field's typed-input path; the resulting 31 then fails the
        // 30-year maximum.
        for (int key : new int[]{KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_1}) {
            years.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // Only two texts are given, so the years field keeps the 31 typed above.
        calc(root, R.id.bt_start_1, BUSINESS, "100", "4.9");
        assertEquals("贷款期限最高为30年！", ShadowToast.getTextOfLatestToast());
        // Provident loans have a lower cap than business loans, and 101 exceeds it.
        calc(root, R.id.bt_start_2, PROVIDENT, "101", "3.1", "10");
        assertEquals("公积金贷款金额最高为100w元！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.mor_btn_combination).performClick();
        ShadowLooper.idleMainLooper();
        // An empty provident rate on the combination page gets its own toast, separate from the
        // business rate's.
        calc(root, R.id.bt_start_3, COMBINATION, "50", "4.9", "50", "", "20");
        assertEquals("请输入公积金贷款利率！", ShadowToast.getTextOfLatestToast());
    }
}
