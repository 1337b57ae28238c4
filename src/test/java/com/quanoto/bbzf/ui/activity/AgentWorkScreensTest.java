/*
 * Robolectric tests of the agent's work screens, run against the in-process server's store. Each
 * test logs in an agent with its own id and seeds that agent's viewings through AgentTestData, so
 * every screen reads rows belonging to that agent only. A test builds a screen with
 * Robolectric.buildActivity, acts on it, then uses waitFor until the screen shows what the server
 * computed or the store holds what the screen sent. Results are checked both on screen, through
 * holder and text, and in the store, through find, where and rows.
 */
package com.quanoto.bbzf.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanoto.bbzf.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static com.quanoto.bbzf.ui.activity.AgentTestData.bespeak;
import static com.quanoto.bbzf.ui.activity.AgentTestData.rows;
import static com.quanoto.bbzf.ui.activity.AgentTestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating customers, customers by grade, income balance, withdrawals and records. */
@RunWith(RobolectricTestRunner.class)
public class AgentWorkScreensTest {

    /**
     * The shared store, made sure to hold the common seed before each test.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AgentTestData.store();
    }

    /**
     * Creates and binds a fresh holder for the position instead of reading a laid-out child. Items
     * can then be checked even when the list has not placed them on screen.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Opens the rating screen for a viewing of customer 1111. readOnly goes into the "from" extra:
     * false to rate, true to read.
     */
    private static AgentEvaluationActivity evaluation(String bespeakId, boolean readOnly) {
        Intent intent = new Intent(RuntimeEnvironment.application, AgentEvaluationActivity.class)
                .putExtra("bespeakId", bespeakId).putExtra("userId", "1111").putExtra("from", readOnly);
        return Robolectric.buildActivity(AgentEvaluationActivity.class, intent).setup().get();
    }

