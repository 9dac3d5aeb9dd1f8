/*
 * Carries one goods entry: identifiers, name and barcode, prices, units, stock, promotion data and
 * media paths, with getters and setters and no logic between them. It is Serializable together
 * with its nested GoodsMoneyGroupBean, so an entry and its price groups can be written with Java
 * serialization. Some fields start from non-zero defaults and others use boxed types, so the value
 * a field reads before it is set differs from field to field. ManufactGoodsAdapter reads the name,
 * units, inventoryToSale, guiGe and imagePath to draw one row.
 */
package com.welmeza.any.anyordergoods.find_manufacturer.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StockData implements Serializable {
	/**
	 * 编号
	 */
	private String did;
	/**
	 * 商品Id
	 */

	private String mid;

	/**
	 * 商品名称
	 */
	private String productName;

	/**
	 * 商品条形码
	 */

	private String productCode;

	/**
	 * 购货价
	 */


	private double	purchasePrice;

	/**
	 * 商品规格
	 */


	private String guiGe;

	/**
	 * 供应商
	 */
	private String supplier;

	/**
	 * 商品库存
	 */
	private String	inventoryCount;

	/**
	 * 销售量
	 */

	private double count = 1;
	/**
	 * saleCount has no initialiser and starts at 0.0, unlike count beside it, which starts at 1.
	 */
	private double saleCount;


	/**
	 * 销售单位
	 */

	private String saleUintName;
	/**
	 * 购进价
	 */
	private double purchasePrice1 = -1;

	/**
	 * 生产日期
	 */
	private String produceDate;


	/**
	 * 销售价
	 */

	private double salePrice;

	/**
	 * 采购单位
	 */
	private String purchasingUnitName;

	/**
	 * 销售单位 内含量
	 */
	private int inventoryToSale;

	/**
	 * 采购原因
	 */
	private String dealReason;

	/**
	 * 变更类型
	 */
	private String changeType;

	/**
	 * 变更数量
	 */
	private int changeCount;

	/**
	 * 是否支持积分兑换
	 */
	private int isIntegral;

	/**
	 * 积分兑换比例
	 */
	private int integralExchangeRatio;

	/**
	 * 生产厂家
	 */
	private String proEntName;

	/**
	 * 商品品目类别
	 */
	private String categoryName;

	/**
	 * 商品品目码
	 */
	private String typeCode;

	/**
	 * 预警值
	 */
	private Integer warningCount;

	/**
	 * 商品类型(1-甲类,2-乙类,3-丙类)
	 */
	private int goodType;
    /**
     * 是否选中
     */
    private boolean isCheck;
    /**
     * 零售价
     */
	private Double saveSalePrice;
    /**
     * 商品Id
     */
	private String goodId;
    /**
     * 促销-自己定义价格
     */
	private List<GoodsMoneyGroupBean> goodsMoneyGroup;

    /**
     * 商品价格字典
     */
	private Map<String, Double> price;

    /**
     * 是否限购
     */
	private boolean restrictBuyPes;

    /**
     * 是否为被封禁商品，0-未被封禁，1-被封禁
     */
    private int forbiddenState;

    /**
     * 是否允许退货，0-允许，1-不允许
     */
    private int prescriptionReturnState;

    /**
     * vip价
     */
    private double vipPreferential;
    private String vipId;

    /**
     *优惠价格
     */
    private double couponPreferential;
    /**
     * 批准文号
     */
    private String productRegNum;
    //库存单位
    private String inventoryUintName;

    private String warehouseId;//仓库Id
    private String dosage;
	/**
	 * 图片相对路径
	 */
	private String imagePath;
	/**
	 * Kept apart from imagePath. The goods row loads only imagePath.
	 */
	private String thumbnailPath;
    private String videoPath;

	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getDid() {
		return did;
	}
	public void setDid(String did) {
		this.did = did;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * Primitive double, so it reads 0.0 until set.
	 */
	public double getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	/**
	 * May be empty or null. In either case the goods row shows fixed placeholder text instead.
	 */
	public String getGuiGe() {
		return guiGe;
	}
	public void setGuiGe(String guiGe) {
		this.guiGe = guiGe;
	}
	public String getSupplier() {
		return supplier;
	}
	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	/**
	 * Stock is held as a String, not a number, so any arithmetic needs parsing first, and null
	 * means no value was set.
	 */
	public String getInventoryCount() {
		return inventoryCount;
	}
	public void setInventoryCount(String inventoryCount) {
		this.inventoryCount = inventoryCount;
	}
	/**
	 * Starts at 1, so a fresh entry counts as one unit until setCount changes it. A count of 0
	 * only comes from an explicit set.
	 */
	public double getCount() {
		return count;
	}
	public void setCount(double count) {
		this.count = count;
	}
	public double getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(double saleCount) {
		this.saleCount = saleCount;
	}

	public String getSaleUintName() {
		return saleUintName;
	}
	public void setSaleUintName(String saleUintName) {
		this.saleUintName = saleUintName;
	}
	/**
	 * Starts at -1, while purchasePrice starts at 0.0. Until it is set it reads -1, which an
	 * explicit zero price cannot be confused with.
	 */
	public double getPurchasePrice1() {
		return purchasePrice1;
	}
	public void setPurchasePrice1(double purchasePrice1) {
		this.purchasePrice1 = purchasePrice1;
	}
	public String getProduceDate() {
		return produceDate;
	}
	public void setProduceDate(String produceDate) {
		this.produceDate = produceDate;
	}
	public double getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}
	public String getPurchasingUnitName() {
		return purchasingUnitName;
	}
	public void setPurchasingUnitName(String purchasingUnitName) {
		this.purchasingUnitName = purchasingUnitName;
	}
	/**
	 * Number of sale units in one purchasing unit. The goods row prints it between the two unit
	 * names: 24 with box and bottle shows as 1box = 24bottle.
	 */
	public int getInventoryToSale() {
		return inventoryToSale;
	}
	public void setInventoryToSale(int inventoryToSale) {
		this.inventoryToSale = inventoryToSale;
	}
	public String getDealReason() {
		return dealReason;
	}
	public void setDealReason(String dealReason) {
		this.dealReason = dealReason;
	}
	public String getChangeType() {
		return changeType;
	}
	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}
	public int getChangeCount() {
		return changeCount;
	}
	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}
	public int getIsIntegral() {
		return isIntegral;
	}
	public void setIsIntegral(int isIntegral) {
		this.isIntegral = isIntegral;
	}
	public int getIntegralExchangeRatio() {
		return integralExchangeRatio;
	}
	public void setIntegralExchangeRatio(int integralExchangeRatio) {
		this.integralExchangeRatio = integralExchangeRatio;
	}
	public String getProEntName() {
		return proEntName;
	}
	public void setProEntName(String proEntName) {
		this.proEntName = proEntName;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	/**
	 * Boxed Integer, so it is null until set. Unboxing null into an int throws
	 * NullPointerException.
	 */
	public Integer getWarningCount() {
		return warningCount;
	}
	public void setWarningCount(Integer warningCount) {
		this.warningCount = warningCount;
	}
	/**
	 * Defaults to 0 until set, which is outside the 1 to 3 range that the field comment lists.
	 */
	public int getGoodType() {
		return goodType;
	}
	public void setGoodType(int goodType) {
		this.goodType = goodType;
	}

    /**
     * The boolean field isCheck is exposed as isCheck and setCheck, the JavaBeans pattern for a
     * property named check.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Boxed Double like warningCount: it is null until set, and unboxing null throws
     * NullPointerException.
     */
    public Double getSaveSalePrice() {
        return saveSalePrice;
    }

    public void setSaveSalePrice(Double saveSalePrice) {
        this.saveSalePrice = saveSalePrice;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    /**
     * Returns the stored list reference, or null if none was set. There is no empty-list default.
     */
    public List<GoodsMoneyGroupBean> getGoodsMoneyGroup() {
        return goodsMoneyGroup;
    }

    public void setGoodsMoneyGroup(List<GoodsMoneyGroupBean> goodsMoneyGroup) {
        this.goodsMoneyGroup = goodsMoneyGroup;
    }

    /**
     * Map from string keys to prices, returned as stored and null until set. Looking up a missing
     * key gives null, which cannot be unboxed to a double.
     */
    public Map<String, Double> getPrice() {
        return price;
    }

    public void setPrice(Map<String, Double> price) {
        this.price = price;
    }

    public boolean isRestrictBuyPes() {
        return restrictBuyPes;
    }

    public void setRestrictBuyPes(boolean restrictBuyPes) {
        this.restrictBuyPes = restrictBuyPes;
    }
    /**
     * A primitive int, so an entry that was never set reads 0, the not-forbidden state.
     */
    public int getForbiddenState() {
        return forbiddenState;
    }

    public void setForbiddenState(int forbiddenState) {
        this.forbiddenState = forbiddenState;
    }

    /**
     * A primitive int, so an entry that was never set reads 0, the state in which returns are
     * allowed.
     */
    public int getPrescriptionReturnState() {
        return prescriptionReturnState;
    }

    public void setPrescriptionReturnState(int prescriptionReturnState) {
        this.prescriptionReturnState = prescriptionReturnState;
    }

    public double getVipPreferential() {
        return vipPreferential;
    }

    public void setVipPreferential(double vipPreferential) {
        this.vipPreferential = vipPreferential;
    }

    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public double getCouponPreferential() {
        return couponPreferential;
    }

    public void setCouponPreferential(double couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    public String getProductRegNum() {
        return productRegNum;
    }

    public void setProductRegNum(String productRegNum) {
        this.productRegNum = productRegNum;
    }

    /**
     * Static, so it needs no enclosing StockData. Serializable, so the goodsMoneyGroup list can be
     * written together with its owner; a non-serializable element would make writing fail with
     * NotSerializableException.
     */
    public static class GoodsMoneyGroupBean implements Serializable {
        private String groupType;
        private double groupMoney;

        public String getGroupType() {
            return groupType;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public double getGroupMoney() {
            return groupMoney;
        }

        public void setGroupMoney(double groupMoney) {
            this.groupMoney = groupMoney;
        }
    }



    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getInventoryUintName() {
        return inventoryUintName;
    }

    public void setInventoryUintName(String inventoryUintName) {
        this.inventoryUintName = inventoryUintName;
    }

	/**
	 * May hold several paths separated by commas. The goods row loads only the first, and an empty
	 * or null value shows the placeholder picture.
	 */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

    public String getDosage() {
        return dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
