/*
 * Holds the service's endpoint paths and several absolute URLs as constants. Three base addresses
 * can be overridden through JVM system properties. It also turns a parameter map into a
 * URL-encoded query string. Paths are relative and begin with a slash, while the banner, share and
 * Weixin entries are already full URLs.
 */
package com.belvarex.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {
	public static final String BASE_URL = "https://app.service.example/app-services";

	/** Setting bolanggu.api.base, read on every call; BASE_URL when unset. */
	public static String getBaseUrl() {
		// Because the property is looked up on each call, setting it at run time changes the next
		// value returned without a restart.
		return System.getProperty("bolanggu.api.base", BASE_URL);
	}

	/** Setting bolanggu.weixin.token.url, read on every call; WEIXIN_ACCESS_TOKEN_URL when unset. */
	public static String getWeixinAccessTokenUrl() {
		return System.getProperty("bolanggu.weixin.token.url", WEIXIN_ACCESS_TOKEN_URL);
	}

	/** Setting bolanggu.ad.server.url, read on every call; the ad server the JD code names when unset. */
	public static String getAdServerUrl() {
		return System.getProperty("bolanggu.ad.server.url", "https://adserver.example/adx/sdk");
	}
	
	/**
	 * 商品参数
	 */
	public static final String ITEM_PARAMETER_PATH = "/itemParameter";
	public static final String REGIST_SECURITY_CODE_PATH = "/registSecurityCode";// 注册验证码
	public static final String PASSWORD_SECURITY_CODE_PATH = "/passwordSecurityCode";// 找回密码验证码
	public static final String SECURITY_CODE_IS_VALID_PATH = "/securityCodeIsValid";// 校验验证码
	public static final String PASSWORD_PATH = "/password";
	public static final String REGISTER_PATH = "/register";// 注册
	public static final String OAUTH_TOKEN_PATH = "/oauth/token"; // Oauth
	public static final String MY_INFO_PHONE_PATH = "/m/myInfoPhone";//个人信息-->手机号码
	public static final String QUESTION_PATH = "/m/question"; // 问题设置
	public static final String REGISTER_COMPLETE_PATH = "/m/registerComplete"; // 补充个人信息
	public static final String USER_TASK_INFO_PATH = "/m/userTaskInfo";
	public static final String TASK_INFOS_PATH = "/taskInfos";
	// 任务列表
	public static final String TASK_INFO_BY_TYPES_PATH = "/taskInfoByTypes";
	// 热门任务
	public static final String HOT_TASK_INFO_BY_TYPES_PATH = "/hotTaskInfoByTypes";
	public static final String NOVICE_GUIDANCE_PATH = "/noviceGuidance"; // 新手指导
	public static final String WITHDRAW_PATH = "/m/withDraw"; // 提款
	public static final String BILL_ENTER_PATH = "/m/billenter";
	public static final String BILL_GO_PATH = "/m/billgo";
	public static final String BOY_TASK_INFO_PATH = "/boyTaskInfo"; // 赚钱男孩
	public static final String ANNOUNCEMENTS_PATH = "/announcements"; // 公告
	public static final String BANNER_SORT_PATH = "/bannerSort"; // 系统广告
	public static final String VERSION_INFO_PATH = "/versionInfo"; // 版本信息
	public static final String WEIXIN_INFO_PATH = "/m/weiXinInfo"; // 微信信息获取
	public static final String MY_ACCOUNT_PATH = "/m/myAccount"; // 我的帐户
	public static final String USER_TASK_PATH = "/m/userTask"; // 获取手机端用户任务
	public static final String LAST_APK_URL_PATH = "/lastapkurl"; // 最新apk下载地址
	public static final String DOWN_USERS_BILL_PATH = "/m/downUsersBill"; // 我的徒弟列表
	public static final String BONUS_AMOUNTS_PATH = "/bonusAmounts"; // 奖励金额
	/**
	 * 跳转到网站的url
	 */
	public static final String OUTCHANNEL_TASK_PATH = "/outchannel/a1a777e5-fe25-448b-bb8d-7887effd3014/task/a1a777e5-fe25-448b-bb8d-7887effd3014";
	
	public static final String LOOK_AD_TASK_PATH = "/lookAd/task/a1a777e5-fe25-448b-bb8d-7887effd3014";
	
	/**
	 * 高额任务
	 */
	public static final String HIGH_MONEY_TASKS_PATH = "/high_money_tasks";
	public static final String HIGH_MONEY_TASK_DATA_PATH = "/high_money_task_data";
	public static final String TASK_DATA_SUBMIT_PATH = "/m/task_data_submit";
	
	public static final String DIANJOY_DEPTH_TASK_PATH = "/dianJoyDepthTask";
	/**
	 * 用户操作接口
	 */
	public static final String APP_OPERATION_PATH = "/appOperation";

	/**
	 * 微信授权第三方请求获取access_token
	 */
	public static final String WEIXIN_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
	
	/**
	 * 下级用户账单
	 */
	public static final String DOWN_USER_MONEY_PATH = "/m/downUserMoney";
	
	/**
	 * banner 图片 网页链接
	 */
	public static final String BANNER_IMAGE_URL="https://app.service.example/sbanner/banner.png";	
	public static final String BANNER_HTML_URL="https://app.service.example/sbanner/banner.html";
	
	/**
	 * 分享页面
	 */
	public static final String SHARE_PAGE_URL="https://app.service.example/task/share/share.html";

	/**
	 * 签到与礼包
	 */
	public static final String SHOW_SIGN_GO_SCHEDULE_PATH = "/m/showsigngoschedule";
	public static final String SIGN_GO_PATH = "/m/signgo";
	public static final String SHOW_GIFT_PATH = "/m/showgift";
	public static final String OPEN_GIFT_PATH = "/m/opengift";
	public static final String SHOW_GIFT_LOG_PATH = "/m/showgiftlog";

	/**
	 * 推送别名绑定
	 */
	public static final String PUSH_BINDING_PATH = "/getuicidbinding";
	
	/**
	 * Package-visible and not final, so any class in this package can read or reassign the tag.
	 */
	static String logTag = "HttpUtil";
	/**
	 * 20 * 1000 = 20000 milliseconds, i.e. 20 seconds.
	 */
	private static final int TIMEOUT_MS = 20 * 1000;
	/**
	 * Passed to URLEncoder.encode, so non-ASCII values become percent-encoded UTF-8 bytes.
	 */
	private static final String CHARSET_NAME = "UTF-8";

	/**
	 * 根据参数生成查询串
	 */
	public static String buildQuery(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		// Pairs come out in the map's key iteration order, so a HashMap gives no fixed order. Keys
		// are appended as given, without encoding.
		for (String key : params.keySet()) {
			builder.append(key).append("=");
			try {
				// Each value is percent-encoded. A null value makes encode throw a
				// NullPointerException instead of being skipped.
				builder.append(URLEncoder.encode(params.get(key), CHARSET_NAME));
			}catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Every pair gets a trailing '&', and the last one is cut off below.
			builder.append("&");
		}
		// An empty map builds nothing, so return "" here, because substring(0, -1) would throw.
		if (builder.length() == 0) {
			return "";
		}
		// Example: with that iteration order, {a=1, b=x y} builds "a=1&b=x+y&" and returns
		// "a=1&b=x+y".
		return builder.substring(0, builder.length() - 1);
	}
}
