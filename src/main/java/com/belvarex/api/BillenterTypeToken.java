package com.belvarex.api;

import com.belvarex.app.vo.BillenterVo;
import com.google.gson.c.a;

import java.util.List;

/**
 * Fixes List<BillenterVo> as a superclass type argument, which survives erasure.
 */
class BillenterTypeToken extends a<List<BillenterVo>> {
}
