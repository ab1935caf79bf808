/*
 * Maps a transaction flow code to its display label through two parallel arrays, where the code at
 * each index names the label at the same index.
 */
package com.LANBEVIA.bdbconsumer.base.until;

public class TransactionFlow {


    private static int selectedIndex = -1;

    private static final String[] flowCodes = new String[]{"7001", "6001", "7002", "6002",
            "7003", "6003", "7004", "6004", "7005", "6005", "7015", "6015", "9000", "9001"};

    private static final String[] flowLabels = new String[]{"提现", "充值", " 打赏（支出）", "  打赏（收入）", "商品交易（支出）",
            "商品交易（收入）", "退款（支出）", "退款（收入）",
            "支付保证金（支出）", "支付保证金（收入）",
            "返还保证金（支出）", " 返还保证金（收入）", "兑换", "转账"};

    public static String getFlowName(String flowCode) {

        // Reset on every call so that a miss is not answered with the index from the previous
        // lookup.
        selectedIndex = -1;
        for (int i = 0; i < flowCodes.length; i++) {

            if (flowCodes[i].equals(flowCode)) {
                selectedIndex = i;
            }
        }

        // An unknown or null code gives the fallback label, while "6001" matches index 1 and gives
        // the second label.
        return selectedIndex == -1 ? "暂无流向" : flowLabels[selectedIndex];

    }


}
