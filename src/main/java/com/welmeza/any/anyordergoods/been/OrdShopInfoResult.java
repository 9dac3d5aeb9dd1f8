package com.welmeza.any.anyordergoods.been;

/**
 * 用户的店铺（二维码、邀请码），data为空表示还没有店铺
 */
public class OrdShopInfoResult {
    private RspState status;
    private DataBean data;

    public RspState getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String qrcode;
        private String invitationCode;

        public String getQrcode() {
            return qrcode;
        }

        public String getInvitationCode() {
            return invitationCode;
        }
    }
}
