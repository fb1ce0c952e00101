/*
 * Captures List<BillenterVo> as a runtime Type for Gson, read by BillenterRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.BillenterVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BillenterTypeToken extends TypeToken<List<BillenterVo>> {
}
