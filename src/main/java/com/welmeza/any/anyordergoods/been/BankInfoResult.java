/*
 * Wraps a bank-information response as a status plus a data object whose only content is a
 * LoanBankListVo under submitApplications; the accessors just store and return references.
 */
package com.welmeza.any.anyordergoods.been;

/**
 * 此类描述的是 : 银行信息
 */
public class BankInfoResult {
    private RspState status;
    private BankInfoData data;

    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    public BankInfoData getData() {
        return data;
    }

    public void setData(BankInfoData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each BankInfoData belongs to an enclosing BankInfoResult and
     * cannot be created without one.
     */
    public class BankInfoData {
        private LoanBankListVo submitApplications;

        public LoanBankListVo getSubmitApplications() {
            return submitApplications;
        }

        public void setSubmitApplications(LoanBankListVo submitApplications) {
            this.submitApplications = submitApplications;
        }
    }
}
