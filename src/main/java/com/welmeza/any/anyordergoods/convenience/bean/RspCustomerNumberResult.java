/*
 * Holds a paged response whose status, pager and list of entries describe entered numbers, each
 * with its type, province, city and an extra user field.
 */
package com.welmeza.any.anyordergoods.convenience.bean;

import com.welmeza.any.anyordergoods.been.RspPagger;
import com.welmeza.any.anyordergoods.been.RspState;

import java.io.Serializable;
import java.util.List;

public class RspCustomerNumberResult implements Serializable {
    private RspState status;
    private RspPagger pagger;
    private List<CustomerNumberData> data;

    public RspState getStatus() {
        return status;
    }

    public void setStatus(RspState status) {
        this.status = status;
    }

    public RspPagger getPagger() {
        return pagger;
    }

    public void setPagger(RspPagger pagger) {
        this.pagger = pagger;
    }

    public List<CustomerNumberData> getData() {
        return data;
    }

    public void setData(List<CustomerNumberData> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing RspCustomerNumberResult. Java
     * serialization of an entry also writes that enclosing instance, which is why the outer class
     * is Serializable too.
     */
    public class CustomerNumberData implements Serializable {

        private String province;
        private String TYPE;//输入号码类型
        private String city;
        private String cardNum;//输入的号码
        /**
         * Read and written only through its accessor pair. No other code shown here gives it a
         * meaning.
         */
        private String userExt;

        public String getUserExt() {
            return userExt;
        }

        public void setUserExt(String userExt) {
            this.userExt = userExt;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCardNum() {
            return cardNum;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }
    }
}
