/*
 * Subclasses the JPush JCommonService without adding any behaviour.
 */
package com.welmeza.any.anyordergoods.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
