/*
 * Plain holder of one task's fields, all kept as strings, with no behavior.
 */
package com.belvarex.api.vo;

public class TasksList {
    public String task_id;
    public String task_desc;
    public String step_rmb;
    public String name;
    public String task_type;
    public String delta;
}
