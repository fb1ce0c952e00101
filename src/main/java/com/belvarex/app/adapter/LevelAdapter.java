/*
 * Lists the user's membership levels from the current one up to the top. Each row shows a level
 * badge and the income and invited friends still needed to reach the next level. The constructor
 * reads income and invite count from the UserSession singleton and builds eleven level entries as
 * maps keyed by ICON_KEY and DESC_SUB_KEY. It then trims the list so it starts at the current
 * level and picks the current level's badge. getView draws row 0 with that badge and a distinct
 * background and every later row with the entry's own icon, so row 0 is the user's present level.
 */
package com.belvarex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.data.UserSession;
import com.belvarex.bolanggu.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelAdapter extends BaseAdapter {
    public static final String ICON_KEY = "icon";
    public static final String DESC_SUB_KEY = "desc_sub";

    private List<Map<String, Object>> items;
    private Context context;
    /**
     * The current level. Both the subList trim in the constructor and updateLevelIcon depend on
     * it.
     */
    private int level;
    BigDecimal income;
    int inviteCount;


    /**
     * Drawable for the current level's badge, set by updateLevelIcon. It stays 0 when the level is
     * outside 1 to 11.
     */
    private int levelIconRes;


    /**
     * Picks the plain level drawable for levels 1 to 11, not the _b variant that the list entries
     * carry. Any other value leaves levelIconRes unchanged.
     */
    private void updateLevelIcon() {
        switch (level) {
            case 1:
                levelIconRes = R.drawable.level1;
                break;
            case 2:
                levelIconRes = R.drawable.level2;
                break;
            case 3:
                levelIconRes = R.drawable.level3;
                break;
            case 4:
                levelIconRes = R.drawable.level4;
                break;
            case 5:
                levelIconRes = R.drawable.level5;
                break;
            case 6:
                levelIconRes = R.drawable.level6;
                break;
            case 7:
                levelIconRes = R.drawable.level7;
                break;
            case 8:
                levelIconRes = R.drawable.level8;
                break;
            case 9:
                levelIconRes = R.drawable.level9;
                break;
            case 10:
                levelIconRes = R.drawable.level10;
                break;
            case 11:
                levelIconRes = R.drawable.level11;
                break;


        }

    }


    static class ViewHolder {
        TextView descView;
        RelativeLayout bgView;
    }

    public LevelAdapter(Context context, int level) {
        this.context = context;
        this.level = level;

        items = new ArrayList<Map<String, Object>>();

        // Income and invite count are read before buildLevelItems because every gap in the
        // descriptions is computed from them. A null income counts as zero.
        income = UserSession.getInstance().getIncomeSum();
        inviteCount = UserSession.getInstance().getDownPeopleNum();

        if (income == null)
            income = new BigDecimal(0);

        buildLevelItems();

        // Dropping the first level - 1 entries makes row 0 the current level; for level 3 the list
        // keeps levels 3 to 11, which is nine rows. subList returns a view of the built list. A
        // level of 0 or below, or of 13 or above, makes it throw IndexOutOfBoundsException, and
        // level 12 gives an empty list.
        items = items.subList(level - 1, items.size());

        updateLevelIcon();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are always 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A newly inflated row gets its holder stored as its tag. The tag is read back below for
        // both new and recycled rows.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.itemlevel, null);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.tv_desc_sub);
            holder.bgView = (RelativeLayout) convertView.findViewById(R.id.ll_bg_top);

            convertView.setTag(holder);
        }


        // Row 0 is the user's current level and uses the level_0 background with the badge from
        // levelIconRes. Later rows use the level_1 background and the _b icon stored in their
        // entry.
        if (position == 0) {
            convertView.findViewById(R.id.item_sub).setBackgroundResource(R.drawable.level_0);
            convertView.findViewById(R.id.ll_bg_top).setBackgroundResource(levelIconRes);
        } else {
            convertView.findViewById(R.id.item_sub).setBackgroundResource(R.drawable.level_1);
            // buildLevelItems stores the ICON_KEY value boxed as an Integer, so this cast yields
            // the drawable id.
            convertView.findViewById(R.id.ll_bg_top).setBackgroundResource((Integer) items.get(position).get(ICON_KEY));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.descView.setText((String) items.get(position).get(DESC_SUB_KEY));


        return convertView;
    }

    /**
     * Builds one entry per level, from 1 to 11, in order. Each entry's text gives the distance to
     * the next threshold. The income thresholds are 10, 30, 60, 120, 180, 280, 400, 540, 680 and
     * 888, and invite thresholds apply from level 2 on.
     */
    private void buildLevelItems() {
        HashMap<String, Object> level1 = new HashMap<String, Object>();
        // Level 1 shows only the income gap; with an income of 4 it reads 收入6元.
        BigDecimal gap1 = new BigDecimal(10).subtract(income);


        level1.put(ICON_KEY, R.drawable.level1);
        level1.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap1 + "元");
        items.add(level1);

        HashMap<String, Object> level2 = new HashMap<String, Object>();
        BigDecimal gap2 = new BigDecimal(30).subtract(income);
        int inviteGap2 = 5 - inviteCount;

        level2.put(ICON_KEY, R.drawable.level2_b);
        // For level 2, income 25 and 2 invites give 收入5元＋邀请好友3人. A gap whose integer part is
        // negative, such as income 31.5 giving -1.5, switches to a fixed zero-income text without
        // the invite part.
        if (gap2.intValue() < 0)
            level2.put(DESC_SUB_KEY, "离下一等级还差:" + "收入0元");
        else
            level2.put(DESC_SUB_KEY,
                    "离下一等级还差:" + "收入" + gap2 + "元＋邀请好友" + inviteGap2 + "人");

        items.add(level2);

        HashMap<String, Object> level3 = new HashMap<String, Object>();
        BigDecimal gap3 = new BigDecimal(60).subtract(income);
        int inviteGap3 = 12 - inviteCount;

        level3.put(ICON_KEY, R.drawable.level3_b);
        level3.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap3 + "元＋邀请好友"
                + inviteGap3 + "人");
        items.add(level3);


        HashMap<String, Object> level4 = new HashMap<String, Object>();
        BigDecimal gap4 = new BigDecimal(120).subtract(income);
        // For levels 4 to 10, a negative income gap is replaced by zero, so income 150 against 120
        // prints 0. The invite gap is printed as the plain difference, so 30 invites against 25
        // prints -5.
        if (gap4.intValue() < 0)
            gap4 = new BigDecimal(0);
        int inviteGap4 = 25 - inviteCount;

        level4.put(ICON_KEY, R.drawable.level4_b);
        level4.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap4 + "元＋邀请好友"
                + inviteGap4 + "人");
        items.add(level4);

        HashMap<String, Object> level5 = new HashMap<String, Object>();
        BigDecimal gap5 = new BigDecimal(180).subtract(income);
        if (gap5.intValue() < 0)
            gap5 = new BigDecimal(0);
        int inviteGap5 = 45 - inviteCount;

        level5.put(ICON_KEY, R.drawable.level5_b);
        level5.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap5 + "元＋邀请好友"
                + inviteGap5 + "人");
        items.add(level5);

        HashMap<String, Object> level6 = new HashMap<String, Object>();
        BigDecimal gap6 = new BigDecimal(280).subtract(income);
        if (gap6.intValue() < 0)
            gap6 = new BigDecimal(0);
        int inviteGap6 = 90 - inviteCount;

        level6.put(ICON_KEY, R.drawable.level6_b);
        level6.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap6 + "元＋邀请好友"
                + inviteGap6 + "人");
        items.add(level6);

        HashMap<String, Object> level7 = new HashMap<String, Object>();
        BigDecimal gap7 = new BigDecimal(400).subtract(income);
        if (gap7.intValue() < 0)
            gap7 = new BigDecimal(0);
        int inviteGap7 = 140 - inviteCount;

        level7.put(ICON_KEY, R.drawable.level7_b);
        level7.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap7 + "元＋邀请好友"
                + inviteGap7 + "人");
        items.add(level7);

        HashMap<String, Object> level8 = new HashMap<String, Object>();
        BigDecimal gap8 = new BigDecimal(540).subtract(income);
        if (gap8.intValue() < 0)
            gap8 = new BigDecimal(0);
        int inviteGap8 = 200 - inviteCount;

        level8.put(ICON_KEY, R.drawable.level8_b);
        level8.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap8 + "元＋邀请好友"
                + inviteGap8 + "人");
        items.add(level8);


        HashMap<String, Object> level9 = new HashMap<String, Object>();
        BigDecimal gap9 = new BigDecimal(680).subtract(income);
        if (gap9.intValue() < 0)
            gap9 = new BigDecimal(0);
        int inviteGap9 = 280 - inviteCount;

        level9.put(ICON_KEY, R.drawable.level9_b);
        level9.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap9 + "元＋邀请好友"
                + inviteGap9 + "人");
        items.add(level9);


        HashMap<String, Object> level10 = new HashMap<String, Object>();
        BigDecimal gap10 = new BigDecimal(888).subtract(income);
        if (gap10.intValue() < 0)
            gap10 = new BigDecimal(0);
        int inviteGap10 = 488 - inviteCount;

        level10.put(ICON_KEY, R.drawable.level10_b);
        level10.put(DESC_SUB_KEY, "离下一等级还差:" + "收入" + gap10 + "元＋邀请好友"
                + inviteGap10 + "人");
        items.add(level10);


        // The top level has no next threshold, so its text is a fixed message saying the top level
        // has been reached.
        HashMap<String, Object> level11 = new HashMap<String, Object>();

        level11.put(ICON_KEY, R.drawable.level11_b);
        level11.put(DESC_SUB_KEY, "您已经达到最高等级啦！");
        items.add(level11);

    }
}
