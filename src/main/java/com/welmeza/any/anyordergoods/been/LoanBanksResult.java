/*
 * Response holding a status and a list of banks, each with an id and a logo image address.
 */
package com.welmeza.any.anyordergoods.been;

import java.util.List;

/**
 * 贷款银行列表
 */
public class LoanBanksResult {
    private RspState status;
    private List<LoanBankData> data;

    public RspState getStatus() {
        return status;
    }

    public List<LoanBankData> getData() {
        return data;
    }

    /**
     * Static nested so it can be created without an outer result instance.
     */
    public static class LoanBankData {
        private String id;
        private String bankLogoUrl;

        public String getId() {
            return id;
        }

        public String getBankLogoUrl() {
            return bankLogoUrl;
        }
    }
}
