/*
 * Builds the bound-bank-card screen entirely in code and returns its root view. The root holds a
 * title bar with a back button, a hidden cancel button and a "?" tips button, and a body below it.
 * The body holds a header message, a scrollable vertical card list, and two bottom buttons stacked
 * in the same spot. Sizes come from FusionField.mScreenWidth and mScreenHeight, with fixed pixel
 * sizes used when either is zero. The public id constants let code holding the returned view find
 * parts with findViewById, for example the card list container to fill in rows.
 */
package com.brilavia.ui.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.tools.FusionField;
import com.brilavia.ui.MyGetPicture;
import com.brilavia.ui.MySelector;

/**
 * 绑定卡界面layout布局类
 */
public class BindCardsLayout {

    /* 顶部布局的id */
    public static final int TOPLAYOUT_ID = 100000;
    /* 顶部右侧提示按钮的id */
    public static final int TOPLAYOUT_TIPS_BTN_ID = 100001;
    /* 顶部左侧取消按钮的id */
    public static final int TOPLAYOUT_CANCLE_BTN_ID = 100002;
    /* 列表头部布局的id */
    public static final int BINDLAYOUT = 204;
    /* 确定删除按钮的Id */
    public static final int BOTTOM_SURE_DELETE_BTN = 100003;
    /**
     * Id of the bold header text view, so its "请选择您要使用的银行卡" prompt can be found and changed later.
     */
    public static final int BIND_CARD_LIST_HEAD_MSG_ID = 100004;
    /* 绑定卡列表滚动视图的Id */
    public static final int BANKS = 205;
    /**
     * Id of the vertical LinearLayout inside the scroll view that holds one row per card.
     */
    public static final int BANKSLAYOUT = 206;
    /* 使用新卡支付按钮的id */
    public static final int NEW_CARD = 207;
    public static final int CARD_DELETE = 216;

    /**
     * Each call builds a new, unattached view tree; the Activity serves both as the view context
     * and as the source for every drawable loaded by name.
     */
    public View getBindCardsLayout(Activity mActivity) {

        // 主布局
        RelativeLayout bindCardsMainLayout = new RelativeLayout(mActivity);
        bindCardsMainLayout.setBackgroundDrawable(MyGetPicture
                .getDrawablePicture(mActivity, "a00000bg"));

        // bind Cards layout的头部布局
        RelativeLayout topTitleLayout = new RelativeLayout(mActivity);
        topTitleLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(
                mActivity, "a00000topbg"));
        // The body is placed with BELOW TOPLAYOUT_ID, and RelativeLayout resolves that rule by
        // sibling id, so removing this id would let the body overlap the title bar.
        topTitleLayout.setId(TOPLAYOUT_ID);

