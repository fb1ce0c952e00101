/*
 * Serializable page of tasks: a lazily created list of TaskInfo2 plus totalCount and pageSize
 * values set by package code and stored independently of the items actually held, so size() can
 * differ from getTotalCount().
 */
package aga.fdf.grd.os.notify;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 任务列表，封装了存放任务的数组。
 */
public class TaskList implements Serializable {

    private int totalCount;
    private int pageSize;

    /**
     * Raw list created on the first addItem; until then size() is 0 and getItem returns null for
     * any index.
     */
    private ArrayList items;

    private synchronized void ensureItems() {
        if (items == null) {
            items = new ArrayList();
        }
    }

    /**
     * 获取分页大小。
     */
    public int getPageSize() {
        return pageSize;
    }

    void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Null is rejected with false rather than stored, so a null from getItem only means the index
     * is out of range.
     */
    public boolean addItem(TaskInfo2 taskInfo) {
        if (taskInfo == null)
            return false;
        ensureItems();
        return items.add(taskInfo);
    }

    public int getTotalCount() {
        return totalCount;
    }

    void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 获取某一项。
     * @param index 位置
     * @return 第index项，如果超出范围，则返回null。
     */
    public TaskInfo2 getItem(int index) {
        return (items != null && index >= 0 && index < items.size()) ? (TaskInfo2) items
                .get(index) : null;
    }

    /**
     * 列表是否为空。
     * @return 是否为空。
     */
    public boolean isEmpty() {
        return size() <= 0;
    }

    /**
     * 获取任务总数。
     * @return 任务总数
     */
    public int size() {
        return items == null ? 0 : items.size();
    }

}
