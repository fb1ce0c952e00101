package com.belvarex.app.vo;

import java.io.Serializable;

/**
 * 提现结果; field names are the JSON keys.
 */
public class WalletVo implements Serializable {

}
