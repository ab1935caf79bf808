/*
 * Tests the bank-card list reached from the wallet. Adding a card needs a real-name record on the
 * stub WalletApi, a non-empty number and address, a payment password typed into a popup, and a
 * well-formed number. Deleting goes through edit mode, a confirm dialog and the same password.
 * openCards clicks the wallet row and waits for the adapter to hold the expected count, so calling
 * it again after a change checks the server's list rather than the screen's copy. Login and the
 * opening of the wallet come from WalletActivityTest.
 */
package com.LANBEVIA.bdbconsumer.main.activity.wallet;

import static com.LANBEVIA.bdbconsumer.AppStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.LANBEVIA.bdbconsumer.R;
import com.LANBEVIA.bdbconsumer.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.WalletApi;

/** Manage bank cards (real-name check, add with its number checks, delete). */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest extends TestServers {

    @Before
    public void setUp() throws Exception {
        // Logs in through the wallet tests' helper, not the inherited one.
        WalletActivityTest.logIn();
    }

    private BankCardActivity openCards(WalletActivity wallet, final int count) throws Exception {
        wallet.findViewById(R.id.wallet_bank).performClick();
        final BankCardActivity cards = follow(wallet, BankCardActivity.class);
        // Both checks are needed because the adapter stays null until the first load finishes.
        TestServers.waitFor(() -> cards.cardAdapter != null && cards.cardAdapter.getCount() == count);
        return cards;
    }

    private AddBankActivity openAddBank(BankCardActivity cards) throws Exception {
        cards.findViewById(R.id.bankcard_add).performClick();
        // The add screen starts only after an asynchronous step, and the second test shows it
        // never starts without a real name, so the test waits before following it.
        TestServers.waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        return follow(cards, AddBankActivity.class);
    }

    private static void fill(AddBankActivity add, String bankNo, String address) {
        ((EditText) add.findViewById(R.id.adds_bank_infor_id)).setText(bankNo);
        ((EditText) add.findViewById(R.id.adds_bank_infor_addresset)).setText(address);
        // Submitting runs the local checks; if they pass, a password popup follows, which the
        // tests answer with keyIn.
        findText(add.getWindow().getDecorView(), "确定").performClick();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog exists, so a waitFor condition keeps polling.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tvLoading)).getText().toString();
    }

    @Test
    public void addCardAfterRealNameThenDeleteIt() throws Exception {
        // Records the real name on the stub server before the wallet opens, so the add screen can
        // show it.
        WalletApi.realName(server, "token-1", "张三", "110101199001011234");
        WalletActivity wallet = WalletActivityTest.openWallet("123456");
        BankCardActivity cards = openCards(wallet, 1);

        final AddBankActivity add = openAddBank(cards);
        assertEquals("张三", ((TextView) add.findViewById(R.id.tv_real)).getText().toString());
        fill(add, "6228481234567890123", "北京");
        // The bank name is filled in from the card number as soon as the form is submitted, before
        // the password step.
        assertEquals("中国农业银行", add.bankNameView.getText().toString());
        // The password popup is reached as a static field of AddBankActivity here.
        keyIn(AddBankActivity.passwordPopup, "123456");
        TestServers.waitFor(() -> "添加银行卡成功".equals(dialogText()));
        // Advances 2.5 s so the delayed close after the success message can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(true, add.isFinishing());

        // Reopening from the wallet must show two cards, which confirms the server kept the new
        // one.
        final BankCardActivity reloaded = openCards(wallet, 2);
        findText(reloaded.getWindow().getDecorView(), "编辑").performClick();
        // In edit mode the delete icon of row 1, the new card, is clicked; the row is built from
        // the adapter because no layout has run.
        reloaded.cardAdapter.getView(1, null, reloaded.cardListView).findViewById(R.id.icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        keyIn(reloaded.passwordPopup, "123456");
        TestServers.waitFor(() -> reloaded.cardAdapter.getCount() == 1);
        // Only the seeded card remains after the delete.
        assertEquals("6222021234567890123", reloaded.bankList.getList().get(0).getBankno());
        // A final reopen checks that the server's list also holds one card.
        openCards(wallet, 1);
    }

    @Test
    public void cardIsRefusedWithoutRealNameEmptyFieldsOrABadNumber() throws Exception {
        WalletActivity wallet = WalletActivityTest.openWallet("123456");
        final BankCardActivity cards = openCards(wallet, 1);
        cards.findViewById(R.id.bankcard_add).performClick();
        // Without a real name the tap shows 请先去实名认证 and starts nothing.
        TestServers.waitFor(() -> findText(cards.rootLayout, "请先去实名认证") != null);
        assertNull(shadowOf(cards).getNextStartedActivity());

        WalletApi.realName(server, "token-1", "张三", "110101199001011234");
        AddBankActivity add = openAddBank(cards);
        // An empty number is refused locally with 输入不能为空, and no password popup follows.
        fill(add, "", "北京");
        assertNotNull(findText(add.rootLayout, "输入不能为空"));
        // An 11-digit number passes the local checks and reaches the password step; the refusal
        // 银行卡号格式不正确 comes only after it.
        fill(add, "62284812345", "北京");
        keyIn(AddBankActivity.passwordPopup, "123456");
        TestServers.waitFor(() -> "银行卡号格式不正确".equals(dialogText()));
        // The refused card was not added.
        openCards(wallet, 1);
    }
}