        // top Layout的返回按钮
        TextView backBtn = new TextView(mActivity);
        // The back button gets the literal id 9 rather than a named constant, so any lookup must
        // use that same value.
        backBtn.setId(9);
        backBtn.setText("返回");
        backBtn.setTextColor(Color.WHITE);
        backBtn.setGravity(Gravity.CENTER);
        // Two-image selector: the first slot gets the plain back image and the second gets its
        // "_sel" variant; the last two slots are null.
        StateListDrawable backSelector = MySelector.newSelector(mActivity,
                MyGetPicture.getDrawablePicture(mActivity, "a00000back_red"),
                MyGetPicture
                        .getDrawablePicture(mActivity, "a00000back_red_sel"),
                null, null);
        backBtn.setBackgroundDrawable(backSelector);
        // Width is 18% of screen width and height 4.5% of screen height; the +0.5 rounds before
        // the int cast truncates, e.g. 720 wide gives 130.1 → 130 and 1280 high gives 58.1 → 58.
        RelativeLayout.LayoutParams params = new LayoutParams(
                (int) (0.18f * FusionField.mScreenWidth + 0.5f),
                (int) (0.045f * FusionField.mScreenHeight + 0.5f));
        // When either screen dimension is still zero the percentages would give 0-pixel views, so
        // fixed 100x48 pixels are used; the margin and rules below are set afterwards so they
        // apply to either choice.
        if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
            params = new LayoutParams(100, 48);
        }
        params.leftMargin = 12;
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        topTitleLayout.addView(backBtn, params);

        // top Layout的取消按钮
        TextView cancleBtn = new TextView(mActivity);
        cancleBtn.setId(TOPLAYOUT_CANCLE_BTN_ID);
        cancleBtn.setText("取消");
        cancleBtn.setTextColor(Color.WHITE);
        cancleBtn.setGravity(Gravity.CENTER);
        // Cancel uses the same left margin and vertical centring as the back button, so the two
        // share one slot; it starts GONE so only back shows at first.
        cancleBtn.setVisibility(View.GONE);
        StateListDrawable cancleSelector = MySelector.newSelector(mActivity,
                MyGetPicture.getDrawablePicture(mActivity, "a00000back_red"),
                MyGetPicture
                        .getDrawablePicture(mActivity, "a00000back_red_sel"),
                null, null);
        cancleBtn.setBackgroundDrawable(cancleSelector);
        params = new LayoutParams(
                (int) (0.18f * FusionField.mScreenWidth + 0.5f),
                (int) (0.045f * FusionField.mScreenHeight + 0.5f));
        if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
            params = new LayoutParams(100, 48);
        }
        params.leftMargin = 12;
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        topTitleLayout.addView(cancleBtn, params);

        // top Layout的提示按钮
        TextView tipsBtn = new TextView(mActivity);
        tipsBtn.setId(TOPLAYOUT_TIPS_BTN_ID);
        tipsBtn.setText(" ? ");
        tipsBtn.setTextColor(Color.WHITE);
        tipsBtn.setGravity(Gravity.CENTER);
        StateListDrawable tipsSelector = MySelector.newSelector(mActivity,
                MyGetPicture.getDrawablePicture(mActivity, "a00000back_red"),
                MyGetPicture
                        .getDrawablePicture(mActivity, "a00000back_red_sel"),
                null, null);
        tipsBtn.setBackgroundDrawable(tipsSelector);
        params = new LayoutParams(
                (int) (0.18f * FusionField.mScreenWidth + 0.5f),
                (int) (0.045f * FusionField.mScreenHeight + 0.5f));
        if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
            params = new LayoutParams(100, 48);
        }
        // The tips button mirrors the back button on the right edge, using a right margin instead
        // of a left one.
        params.rightMargin = 12;
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        topTitleLayout.addView(tipsBtn, params);

        // 给主布局中加入头部布局
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (0.08f * FusionField.mScreenHeight + 0.5f));
        if (FusionField.mScreenWidth == 0 || FusionField.mScreenHeight == 0) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, 65);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
                RelativeLayout.TRUE);
        bindCardsMainLayout.addView(topTitleLayout, params);
        // 主布局主要内容部分
        RelativeLayout bodyBigLayout = new RelativeLayout(mActivity);

        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.topMargin = 10;
        params.leftMargin = 20;
        params.rightMargin = 20;
        params.addRule(RelativeLayout.BELOW, TOPLAYOUT_ID);
        bindCardsMainLayout.addView(bodyBigLayout, params);

        // list_head布局
        RelativeLayout bindCardListHeadLayout = new RelativeLayout(mActivity);
        // This id is the anchor for the scroll view's BELOW rule.
        bindCardListHeadLayout.setId(BINDLAYOUT);
        bindCardListHeadLayout.setGravity(Gravity.CENTER_VERTICAL);
        bindCardListHeadLayout.setBackgroundDrawable(MyGetPicture
                .getDrawablePicture(mActivity, "a00000input_top1"));

        // list_head,列表头部布局
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        bodyBigLayout.addView(bindCardListHeadLayout, params);

        // bind list layout的头部布局的显示消息textview，txt:请选择您要使用的银行卡
        TextView bindCardListHeadMsg = new TextView(mActivity);
        bindCardListHeadMsg.setId(BIND_CARD_LIST_HEAD_MSG_ID);
        bindCardListHeadMsg.setText("请选择您要使用的银行卡");
        bindCardListHeadMsg.setTextSize(17);
        bindCardListHeadMsg.setTextColor(Color.BLACK);
        bindCardListHeadMsg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Vertical padding of 9 gives the header row its height, since its parent wraps content.
        bindCardListHeadMsg.setPadding(0, 9, 0, 9);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        bindCardListHeadLayout.addView(bindCardListHeadMsg, params);

        // 界面底部添加使用新银行卡支付的button
        Button newBankCard = new Button(mActivity);
        newBankCard.setId(NEW_CARD);
        newBankCard.setText("使用新的卡支付");
        StateListDrawable newBankCardSelector = MySelector.newSelector(
                mActivity,
                MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"),
                MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"),
                null,
                MyGetPicture
                        .getDrawablePicture(mActivity, "a00000bottom_grey"));
        newBankCard.setBackgroundDrawable(newBankCardSelector);
        newBankCard.setTextSize(22);
        newBankCard.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        newBankCard.setTextColor(Color.WHITE);
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 50;
        // The one-argument addRule form sets the rule to TRUE, pinning the button to the body's
        // bottom, 50 pixels up.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The scroll view's ABOVE rule points at this button, so the list always ends above it.
        bodyBigLayout.addView(newBankCard, params);

        // 确定删除按钮，初始不可见
        Button sureToDelete = new Button(mActivity);
        sureToDelete.setId(BOTTOM_SURE_DELETE_BTN);
        sureToDelete.setText("确定删除");
        StateListDrawable newBankCardSelector2 = MySelector.newSelector(mActivity,
                MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"),
                MyGetPicture.getDrawablePicture(mActivity, "a00000bottom"),
                null,
                MyGetPicture
                        .getDrawablePicture(mActivity, "a00000bottom_grey"));
        sureToDelete.setBackgroundDrawable(newBankCardSelector2);
        sureToDelete.setTextSize(22);
        sureToDelete.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sureToDelete.setTextColor(Color.WHITE);
        // INVISIBLE keeps the button measured and placed in the same bottom slot as "使用新的卡支付",
        // which it overlaps exactly; toggling the two buttons' visibility swaps the bottom action
        // without moving the list.
        sureToDelete.setVisibility(View.INVISIBLE);
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 50;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bodyBigLayout.addView(sureToDelete, params);

        // ScrollView 滚动视图和linearlayout显示银行卡列表
        ScrollView bankCardListScrollLayout = new ScrollView(mActivity);
        bankCardListScrollLayout.setId(BANKS);
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The gap is 2% of screen height, e.g. 1280 gives 26.1 → 26; there is no fixed fallback
        // here, so a zero height gives (int) 0.5 = 0.
        params.bottomMargin = (int) (0.02f * FusionField.mScreenHeight + 0.5f);// 增加与下面按钮的
                                                                        // 间距
        params.addRule(RelativeLayout.BELOW, BINDLAYOUT);
        params.addRule(RelativeLayout.ABOVE, NEW_CARD);
        // With both BELOW and ABOVE set, the MATCH_PARENT scroll view is stretched between the
        // header and the bottom button.
        bodyBigLayout.addView(bankCardListScrollLayout, params);

        LinearLayout bankCardsLayout = new LinearLayout(mActivity);
        bankCardsLayout.setOrientation(LinearLayout.VERTICAL);
        bankCardsLayout.setId(BANKSLAYOUT);
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A ScrollView accepts only one direct child, so card rows must be added to this
        // LinearLayout rather than to the scroll view itself.
        bankCardListScrollLayout.addView(bankCardsLayout, params);

        // Only the root is returned; inner views are reached through the id constants.
        return bindCardsMainLayout;
    }
}
