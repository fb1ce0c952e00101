/*
 * Plain holder of a task entry's index, title and coin count, with no behavior.
 */
package com.belvarex.api.vo;

public class TasksDianCai {
    public int index;
    public String title;
    public int coin;
}
