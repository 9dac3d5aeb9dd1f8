package com.welmeza.any.anyordergoods.been;

/**
 * 销售明细中的农资百科条目（nz_baikeData）；本应用不读其内容。
 */
public class PrescriptionInfoData {
}
