/*
 * Gson type token for List<AnnouncementVo>, so announcement arrays parse.
 */
package com.belvarex.api;

import com.belvarex.app.vo.AnnouncementVo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AnnouncementListTypeToken extends TypeToken<List<AnnouncementVo>> {
}
