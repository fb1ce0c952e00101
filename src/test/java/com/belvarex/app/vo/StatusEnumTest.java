/*
 * Checks that StatusEnum.getStatusMsg gives codes 1005 and 1011 their own distinct messages.
 */
package com.belvarex.app.vo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusEnumTest {

    @Test
    public void eachCodeGivesItsOwnMessage() {
        assertEquals("邀请码为空", StatusEnum.getStatusMsg(1005));
        assertEquals("用户名为空", StatusEnum.getStatusMsg(1011));
    }
}