    /** The read-only view reads the viewing through api/getBespeakInfo.do (the appointments issue's endpoint). */
    @Test
    public void aRatingIsStoredAndShownReadOnly() throws Exception {
        // Agent 1108 and viewing 1120 are used by no other test, so the grade found belongs to
        // this test.
        AgentTestData.loginAgent("1108");
        bespeak("1120", "1108", "1111", "3", null);
        store.find("bespeaks", "id", "1120").addProperty("isPingji", "1"); // seen, waiting for its rating
        AgentEvaluationActivity rate = evaluation("1120", false);
        // Picking B and saving must set bespeakType "B" on the stored viewing. Closing the screen
        // is awaited afterwards as a separate step.
        rate.findViewById(R.id.rb_b).performClick();
        rate.findViewById(R.id.tv_save).performClick();
        waitFor("rating stored", () -> "B".equals(Store.str(store.find("bespeaks", "id", "1120"), "bespeakType")));
        waitFor("rating screen closed", rate::isFinishing);

        // the viewing has left 待评级: 已看房 lists it, offering 查看评级
        ReservationActivity viewed = Robolectric.buildActivity(ReservationActivity.class,
                new Intent().putExtra("reservation_jump_position", 3)).setup().get();
        // Only the visible tab's fragment is checked. It must list exactly one viewing, this
        // agent's only one, and that row's first button must read 查看评级.
        waitFor("listed under 已看房 with 查看评级", () -> {
            for (android.support.v4.app.Fragment f : viewed.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getUserVisibleHint() && f.getView() != null ? f.getView().findViewById(R.id.rv_list) : null;
                if (list != null && list.getChildCount() == 1) {
                    return "查看评级".equals(text(list.getChildAt(0), R.id.appointmentBtn1));
                }
            }
            return false;
        });

        // Reopened read-only: the stored grade B is loaded and checked, both grade buttons are
        // disabled and save is hidden.
        AgentEvaluationActivity read = evaluation("1120", true);
        waitFor("rating shown", () -> ((RadioButton) read.findViewById(R.id.rb_b)).isChecked());
        assertFalse(read.findViewById(R.id.rb_a).isEnabled());
        assertFalse(read.findViewById(R.id.rb_b).isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void customersAreGroupedByTheGradeTheAgentGave() throws Exception {
        AgentTestData.loginAgent("1109");
        bespeak("1121", "1109", "1111", "3", "A");
        bespeak("1122", "1109", "1112", "2", null);
        bespeak("1123", "1109", "1113", "3", "B");
        AgentMyCustomerActivity customers = Robolectric.buildActivity(AgentMyCustomerActivity.class).setup().get();
        ViewPager pager = customers.findViewById(R.id.mycuseomerViewPager);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) pager.getAdapter();
        // Expected names per page, in order: all three customers, those graded A, those graded B,
        // a page listing none, and the customer whose viewing is in state 2 with no grade.
        String[][] expected = {{"客户甲", "客户乙", "客户丙"}, {"客户甲"}, {"客户丙"}, {}, {"客户乙"}};
        for (int page = 0; page < expected.length; page++) {
            // getItem is called on the adapter directly. The assertion needs it to return a
            // fragment that already has a view.
            View view = pages.getItem(page).getView();
            assertTrue("page " + page + " created", view != null);
            RecyclerView list = view.findViewById(R.id.recycler);
            int count = expected[page].length;
            // count is a fresh local per page so the lambda can capture it. The wait ends when the
            // adapter holds exactly that many items.
            waitFor("page " + page + " lists " + count, () -> list.getAdapter().getItemCount() == count);
            for (int i = 0; i < count; i++) {
                assertEquals(expected[page][i], text(holder(list, i).itemView, R.id.my_customer_name));
            }
        }
    }

    @Test
    public void theIncomeScreenShowsTheBalanceTheServerComputed() throws Exception {
        // Two viewings in state 3 and one in state 2. The expected balance 40 is 2 × 20, so only
        // the two state 3 viewings count, at 20 each.
        AgentTestData.loginAgent("1110");
        bespeak("1124", "1110", "1111", "3", null);
        bespeak("1125", "1110", "1112", "3", null);
        bespeak("1126", "1110", "1113", "2", null);
        AgentMyIncomeActivity income = Robolectric.buildActivity(AgentMyIncomeActivity.class).setup().get();
        waitFor("balance of two viewings at 20 shown", () -> "40".equals(text(income.getWindow().getDecorView(), R.id.btn_agent_income)));
    }

    /**
     * Opens the withdrawal screen with the balance passed as text in the "incomeMoney" extra.
     */
    private static AgentMyIncomeTiXianActivity withdrawal(String balance) {
        Intent intent = new Intent(RuntimeEnvironment.application, AgentMyIncomeTiXianActivity.class).putExtra("incomeMoney", balance);
        return Robolectric.buildActivity(AgentMyIncomeTiXianActivity.class, intent).setup().get();
    }

    @Test
    public void aWithdrawalShowsItsCodeAndLowersTheBalance() throws Exception {
        // Three viewed viewings give 3 × 20 = 60, the balance passed in. Withdrawing 25 must leave
        // 35.
        AgentTestData.loginAgent("1114");
        bespeak("1127", "1114", "1111", "3", null);
        bespeak("1128", "1114", "1112", "3", null);
        bespeak("1129", "1114", "1113", "3", null);
        AgentMyIncomeTiXianActivity withdraw = withdrawal("60");
        ((TextView) withdraw.findViewById(R.id.tixianMoney)).setText("25");
        withdraw.findViewById(R.id.tixianSubmit).performClick();
        // peek waits without consuming the intent. getNextStartedActivity then takes it, and it is
        // reused to build the success screen with the same extras.
        waitFor("success screen opened", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Intent next = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(AgentMyIncomeTiXianChengGongActivity.class.getName(), next.getComponent().getClassName());
        // The code comes from agent 1114's first brokerPresents row, which this withdrawal
        // created. The success screen must show the same code.
        String code = Store.str(rows("brokerPresents", "1114").get(0), "presentCode");
        AgentMyIncomeTiXianChengGongActivity success = Robolectric.buildActivity(AgentMyIncomeTiXianChengGongActivity.class, next).setup().get();
        assertEquals(code, text(success.getWindow().getDecorView(), R.id.moneyCode));

        // A new income screen loads the balance again from the server: 60 − 25 = 35.
        AgentMyIncomeActivity income = Robolectric.buildActivity(AgentMyIncomeActivity.class).setup().get();
        waitFor("balance lowered to 35", () -> "35".equals(text(income.getWindow().getDecorView(), R.id.btn_agent_income)));
    }

    @Test
    public void aWithdrawalOfMoreThanTheBalanceIsRefused() throws Exception {
        // One viewed viewing makes a balance of 20. Asking for 100 must show the refusal toast,
        // start no screen and write no brokerPresents row.
        AgentTestData.loginAgent("1116");
        bespeak("1131", "1116", "1111", "3", null);
        AgentMyIncomeTiXianActivity withdraw = withdrawal("20");
        ((TextView) withdraw.findViewById(R.id.tixianMoney)).setText("100");
        withdraw.findViewById(R.id.tixianSubmit).performClick();
        // String.valueOf turns a missing toast into "null", so contains does not throw while
        // waiting.
        waitFor("refusal shown", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("提现金额不能大于可提现余额"));
        assertNull(shadowOf(withdraw).peekNextStartedActivity());
        assertEquals(0, rows("brokerPresents", "1116").size());
    }

    @Test
    public void theRecordsListBothKinds() throws Exception {
        // One viewed viewing gives an income record of +20. A withdrawal record with a known code
        // is then written directly into the store, under its lock.
        AgentTestData.loginAgent("1115");
        bespeak("1130", "1115", "1111", "3", null);
        synchronized (store) {
            // nextId is read under the same lock that guards the add, so the id stays free until
            // the row is stored.
            com.google.gson.JsonObject present = AgentTestData.row("id", String.valueOf(store.nextId("brokerPresents", "id")),
                    "brokerId", "1115", "presentCode", "TESTCODE1");
            // money and createDate are stored as numbers, not strings.
            present.addProperty("money", 5);
            present.addProperty("createDate", 1700000000000L);
            store.table("brokerPresents").add(present);
        }
        AgentMyIncomeShouyiJiluActivity records = Robolectric.buildActivity(AgentMyIncomeShouyiJiluActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.jiluList);
        waitFor("income record listed", () -> list.getAdapter().getItemCount() == 1);
        // The first tab lists income, and +20 is the single viewing's amount.
        assertEquals("+20", text(holder(list, 0).itemView, R.id.my_income_tixianma));

        // Switching tabs reloads the same list, so the wait checks both the count and that the row
        // now shows the withdrawal code.
        records.findViewById(R.id.jiluWithdrawTab).performClick();
        waitFor("withdrawal record listed", () -> list.getAdapter().getItemCount() == 1
                && text(holder(list, 0).itemView, R.id.my_income_tixianma).contains("TESTCODE1"));
        // The money stored as the integer 5 is shown as "5.0".
        assertEquals("5.0", text(holder(list, 0).itemView, R.id.my_income_money));
    }
}
