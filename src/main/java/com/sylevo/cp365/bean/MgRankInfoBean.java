package com.sylevo.cp365.bean;

/**
 * One win shown in the ticker: what was hit (type), who won and how many points.
 */
public class MgRankInfoBean {

    private String type;
    private String nickname;
    private String coin;

    public MgRankInfoBean(String type, String nickname, String coin) {
        this.type = type;
        this.nickname = nickname;
        this.coin = coin;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
