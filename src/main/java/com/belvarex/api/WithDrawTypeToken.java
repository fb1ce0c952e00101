/*
 * Type token for WalletVo, read by WithDrawRequest.
 */
package com.belvarex.api;

import com.belvarex.app.vo.WalletVo;
import com.google.gson.reflect.TypeToken;

class WithDrawTypeToken extends TypeToken<WalletVo> {
}
