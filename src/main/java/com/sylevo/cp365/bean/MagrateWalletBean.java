package com.sylevo.cp365.bean;

/**
 * The player's points. A bean made without a value holds the balance last set on any wallet bean,
 * so a fresh one shows the current balance.
 */
public class MagrateWalletBean {

    private static String lastCoin = "0";

    private String coin = lastCoin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
        lastCoin = coin;
    }
}
