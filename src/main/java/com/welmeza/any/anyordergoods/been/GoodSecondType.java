package com.welmeza.any.anyordergoods.been;

import java.io.Serializable;

/**
 * 商品二级分类（RspGoodTypeResult的data元素）
 */
public class GoodSecondType implements Serializable {
}
