/*
 * Maps numeric server status codes to user-facing messages. Each constant stores a message and a
 * code. getStatusMsg scans the constants in declaration order and returns the message of the first
 * one whose code matches, or an empty string when none does. The setters change a constant's state
 * for the whole process.
 */
package com.belvarex.app.vo;

import java.io.Serializable;

public enum StatusEnum implements Serializable {

    unkonw("未知错误", -1),
    success("成功", 0),
    error_9999("服务器异常", 9999),
    error_1011("用户名为空", 1011),
    error_1001("手机号为空", 1001),
    error_1002("用户ID为空", 1002),
    error_1003("用户名已注册", 1003),
    error_1004("查询用户信息失败", 1004),
    error_1005("邀请码为空", 1005),
    error_1006("邀请码无效", 1006),
    error_1007("用户名密码不匹配，请检查后从新输入", 1007),
    error_1008("短信发送失败", 1008),
    error_1009("验证码错误", 1009),
    error_1010("验证码已过期", 1010),
    error_1012("用户不存在", 1012),
    error_1013("用户账户信息不存在", 1013),
    error_1014("查找用户好友信息失败", 1014),
    error_1015("用户登录已过期",1015),
    error_1016("没有进行中的任务。",1016)
    ;

    /**
     * 当前的状态
     */
    private int code;
    /**
     * 错误信息
     */
    private String msg;


    StatusEnum(String msg, int code) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * For example, 1009 returns the verification-code message, while a code with no constant, such
     * as 1234, returns "". If setCode made two codes equal, the earlier constant would win.
     */
    public static String getStatusMsg(int errorCode) {
        String msg = "";
        for (StatusEnum status : StatusEnum.values()) {
            if (status.getCode() == errorCode) {
                msg = status.getMsg();
                break;
            }
        }
        return msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
