/*
 * Same List<BillenterVo> type as BillenterTypeToken, read by BillgoRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.BillenterVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BillgoTypeToken extends TypeToken<List<BillenterVo>> {
}
